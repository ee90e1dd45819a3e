/*
 * Throttles position reports for a player reached through the context binding. Each qualifying
 * call either stores a new snapshot of period, ad indices, position and buffered amount and
 * re-posts handler message 1 after intervalMs, or, if nothing changed and intervalMs has passed,
 * dispatches event 1003 to the listener set. In any other player state it calls e(1) on the
 * handler and clears scheduled.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PlaybackPositionTracker {
    public final int intervalMs;
    public final ListItemHeaderBinding context;
    /**
     * True while message 1 is posted; the snapshot fields below are compared only while this flag
     * is set.
     */
    public boolean scheduled;
    public Object periodId;
    public int adGroupIndex;
    public int adIndexInGroup;
    public long positionUs;
    public long contentBufferedUs;
    public long lastReportTimeMs;

    public PlaybackPositionTracker(ListItemHeaderBinding listItemHeaderBinding, int i) {
        this.context = listItemHeaderBinding;
        this.intervalMs = i;
    }

    public final void reportPosition() {
        ListItemHeaderBinding listItemHeaderBinding = this.context;
        // Reporting continues only when q() returns 2, p() is true and r() is 0; any other state
        // goes to the final branch.
        if (((e54) listItemHeaderBinding.b).q() == 2 && ((e54) listItemHeaderBinding.b).p() && ((e54) listItemHeaderBinding.b).r() == 0) {
            w6c timeline = ((e54) listItemHeaderBinding.b).l();
            Object periodUid = timeline.p() ? null : timeline.l(((e54) listItemHeaderBinding.b).i());
            int adGroupIndex = ((e54) listItemHeaderBinding.b).f();
            int adIndexInGroup = ((e54) listItemHeaderBinding.b).g();
            e54 player = (e54) listItemHeaderBinding.b;
            player.V();
            long positionUs;
            if (player.x()) {
                vd9 playbackInfo = player.o0;
                if (playbackInfo.k.equals(playbackInfo.b)) {
                    positionUs = uuc.S(player.o0.q);
                } else {
                    positionUs = player.o();
                }
            } else {
                positionUs = player.d();
            }
            // Both values are clamped at zero: with position 3000 and j() 1000 the offset is 2000,
            // and if S(o0.r) is 5000 the buffered amount is 3000.
            long positionOffset = Math.max(0L, positionUs - ((e54) listItemHeaderBinding.b).j());
            e54 bufferingPlayer = (e54) listItemHeaderBinding.b;
            bufferingPlayer.V();
            long contentBufferedUs = Math.max(0L, uuc.S(bufferingPlayer.o0.r) - positionOffset);
            // The e value of the period is subtracted from the position only for content outside
            // an ad group (index -1) with a known period.
            if (periodUid != null && adGroupIndex == -1) {
                positionUs -= uuc.S(timeline.g(periodUid, (u6c) listItemHeaderBinding.f).e);
            }
            ((stb) listItemHeaderBinding.d).getClass();
            long now = SystemClock.elapsedRealtime();
            if (this.scheduled && Objects.equals(periodUid, this.periodId) && adGroupIndex == this.adGroupIndex && adIndexInGroup == this.adIndexInGroup && positionUs == this.positionUs && contentBufferedUs == this.contentBufferedUs) {
                // For an unchanged snapshot, dispatch waits until now is intervalMs past
                // lastReportTimeMs: with interval 500 and last 1000, a call at 1600 dispatches and
                // a call at 1400 does nothing.
                if (now - this.lastReportTimeMs >= this.intervalMs) {
                    PlayerRef listenerSet = (PlayerRef) listItemHeaderBinding.c;
                    qmb qmb = new qmb(1, this.intervalMs);
                    listenerSet.a.Q(new n44(2, qmb, 1003));
                    return;
                }
                return;
            }
            // A changed snapshot, or the first call, records the time and values, then calls e(1)
            // on the handler before re-posting message 1 with a delay of intervalMs.
            this.scheduled = true;
            this.lastReportTimeMs = now;
            this.periodId = periodUid;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInGroup = adIndexInGroup;
            this.positionUs = positionUs;
            this.contentBufferedUs = contentBufferedUs;
            HandlerHolder frameCallbackHandler = (HandlerHolder) listItemHeaderBinding.g;
            frameCallbackHandler.e(1);
            HandlerHolder frameCallbackHandler2 = (HandlerHolder) listItemHeaderBinding.g;
            int i = this.intervalMs;
            frameCallbackHandler2.a.sendEmptyMessageDelayed(1, i);
            return;
        }
        // Clearing scheduled makes the next qualifying call store a fresh snapshot instead of
        // comparing against this one.
        if (this.scheduled) {
            ((HandlerHolder) listItemHeaderBinding.g).e(1);
        }
        this.scheduled = false;
    }
}
