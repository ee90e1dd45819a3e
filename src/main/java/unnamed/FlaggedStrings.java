/*
 * Mutable holder for one flag and two strings, with no behaviour.
 */
package unnamed;

public final class FlaggedStrings {

    public boolean enabled;
    public String text;
    public String label;
}
