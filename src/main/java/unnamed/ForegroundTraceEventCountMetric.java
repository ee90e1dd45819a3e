/*
 * Returns a fixed Firebase Performance metric key from a(), and INSTANCE starts as null.
 */
package unnamed;

public final class ForegroundTraceEventCountMetric extends igf {
    public static ForegroundTraceEventCountMetric INSTANCE = null;

    @Override
    public final String a() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
