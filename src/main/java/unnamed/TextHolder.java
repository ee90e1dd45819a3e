/*
 * Mutable holder for one string, which is null until text is assigned.
 */
package unnamed;

public final class TextHolder {
    public String text;
}
