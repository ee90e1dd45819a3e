package unnamed;

import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionInfo;

/** A signed-in device in the active sessions list. */
public final class SessionDeviceItem implements SectionState {
    public DeviceSessionInfo session;
}
