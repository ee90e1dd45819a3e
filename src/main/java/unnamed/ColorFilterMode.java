/*
 * Enumerates six color filter modes; declaration order gives them ordinals 0 to 5.
 */
package unnamed;

public enum ColorFilterMode {
    NONE,
    ADD,
    INVERT,
    LUMA,
    LUMA_INVERTED,
    UNKNOWN
}
