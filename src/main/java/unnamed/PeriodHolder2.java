/*
 * Tracks one queued period by window index and an optional StampedValue id. It answers two
 * questions: whether another token's period should be skipped relative to this one, and whether
 * this period still exists after the timeline changes. requestedPosition is fixed at construction
 * from the id's timestamp, while updatePeriodIndex rewrites windowIndex, so shouldSkipPeriod
 * compares against the latest resolved window.
 */
package unnamed;

public final class PeriodHolder2 {
    public final QueueInfo queueInfo;
    public final String periodUid;
    public int windowIndex;
    public StampedValue periodId;
    public boolean isPrepared;
    public boolean isLoading;
    public long requestedPosition;

    public PeriodHolder2(QueueInfo queueInfo, String periodUid, int windowIndex, StampedValue periodId) {
        this.queueInfo = queueInfo;
        this.periodUid = periodUid;
        this.windowIndex = windowIndex;
        // A null id leaves requestedPosition at -1, which later makes shouldSkipPeriod return
        // false for every token that carries an id; the id itself is kept only when it has a slot.
        this.requestedPosition = periodId == null ? -1L : periodId.timestamp;
        if (periodId != null && periodId.hasSlot()) {
            this.periodId = periodId;
        }
    }

    public final boolean shouldSkipPeriod(Token token) {
        StampedValue id = token.periodId;
        w6c timeline = token.timeline;
        // Tokens without an id are compared by window index alone: the same window returns false,
        // and any other window returns true.
        if (id == null) {
            if (this.windowIndex == token.windowIndex) {
                return false;
            }
        } else {
            long position = this.requestedPosition;
            if (position == -1L) {
                return false;
            }
            // An id stamped after this holder's position always returns true. Below that position,
            // the id returns true only if it is no earlier in timestamp and period index than
            // periodId and, on the same period, ranks above it.
            if (id.timestamp <= position) {
                StampedValue stampedValue = this.periodId;
                if (stampedValue == null) {
                    return false;
                }
                int ownSlot = stampedValue.slot;
                int indexOfPeriod = timeline.b(id.value);
                int ownIndexOfPeriod = timeline.b(stampedValue.value);
                if (id.timestamp < stampedValue.timestamp || indexOfPeriod < ownIndexOfPeriod) {
                    return false;
                }
                // After the check above, this branch means both ids resolve to the same index.
                // Example: against a periodId with slot 2 and group 1, a token id with slot 2 and
                // group 0 returns false, while slot 3 falls through to true; for an id without a
                // slot, a priority of -1 always falls through to true.
                if (indexOfPeriod <= ownIndexOfPeriod) {
                    if (id.hasSlot()) {
                        int slot = id.slot;
                        if (slot <= ownSlot && (slot != ownSlot || id.group <= stampedValue.group)) {
                            return false;
                        }
                    } else {
                        int priority = id.priority;
                        if (priority != -1 && priority <= ownSlot) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    // Re-resolves the window index against the new timeline; -1 when the period is gone.
    public final boolean updatePeriodIndex(w6c oldTimeline, w6c newTimeline) {
        // There are three outcomes. An index below oldTimeline.o() is re-found by scanning its
        // window's periods l..m for the first one that newTimeline.b does not map to -1, giving -1
        // if none qualifies. An index at or past both bounds becomes -1. Any other index is kept.
        int currentWindowUid = this.windowIndex;
        int i = currentWindowUid;
        resolve: {
            if (currentWindowUid < oldTimeline.o()) {
                v6c window = this.queueInfo.window;
                oldTimeline.n(currentWindowUid, window);
                for (int period = window.l; period <= window.m; period++) {
                    int indexOfPeriod = newTimeline.b(oldTimeline.l(period));
                    if (indexOfPeriod != -1) {
                        i = newTimeline.f(indexOfPeriod, this.queueInfo.periodIndex, false).c;
                        break resolve;
                    }
                }
                i = -1;
            } else if (currentWindowUid >= newTimeline.o()) {
                i = -1;
            }
        }
        this.windowIndex = i;
        // The period survives only if a window was resolved and, when periodId is set,
        // newTimeline.b still finds its value.
        return i != -1 && (this.periodId == null || newTimeline.b(this.periodId.value) != -1);
    }
}
