/*
 * Names one remote flag, giving both its full property name and the shorter key used for the
 * foreground CPU capture period in milliseconds.
 */
package unnamed;

public final class SessionsCpuCaptureFrequencyForegroundFlag extends RemoteFlag {
    public static SessionsCpuCaptureFrequencyForegroundFlag instance;

    @Override
    public final String getFullName() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getKeyName() {
        return "sessions_cpu_capture_frequency_fg_ms";
    }
}
