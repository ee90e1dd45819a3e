package unnamed

/** Which generation of the exporters' self-monitoring metrics is recorded. */
enum class TelemetryVersion {
    LEGACY,
    LATEST
}
