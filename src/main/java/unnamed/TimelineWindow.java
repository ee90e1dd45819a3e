/*
 * Immutable description of a timeline window tied to a manifest value: positions and duration in
 * microseconds, plus seekable, placeholder, dynamic, live and last-in-period flags. The
 * constructor rejects inconsistent flag combinations. The with-methods return this when nothing
 * changes and a new window otherwise. equals and hashCode compare every field except
 * endPositionUs.
 */
package unnamed;

import java.util.Objects;

public final class TimelineWindow {
    public final StampedValue manifest;
    public final long startPositionUs;
    public final long endPositionUs;
    public final long positionUs;
    public final long defaultPositionUs;
    public final long windowDurationUs;
    public final boolean isSeekable;
    public final boolean isPlaceholder;
    public final boolean isDynamic;
    public final boolean isLive;
    public final boolean isLastInPeriod;

    public TimelineWindow(StampedValue manifest, long startPositionUs, long endPositionUs, long positionUs, long defaultPositionUs, long windowDurationUs, boolean isSeekable, boolean isPlaceholder, boolean isDynamic, boolean isLive, boolean isLastInPeriod) {
        // A window can be last in its period, or live, only if it is also dynamic.
        Preconditions2.checkArgument(!isLastInPeriod || isDynamic);
        Preconditions2.checkArgument(!isLive || isDynamic);
        // A placeholder window may not be dynamic, live or last in its period; for example,
        // isPlaceholder true together with isDynamic true fails this check.
        Preconditions2.checkArgument(!isPlaceholder || !isDynamic && !isLive && !isLastInPeriod);
        this.manifest = manifest;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
        this.positionUs = positionUs;
        this.defaultPositionUs = defaultPositionUs;
        this.windowDurationUs = windowDurationUs;
        this.isSeekable = isSeekable;
        this.isPlaceholder = isPlaceholder;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.isLastInPeriod = isLastInPeriod;
    }

    public final TimelineWindow withPositionUs(long positionUs) {
        // An unchanged position returns this, so no new object is created.
        if (positionUs == this.positionUs) {
            return this;
        } else {
            boolean isLive = this.isLive;
            boolean isLastInPeriod = this.isLastInPeriod;
            // The new window goes through the constructor checks again, and they pass because
            // every other field comes from this already valid window.
            return new TimelineWindow(this.manifest, this.startPositionUs, this.endPositionUs, positionUs, this.defaultPositionUs, this.windowDurationUs, this.isSeekable, this.isPlaceholder, this.isDynamic, isLive, isLastInPeriod);
        }
    }

    public final TimelineWindow withStartAndEndUs(long startPositionUs, long endPositionUs) {
        // Both bounds must match for this to be reused; a change to either one builds a copy.
        if (startPositionUs == this.startPositionUs && endPositionUs == this.endPositionUs) {
            return this;
        } else {
            boolean isLive = this.isLive;
            boolean isLastInPeriod = this.isLastInPeriod;
            return new TimelineWindow(this.manifest, startPositionUs, endPositionUs, this.positionUs, this.defaultPositionUs, this.windowDurationUs, this.isSeekable, this.isPlaceholder, this.isDynamic, isLive, isLastInPeriod);
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && TimelineWindow.class == other.getClass()) {
            TimelineWindow window = (TimelineWindow) other;
            // The manifest is compared last with Objects.equals, which treats two null manifests
            // as equal.
            return this.startPositionUs == window.startPositionUs && this.positionUs == window.positionUs && this.defaultPositionUs == window.defaultPositionUs && this.windowDurationUs == window.windowDurationUs && this.isSeekable == window.isSeekable && this.isPlaceholder == window.isPlaceholder && this.isDynamic == window.isDynamic && this.isLive == window.isLive && this.isLastInPeriod == window.isLastInPeriod && Objects.equals(this.manifest, window.manifest);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Starts from 17 times 31, which is 527, plus the manifest hash, then folds in each field
        // with a multiplier of 31. Long values are cut to their low 32 bits, so 4294967296L and 0L
        // add the same amount.
        return (((((((((Objects.hashCode(this.manifest) + 527) * 31 +
                (int)this.startPositionUs) * 31 +
                (int)this.positionUs) * 31 +
                (int)this.defaultPositionUs) * 31 +
                (int)this.windowDurationUs) * 31 +
                (this.isSeekable ? 1 : 0)) * 31 +
                (this.isPlaceholder ? 1 : 0)) * 31 +
                (this.isDynamic ? 1 : 0)) * 31 +
                (this.isLive ? 1 : 0)) * 31 +
                (this.isLastInPeriod ? 1 : 0);
    }
}
