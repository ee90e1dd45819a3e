/*
 * Maps stream times in microseconds to byte positions from two parallel arrays, so a seek finds
 * the entries around a requested time. A start entry at time 0 and position 0 is added when the
 * table does not begin at 0. The stored duration is reported unchanged.
 */
package unnamed;

public final class SeekTableMap implements FrameSource {
    public final LongList positions;
    public final LongList timesUs;
    public long durationUs;

    public SeekTableMap(long durationUs, long[] positions, long[] timesUs) {
        // Both arrays must have the same length, since each time pairs with the position at the
        // same index.
        Checks.checkArgument(positions.length == timesUs.length);
        int length = timesUs.length;
        // With times 500 and 1000 the table becomes 0, 500 and 1000. An empty table or one already
        // starting at 0 gets no extra entry.
        if (length <= 0 || timesUs[0] <= 0) {
            this.positions = new LongList(length);
            this.timesUs = new LongList(length);
        } else {
            // Prepend an entry for the start of the stream
            this.positions = new LongList(length + 1);
            this.timesUs = new LongList(length + 1);
            this.positions.add(0L);
            this.timesUs.add(0L);
        }
        this.positions.addAll(positions);
        this.timesUs.addAll(timesUs);
        this.durationUs = durationUs;
    }

    @Override
    public boolean isClosed() {
        // Reports true as soon as the table holds at least one entry.
        return this.timesUs.size > 0;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public isa seekTo(long timeUs) {
        LongList times = this.timesUs;
        // With no entries, both seek points are the constant lsa.c.
        if (times.size == 0) {
            lsa seekPoint = lsa.c;
            return new isa(seekPoint, seekPoint);
        }
        int index = MediaUtil.floorIndex(times, timeUs);
        lsa seekPoint2 = new lsa(times.get(index), this.positions.get(index));
        // An exact hit or the last entry yields the same point twice. Otherwise the entries at
        // index and index + 1 bracket the requested time.
        if (times.get(index) == timeUs || index == times.size - 1) {
            return new isa(seekPoint2, seekPoint2);
        }
        lsa seekPoint3 = new lsa(times.get(index + 1), this.positions.get(index + 1));
        return new isa(seekPoint2, seekPoint3);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
