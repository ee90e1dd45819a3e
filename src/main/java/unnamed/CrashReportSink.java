/*
 * Interface that extends ReportSink and declares no members of its own.
 */
package unnamed;

public interface CrashReportSink extends ReportSink {
}
