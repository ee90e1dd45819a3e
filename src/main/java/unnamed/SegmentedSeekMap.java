/*
 * A seek map built from parallel arrays, where timesUs[i] pairs with positions[i]. getSeekPoints
 * searches the times for a target time and returns the point found plus the following point.
 * getOffsetAt does the reverse: it searches the positions and returns the matching time. The map
 * always reports itself seekable and never live.
 */
package unnamed;

public final class SegmentedSeekMap implements SeekMapping {
    public final long[] timesUs;
    public final long[] positions;
    public final long firstTimeUs;
    public final long durationUs;
    public final int segmentCount;

    public SegmentedSeekMap(long[] timesUs, long[] positions, long firstTimeUs,
                            long unusedLong, long durationUs, int segmentCount) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.firstTimeUs = firstTimeUs;
        this.durationUs = durationUs;
        this.segmentCount = segmentCount;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getOffsetAt(long durationUs) {
        // The argument is searched in positions, not times, and the time at the found index is
        // returned.
        return timesUs[Constants5.searchFloor(positions, durationUs, true)];
    }

    @Override
    public final boolean isLive() {
        return false;
    }

    @Override
    public final SeekPointPair getSeekPoints(long durationUs) {
        long[] times = timesUs;
        int index = Constants5.searchFloor(times, durationUs, true);

        SeekPosition seekPoint =
                new SeekPosition(times[index], positions[index]);

        // One point is returned twice when it is already at or past the target, or when no later
        // point exists. For times [0, 1000, 2000] and target 1500, if the search yields index 1,
        // the pair is 1000 and 2000.
        if (times[index] >= durationUs || index == timesUs.length - 1) {
            return new SeekPointPair(seekPoint, seekPoint);
        }

        SeekPosition nextPoint =
                new SeekPosition(timesUs[index + 1],
                        positions[index + 1]);

        return new SeekPointPair(seekPoint, nextPoint);
    }

    @Override
    public final int getSegmentCount() {
        return segmentCount;
    }

    @Override
    public final long getFirstTimeUs() {
        return firstTimeUs;
    }
}
