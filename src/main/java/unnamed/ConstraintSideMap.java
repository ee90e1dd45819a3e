/*
 * Lookup table from AnchorSide ordinals to the case numbers 1 to 5, filled once when the class
 * loads.
 */
package unnamed;

// Maps each AnchorSide constant to its switch case label.
public abstract class ConstraintSideMap {
    /**
     * Sized by the enum's constant count; any ordinal not assigned below keeps 0, which matches
     * none of the numbered cases.
     */
    public static final int[] $SwitchMap$unnamed$AnchorSide = new int[AnchorSide.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0 and the rest are still filled.
        try {
            $SwitchMap$unnamed$AnchorSide[AnchorSide.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AnchorSide[AnchorSide.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AnchorSide[AnchorSide.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AnchorSide[AnchorSide.BASELINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AnchorSide[AnchorSide.BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
