/*
 * Maps each ShutterEvent ordinal to a case number: ROTATION_90 to 1, ROTATION_180 to 2,
 * ROTATION_270 to 3, NORMAL to 4, any other constant to 0.
 */
package unnamed;

public abstract class RotationSwitchMap {
    /**
     * Sized from values() so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$unnamed$ShutterEvent = new int[ShutterEvent.values().length];

    static {
        try {
            $SwitchMap$unnamed$ShutterEvent[ShutterEvent.ROTATION_90.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ShutterEvent[ShutterEvent.ROTATION_180.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ShutterEvent[ShutterEvent.ROTATION_270.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ShutterEvent[ShutterEvent.NORMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
