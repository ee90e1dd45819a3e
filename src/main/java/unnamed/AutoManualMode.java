/*
 * Two constants, AUTO and MANUAL, with ordinals 0 and 1.
 */
package unnamed;

public enum AutoManualMode {
    AUTO,
    MANUAL
}
