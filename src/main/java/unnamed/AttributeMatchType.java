/*
 * Enumerates four attribute match kinds; ordinal order follows declaration.
 */
package unnamed;

public enum AttributeMatchType {
    EXISTS,
    EQUALS,
    INCLUDES,
    DASHMATCH;
}
