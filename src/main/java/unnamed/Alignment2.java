/*
 * Three alignment choices, left, right and center, carrying no further data.
 */
package unnamed;

public enum Alignment2 {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER
}
