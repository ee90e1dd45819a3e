/*
 * Enum with three constants for default, negative and positive dialog buttons.
 */
package unnamed;

public enum DialogButtonType {
    DEFAULT,
    NEGATIVE,
    POSITIVE
}
