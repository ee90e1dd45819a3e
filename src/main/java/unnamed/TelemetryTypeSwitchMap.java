/*
 * Fills two tables indexed by enum ordinal. TelemetryType constants map to case numbers 1 to 4 and
 * ExporterType constants to 1 to 12. Each table is sized from values(), so a constant not listed
 * keeps 0, which a switch treats as matching no case.
 */
package unnamed;

// Ordinal-to-case tables for switches over TelemetryType and ExporterType.
public abstract class TelemetryTypeSwitchMap {
   public static final int[] $SwitchMap$unnamed$TelemetryType = new int[TelemetryType.values().length];
   public static final int[] $SwitchMap$unnamed$ExporterType;

   static {
      // Each assignment has its own try. If a constant is missing from the enum at run time and
      // raises NoSuchFieldError, only its slot stays 0 and the remaining slots are still filled.
      try {
         // Example: if SPAN has ordinal 2, slot 2 holds 1, so a switch on SPAN goes to case 1.
         $SwitchMap$unnamed$TelemetryType[TelemetryType.SPAN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$TelemetryType[TelemetryType.LOG.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$TelemetryType[TelemetryType.METRIC.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$TelemetryType[TelemetryType.PROFILE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      // Listed exporter constants get 1 through 12 in the order written here, whatever their
      // ordinals are.
      $SwitchMap$unnamed$ExporterType = new int[ExporterType.values().length];
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_GRPC_SPAN_EXPORTER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_HTTP_SPAN_EXPORTER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_HTTP_JSON_SPAN_EXPORTER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.ZIPKIN_HTTP_SPAN_EXPORTER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.ZIPKIN_HTTP_JSON_SPAN_EXPORTER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_GRPC_LOG_EXPORTER.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_HTTP_LOG_EXPORTER.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_HTTP_JSON_LOG_EXPORTER.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_GRPC_METRIC_EXPORTER.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_HTTP_METRIC_EXPORTER.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_HTTP_JSON_METRIC_EXPORTER.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ExporterType[ExporterType.OTLP_GRPC_PROFILES_EXPORTER.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
   }
}
