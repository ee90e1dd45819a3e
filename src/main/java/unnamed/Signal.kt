package unnamed

/** The kinds of telemetry an exporter sends. */
enum class Signal {
    SPAN,
    METRIC,
    LOG,
    PROFILE
}
