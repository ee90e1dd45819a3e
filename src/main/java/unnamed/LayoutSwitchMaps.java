/*
 * Lookup tables that turn enum ordinals into case numbers for switch statements. DirectionMode Ltr
 * and Rtl become 1 and 2. FocusStateKind Active, ActiveParent, Captured and Inactive become 1 to
 * 4. Any other slot stays 0.
 */
package unnamed;

public abstract class LayoutSwitchMaps {
    public static final int[] $SwitchMap$unnamed$DirectionMode;
    public static final int[] $SwitchMap$unnamed$FocusStateKind;

    static {
        int[] directionMap = new int[DirectionMode.values().length];
        try {
            // Each store is guarded on its own, so a constant absent at run time raises
            // NoSuchFieldError and leaves only its own slot at 0.
            directionMap[DirectionMode.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[DirectionMode.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DirectionMode = directionMap;
        int[] focusMap = new int[FocusStateKind.values().length];
        try {
            focusMap[FocusStateKind.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            focusMap[FocusStateKind.ActiveParent.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            focusMap[FocusStateKind.Captured.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            focusMap[FocusStateKind.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FocusStateKind = focusMap;
    }
}
