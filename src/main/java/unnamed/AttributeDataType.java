package unnamed;

/**
 * The kind of a tracked attribute's value, as {@link TrackingUtils#classifyValueType} tells it.
 */
public enum AttributeDataType {
    INTEGER,
    DOUBLE,
    LONG,
    BOOLEAN,
    FLOAT,
    JSON_ARRAY,
    JSON_OBJECT,
    ISO_STRING,
    STRING,
    ARRAY
}
