/*
 * Log sink that discards every message; write ignores both its arguments.
 */
package unnamed;

public final class NoOpLogSink extends Holder {
    @Override
    public final void write(String str, LogContext context) { }
}
