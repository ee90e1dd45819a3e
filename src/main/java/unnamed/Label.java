/*
 * Mutable holder for one text string, null until it is set.
 */
package unnamed;

public final class Label {
    public String text;
}
