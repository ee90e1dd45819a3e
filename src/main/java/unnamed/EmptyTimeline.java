/*
 * FrameSource with no known length that still reports itself seekable. Any seek time maps to one
 * SeekTarget at that time with position 0, and it is used as both targets.
 */
package unnamed;

public final class EmptyTimeline implements FrameSource {

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final boolean hasDuration() {
        return false;
    }

    @Override
    public final SeekTargets getSeekTargets(long time) {
        SeekTarget target = new SeekTarget(time, 0L);
        return new SeekTargets(target, target);
    }

    @Override
    public final long getDuration() {
        // Returned as the duration even though hasDuration reports that none exists.
        return -9223372036854775807L;
    }

}
