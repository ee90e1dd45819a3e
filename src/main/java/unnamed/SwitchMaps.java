/*
 * Lookup tables that turn enum ordinals into case numbers for switch statements over Side,
 * Orientation and NodeKind. Each table is indexed by ordinal; the listed constants get 1 or 2, and
 * any other slot stays 0.
 */
package unnamed;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$unnamed$Side;
    public static final int[] $SwitchMap$unnamed$Orientation;
    public static final int[] $SwitchMap$unnamed$NodeKind;

    // Missing enum constants are skipped so the tables still load against other enum versions.
    static {
        // Sized from values(), so every ordinal is a valid index; if RIGHT has ordinal 1,
        // sideMap[1] becomes 2. A 0 entry matches no case, which sends a switch to its default
        // branch.
        int[] sideMap = new int[Side.values().length];
        try {
            sideMap[Side.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[Side.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Side = sideMap;
        int[] orientationMap = new int[Orientation.values().length];
        try {
            orientationMap[Orientation.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientationMap[Orientation.HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Orientation = orientationMap;
        int[] kindMap = new int[NodeKind.values().length];
        try {
            kindMap[NodeKind.WIDGET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[NodeKind.CONTAINER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$NodeKind = kindMap;
    }
}
