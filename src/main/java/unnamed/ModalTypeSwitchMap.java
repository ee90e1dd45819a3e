/*
 * Builds, once at class load, an array indexed by DisplayType ordinal that holds 1 to 4 for the
 * four listed constants and 0 for any other ordinal. Each store has its own try, so a constant
 * missing at run time throws NoSuchFieldError, leaves its slot at 0, and does not stop the other
 * stores.
 */
package unnamed;

// Maps DisplayType ordinals to the case labels used when switching on them.
public abstract class ModalTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ModalConfig$DisplayType;

    static {
        int[] ordinals = new int[ModalConfig.DisplayType.values().length];
        try {
            ordinals[ModalConfig.DisplayType.TOP_BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ModalConfig.DisplayType.BOTTOM_BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ModalConfig.DisplayType.CENTER_MODAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ModalConfig.DisplayType.FULL_SCREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ModalConfig$DisplayType = ordinals;
    }
}
