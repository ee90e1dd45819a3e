/*
 * Holds fixed integer resource identifiers for a tooltip label, a tooltip description and
 * autofill.
 */
package unnamed;

public abstract class ViewResourceIds {
    public static final int tooltip_label = 2131953681;

    public static final int tooltip_description = 2131953680;

    public static final int autofill;

    static {
        autofill = 2131951821;
    }
}
