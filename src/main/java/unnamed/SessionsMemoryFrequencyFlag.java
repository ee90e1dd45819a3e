/*
 * Supplies two fixed names for one remote setting: a fully qualified name from getFullName and a
 * shorter key from getRemoteKey.
 */
package unnamed;

public final class SessionsMemoryFrequencyFlag extends RemoteFlag {

    public static SessionsMemoryFrequencyFlag instance;

    @Override
    public final String getFullName() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getRemoteKey() {
        return "sessions_memory_capture_frequency_fg_ms";
    }
}
