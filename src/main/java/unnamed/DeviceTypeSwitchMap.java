/*
 * Lookup table from a RenderingMode ordinal to a case number from 1 to 3. Ordinals left unset stay
 * 0.
 */
package unnamed;

public abstract class DeviceTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$RenderingMode = new int[RenderingMode.values().length];

    static {
        // Each entry is set on its own and NoSuchFieldError is swallowed, so a constant missing at
        // runtime leaves the other entries usable.
        try {
            $SwitchMap$unnamed$RenderingMode[RenderingMode.HARDWARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RenderingMode[RenderingMode.SOFTWARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RenderingMode[RenderingMode.AUTOMATIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
