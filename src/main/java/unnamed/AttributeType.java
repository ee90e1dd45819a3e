/*
 * Lists nine attribute value kinds: four scalar, four array, one extended.
 */
package unnamed;

public enum AttributeType {
    STRING,
    BOOLEAN,
    LONG,
    DOUBLE,
    STRING_ARRAY,
    BOOLEAN_ARRAY,
    LONG_ARRAY,
    DOUBLE_ARRAY,
    EXTENDED_ATTRIBUTES
}
