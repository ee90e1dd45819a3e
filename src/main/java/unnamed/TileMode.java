/*
 * An enum of three modes: pad, reflect and repeat.
 */
package unnamed;

public enum TileMode {
    pad,
    reflect,
    repeat
}
