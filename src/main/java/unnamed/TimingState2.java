/*
 * Holds start, end and position times, plus a mutable last-update time and active flag; each
 * instance creates its own OptionSelectionProperties.
 */
package unnamed;

public final class TimingState2 {

    public static final TimingState2 UNSET = new TimingState2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
    public long lastUpdateTime;
    public final long positionTime;
    public final OptionSelectionProperties clock;
    public final long startTime;
    public final long endTime;
    public boolean isActive;

    public TimingState2(long startTime, long endTime, long positionTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.positionTime = positionTime;
        clock = new OptionSelectionProperties();
        // Starts at the same value that UNSET uses for all three of its times.
        lastUpdateTime = -9223372036854775807L;
    }
}
