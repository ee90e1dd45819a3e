/*
 * Declares one boolean check, isEnabled(), for implementers to answer.
 */
package unnamed;

public interface Condition2 {
    boolean isEnabled();
}
