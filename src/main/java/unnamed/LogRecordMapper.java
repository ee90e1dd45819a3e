/*
 * Converts a decoded logs payload into a flat list of log record values. It walks three nested
 * levels, resource, scope and record, building one resource context per resource entry and one
 * scope descriptor per scope entry, and every record beneath them shares those two objects. Per
 * record it resolves the severity from its numeric code, converts the attributes and an optional
 * body, and validates the trace and span ids before building a span context. Output order follows
 * input order. The instance method unwrap separately returns the held value when the instance is a
 * ValueHolder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class LogRecordMapper {

    /**
     * Returns null instead of a partial list as soon as any record's severity number has no
     * matching SeverityLevel; otherwise returns one entry per input record, and an empty list when
     * there are no records.
     */
    public static ArrayList<LogRecordValue> toLogRecords(LogsPayload logsData) {
        ArrayList<LogRecordValue> logRecords = new ArrayList<>();
        for (ResourceLogsEntry resourceLogs : (List<ResourceLogsEntry>) logsData.resourceLogs) {
            pba resource = resourceLogs.resource;
            String schemaUrl = resourceLogs.schemaUrl;
            // An empty resource schema URL is handed to ChainCache.create as null rather than as
            // an empty string.
            if (schemaUrl.isEmpty()) {
                schemaUrl = null;
            }
            ChainCache context = ChainCache.DEFAULT;
            ArgumentListBuilder resourceAttributes = new ArgumentListBuilder(0);
            if (schemaUrl == null) {
                schemaUrl = null;
            }
            // Resource attributes are converted and copied into the builder before build, so the
            // context holds them together with the schema URL.
            resourceAttributes.forEachArg(AttributeConverter.toAttributes(resource.c));
            ChainCache context2 = ChainCache.create(resourceAttributes.build(), schemaUrl);
            for (ScopeLogsEntry scopeLogs : (List<ScopeLogsEntry>) resourceLogs.scopeLogs) {
                ScopeInfo scope = scopeLogs.scope;
                String scopeSchemaUrl = scopeLogs.schemaUrl;
                String name = scope.name;
                int seed = ScopeDescriptor.seed;
                String version = scope.version;
                AttributeSet scopeAttributes = AttributeConverter.toAttributes(scope.attributes);
                // Empty scope versions become null, while the scope schema URL is passed through
                // unchanged, even when it is an empty string.
                if (version.isEmpty()) {
                    version = null;
                }
                if (scopeSchemaUrl == null) {
                    scopeSchemaUrl = null;
                }
                ScopeDescriptor scopeDescriptor = ScopeDescriptor.create(name, version, scopeSchemaUrl, scopeAttributes);
                for (LogRecordEntry logRecord : (List<LogRecordEntry>) scopeLogs.logRecords) {
                    long timestamp = logRecord.timestamp;
                    long observedTimestamp = logRecord.observedTimestamp;
                    SeverityCode severityNumber = logRecord.severityNumber;
                    SeverityLevel severity = null;
                    // Linear search over the SeverityLevel constants for the first whose number
                    // equals the record's code; for code 9 it stops at the level whose
                    // getSeverityNumber is 9.
                    for (SeverityLevel value : SeverityLevel.values()) {
                        if (value.getSeverityNumber() == severityNumber.getValue()) {
                            severity = value;
                            break;
                        }
                    }
                    if (severity == null) {
                        wj9.p();
                        return null;
                    }
                    String body = logRecord.text;
                    AnyValueMessage rawBody = logRecord.payload;
                    // The body value is optional: a missing payload gives a null bodyValue while
                    // the plain text body is still kept.
                    LogValue bodyValue = rawBody != null ? ValueConverter.convert(rawBody) : null;
                    AttributeSet attributes = AttributeConverter.toAttributes(logRecord.attributes);
                    String traceId = logRecord.traceIdBytes.toHex();
                    String spanId = logRecord.spanIdBytes.toHex();
                    // Only the low byte of flags picks the entry, so flags 257 (0x101) selects
                    // index 1; the byte cast followed by & 0xff keeps the index in 0 to 255.
                    TraceFlagSet traceFlags = TraceFlagSet.BY_BYTE[(byte) (logRecord.flags & 255) & 0xff];
                    cg0 traceState = TraceStates.DEFAULT;
                    SpanContextValue spanContext;
                    // The ids are used only when both are non-zero hex strings of the expected length
                    validContext:
                    {
                        if (spanId != null) {
                            SpanContextValue invalid = SpanContextValue.INVALID;
                            // The span id must be exactly 16 characters and not all zeros; each
                            // character is then looked up in HexTable.VALID, and the first non-hex
                            // one stops the scan.
                            if (spanId.length() == 16 && !"0000000000000000".contentEquals(spanId)) {
                                char[] hexDigits = HexTable.DIGITS;
                                boolean spanIdIsHex = true;
                                int spanIdLength = spanId.length();
                                for (int i = 0; i < spanIdLength; i++) {
                                    if (!HexTable.VALID[spanId.charAt(i)]) {
                                        spanIdIsHex = false;
                                        break;
                                    }
                                }
                                // Trace id checks run only after the span id passes: exactly 32
                                // characters, not all zeros, and every character hex.
                                if (spanIdIsHex && traceId != null && traceId.length() == 32
                                        && !"00000000000000000000000000000000".contentEquals(traceId)) {
                                    boolean traceIdIsHex = true;
                                    int traceIdLength = traceId.length();
                                    for (int i = 0; i < traceIdLength; i++) {
                                        if (!HexTable.VALID[traceId.charAt(i)]) {
                                            traceIdIsHex = false;
                                            break;
                                        }
                                    }
                                    if (traceIdIsHex) {
                                        // Valid ids are kept as given with the final argument
                                        // true, and the break skips the zeroed fallback below.
                                        spanContext = new SpanContextValue(traceId, spanId, traceFlags, traceState, true);
                                        break validContext;
                                    }
                                }
                            }
                        }
                        // Every failed check ends here with zeroed ids and false, while the
                        // record's trace flags and trace state are still carried.
                        spanContext = new SpanContextValue("00000000000000000000000000000000", "0000000000000000", traceFlags, traceState, false);
                    }
                    // The attribute count passed is the record's dropped count plus the converted
                    // attributes, so 2 dropped and 3 converted gives 5.
                    logRecords.add(new LogRecordValue(context2, scopeDescriptor, timestamp, observedTimestamp, spanContext, severity, body, logRecord.droppedAttributes + attributes.size(), attributes, bodyValue, logRecord.eventName));
                }
            }
        }
        return logRecords;
    }

    /**
     * Returns the held value when this instance is a ValueHolder, and null for every other
     * subclass.
     */
    public Object unwrap() {
        ValueHolder okhttpinference;
        if (this instanceof ValueHolder) {
            okhttpinference = (ValueHolder) this;
        } else {
            okhttpinference = null;
        }
        if (okhttpinference != null) {
            return okhttpinference.value;
        }
        return null;
    }
}
