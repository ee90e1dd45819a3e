/*
 * Lookup tables used by switch statements over MaskBlendMode and LayerKind. Each array is indexed
 * by a constant's ordinal and holds a fixed case number, so the switches keep working if the enums
 * are reordered. Slots for constants not listed stay 0.
 */
package unnamed;

public abstract class LayerSwitchMaps {
    public static final int[] $SwitchMap$unnamed$MaskBlendMode = new int[MaskBlendMode.values().length];
    public static final int[] $SwitchMap$unnamed$LayerKind;

    static {
        try {
            // Each assignment sits in its own try block. A constant missing at run time raises
            // NoSuchFieldError, which is swallowed; only that slot stays 0 and the others are
            // still filled.
            $SwitchMap$unnamed$MaskBlendMode[MaskBlendMode.MASK_MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MaskBlendMode[MaskBlendMode.MASK_MODE_SUBTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MaskBlendMode[MaskBlendMode.MASK_MODE_INTERSECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MaskBlendMode[MaskBlendMode.MASK_MODE_ADD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LayerKind = new int[LayerKind.values().length];
        try {
            $SwitchMap$unnamed$LayerKind[LayerKind.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerKind[LayerKind.PRE_COMP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerKind[LayerKind.SOLID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerKind[LayerKind.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // NULL here is a LayerKind constant mapped to case 5, not a Java null.
            $SwitchMap$unnamed$LayerKind[LayerKind.NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerKind[LayerKind.TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LayerKind[LayerKind.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
