package unnamed;

/**
 * The kind of a telemetry attribute value: a scalar, an array of values, a list of key-value
 * pairs, or raw bytes.
 */
public enum ValueType {
    STRING,
    BOOLEAN,
    LONG,
    DOUBLE,
    ARRAY,
    KEY_VALUE_LIST,
    BYTES
}
