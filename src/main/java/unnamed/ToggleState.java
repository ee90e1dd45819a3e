/*
 * Mutable pair of an on/off flag and a TraceSegment, with no logic.
 */
package unnamed;

public final class ToggleState {
    public boolean enabled;
    public TraceSegment config;
}
