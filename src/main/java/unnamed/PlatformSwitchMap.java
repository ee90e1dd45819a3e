/*
 * Lookup table for switch statements over DeviceSessionInfo.Platform: each constant's ordinal maps
 * to a case number from 1 to 5, and a slot left at 0 matches no case. Each store is guarded on its
 * own against NoSuchFieldError, so a missing constant leaves only its own slot at 0.
 */
package unnamed;

import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionInfo;

public abstract class PlatformSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$settings$deviceSessions$DeviceSessionInfo$Platform;

    static {
        // The table is sized from the enum's values, so every ordinal is a valid index.
        int[] values = new int[DeviceSessionInfo.Platform.values().length];
        try {
            values[DeviceSessionInfo.Platform.IOS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[DeviceSessionInfo.Platform.IPAD_OS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[DeviceSessionInfo.Platform.ANDROID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[DeviceSessionInfo.Platform.WEB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[DeviceSessionInfo.Platform.OTHER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$wrx$wazirx$models$settings$deviceSessions$DeviceSessionInfo$Platform = values;
    }
}
