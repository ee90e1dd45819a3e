/*
 * A remote flag whose only override returns a fixed trace name. INSTANCE starts null and is not
 * assigned here.
 */
package unnamed;

public final class BackgroundTraceEventCount extends RemoteFlag {
    public static BackgroundTraceEventCount INSTANCE;

    @Override
    public final String getTraceName() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
