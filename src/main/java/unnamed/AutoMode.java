/*
 * An enum with four states: unknown, off, and two on states, ON_MANUAL_AUTO and
 * ON_CONTINUOUS_AUTO.
 */
package unnamed;

public enum AutoMode {
    UNKNOWN,
    OFF,
    ON_MANUAL_AUTO,
    ON_CONTINUOUS_AUTO
}
