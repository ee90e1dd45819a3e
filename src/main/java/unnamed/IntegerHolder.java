/*
 * Mutable box for one Integer, which stays null until it is assigned.
 */
package unnamed;

public final class IntegerHolder {

    public Integer value;

}
