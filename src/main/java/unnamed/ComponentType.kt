package unnamed

/** The standard telemetry exporter types, each with the signal it exports and its metric name. */
enum class ComponentType(val value: String, private val exportedSignal: Signal) {
    OTLP_GRPC_SPAN_EXPORTER("otlp_grpc_span_exporter", Signal.SPAN),
    OTLP_HTTP_SPAN_EXPORTER("otlp_http_span_exporter", Signal.SPAN),
    OTLP_HTTP_JSON_SPAN_EXPORTER("otlp_http_json_span_exporter", Signal.SPAN),
    OTLP_GRPC_LOG_EXPORTER("otlp_grpc_log_exporter", Signal.LOG),
    OTLP_HTTP_LOG_EXPORTER("otlp_http_log_exporter", Signal.LOG),
    OTLP_HTTP_JSON_LOG_EXPORTER("otlp_http_json_log_exporter", Signal.LOG),
    OTLP_GRPC_METRIC_EXPORTER("otlp_grpc_metric_exporter", Signal.METRIC),
    OTLP_HTTP_METRIC_EXPORTER("otlp_http_metric_exporter", Signal.METRIC),
    OTLP_HTTP_JSON_METRIC_EXPORTER("otlp_http_json_metric_exporter", Signal.METRIC),
    OTLP_GRPC_PROFILES_EXPORTER("otlp_grpc_profiles_exporter", Signal.PROFILE),
    ZIPKIN_HTTP_SPAN_EXPORTER("zipkin_http_span_exporter", Signal.SPAN),
    ZIPKIN_HTTP_JSON_SPAN_EXPORTER("zipkin_http_json_span_exporter", Signal.SPAN);

    fun signal(): Signal = exportedSignal
}
