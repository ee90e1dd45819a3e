/*
 * Snapshot of a player's state: every with* method copies all twenty fields into a new instance,
 * replacing only its own arguments, so the receiver is not changed. createInitial gives the
 * starting state, isPlaying combines three fields, and getEstimatedPosition extrapolates the
 * stored position from lastUpdateTimeMs by the playback speed, which withUpdatedCurrentPosition
 * folds back into a new snapshot.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class PlayerState {
    /**
     * One shared instance, built around a new Object, serves as both periodId and pendingPeriodId
     * in the initial state.
     */
    public static final jo7 UNSET_PERIOD_ID = new jo7(new Object());
    /**
     * The four timing fields are volatile, so each long is read and written whole across threads.
     */
    public volatile long bufferedPositionUs;
    public volatile long lastUpdateTimeMs;
    public final wd9 playbackParameters;
    public final jo7 periodId;
    public final fac shuffleEnabled;
    public final boolean isSeekingOnly;
    public final int playbackState;
    public final List tracks;
    public final n44 playbackError;
    public final boolean playWhenReady;
    public final jo7 pendingPeriodId;
    public final long startPositionUs;
    public final long durationUs;
    public final boolean isLoading;
    public final w6c timeline;
    public volatile long positionUpdateTimeMs;
    public final int isPlayingAdvancing;
    public final int suppressionReason;
    public final u9c repeatMode;
    public volatile long totalBufferedDurationUs;

    /**
     * Stores all twenty arguments as given with no checks; object arguments may be null, as
     * createInitial passes for playbackError.
     */
    public PlayerState(w6c timeline, jo7 periodId, long startPositionUs, long durationUs, int playbackState, n44 playbackError, boolean isLoading, u9c repeatMode, fac shuffleEnabled, List tracks, jo7 pendingPeriodId, boolean playWhenReady, int isPlayingAdvancing, int suppressionReason, wd9 playbackParameters, long positionUpdateTimeMs, long bufferedPositionUs, long totalBufferedDurationUs, long lastUpdateTimeMs, boolean isSeekingOnly) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.durationUs = durationUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.repeatMode = repeatMode;
        this.shuffleEnabled = shuffleEnabled;
        this.tracks = tracks;
        this.pendingPeriodId = pendingPeriodId;
        this.playWhenReady = playWhenReady;
        this.isPlayingAdvancing = isPlayingAdvancing;
        this.suppressionReason = suppressionReason;
        this.playbackParameters = playbackParameters;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.lastUpdateTimeMs = lastUpdateTimeMs;
        this.isSeekingOnly = isSeekingOnly;
    }

    /**
     * Starting state: the timeline w6c.a, an empty tracks list, the caller's shuffle order,
     * playbackState 1, playWhenReady false and zero for every timing value other than
     * startPositionUs. With playbackState 1, isPlaying() is false, so getEstimatedPosition returns
     * the stored 0.
     */
    public static PlayerState createInitial(fac shuffleOrder) {
        t6c emptyTimeline = w6c.a;
        u9c emptyTrackGroups = u9c.d;
        RegularImmutableList emptyList = RegularImmutableList.EMPTY;
        wd9 defaultParameters = wd9.d;
        jo7 unsetPeriodId = PlayerState.UNSET_PERIOD_ID;
        return new PlayerState(emptyTimeline, unsetPeriodId, -9223372036854775807L, 0L, 1, null, false, emptyTrackGroups, shuffleOrder, emptyList, unsetPeriodId, false, 1, 0, defaultParameters, 0L, 0L, 0L, 0L, false);
    }

    /**
     * Folds elapsed playing time into the stored position: the estimate, computed from the old
     * timestamp, becomes totalBufferedDurationUs and lastUpdateTimeMs becomes now, so the next
     * estimate starts from this base instead of counting the same time twice.
     */
    public final PlayerState withUpdatedCurrentPosition() {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.repeatMode, this.shuffleEnabled, this.tracks, this.pendingPeriodId, this.playWhenReady, this.isPlayingAdvancing, this.suppressionReason, this.playbackParameters, this.positionUpdateTimeMs, this.bufferedPositionUs, getEstimatedPosition(), SystemClock.elapsedRealtime(), this.isSeekingOnly);
    }

    public final PlayerState withIsLoading(boolean isLoading) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.durationUs, this.playbackState, this.playbackError, isLoading, this.repeatMode, this.shuffleEnabled, this.tracks, this.pendingPeriodId, this.playWhenReady, this.isPlayingAdvancing, this.suppressionReason, this.playbackParameters, this.positionUpdateTimeMs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.lastUpdateTimeMs, this.isSeekingOnly);
    }

    /**
     * Replaces only pendingPeriodId; periodId stays as it is.
     */
    public final PlayerState withPendingPeriodId(jo7 pendingPeriodId) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.repeatMode, this.shuffleEnabled, this.tracks, pendingPeriodId, this.playWhenReady, this.isPlayingAdvancing, this.suppressionReason, this.playbackParameters, this.positionUpdateTimeMs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.lastUpdateTimeMs, this.isSeekingOnly);
    }

    /**
     * Parameter order differs from the constructor: totalBufferedDurationUs comes second and
     * bufferedPositionUs fifth, so swapped arguments still compile. lastUpdateTimeMs is stamped
     * with the current time while positionUpdateTimeMs is kept, so estimates restart from the new
     * position.
     */
    public final PlayerState withPositionAndTracks(jo7 periodId, long totalBufferedDurationUs, long startPositionUs, long durationUs, long bufferedPositionUs, u9c repeatMode, fac shuffleEnabled, List tracks) {
        return new PlayerState(this.timeline, periodId, startPositionUs, durationUs, this.playbackState, this.playbackError, this.isLoading, repeatMode, shuffleEnabled, tracks, this.pendingPeriodId, this.playWhenReady, this.isPlayingAdvancing, this.suppressionReason, this.playbackParameters, this.positionUpdateTimeMs, bufferedPositionUs, totalBufferedDurationUs, SystemClock.elapsedRealtime(), this.isSeekingOnly);
    }

    /**
     * Replaces playWhenReady, isPlayingAdvancing and suppressionReason; playbackState is kept, and
     * the new playWhenReady and suppressionReason alone can flip isPlaying().
     */
    public final PlayerState withPlaybackState(int isPlayingAdvancing, int suppressionReason, boolean playWhenReady) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.repeatMode, this.shuffleEnabled, this.tracks, this.pendingPeriodId, playWhenReady, isPlayingAdvancing, suppressionReason, this.playbackParameters, this.positionUpdateTimeMs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.lastUpdateTimeMs, this.isSeekingOnly);
    }

    /**
     * Keeps playbackState, so recording an error does not by itself change isPlaying().
     */
    public final PlayerState withPlaybackError(n44 playbackError) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.durationUs, this.playbackState, playbackError, this.isLoading, this.repeatMode, this.shuffleEnabled, this.tracks, this.pendingPeriodId, this.playWhenReady, this.isPlayingAdvancing, this.suppressionReason, this.playbackParameters, this.positionUpdateTimeMs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.lastUpdateTimeMs, this.isSeekingOnly);
    }

    /**
     * The new a factor scales all time since lastUpdateTimeMs, so call withUpdatedCurrentPosition
     * first if time spent at the old speed is to count at that speed.
     */
    public final PlayerState withPlaybackParameters(wd9 playbackParameters) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.repeatMode, this.shuffleEnabled, this.tracks, this.pendingPeriodId, this.playWhenReady, this.isPlayingAdvancing, this.suppressionReason, playbackParameters, this.positionUpdateTimeMs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.lastUpdateTimeMs, this.isSeekingOnly);
    }

    /**
     * Sets playbackState to the argument; the repeatMode field is carried over unchanged. Setting
     * it to 3 can make isPlaying() true.
     */
    public final PlayerState withRepeatMode(int playbackState) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.durationUs, playbackState, this.playbackError, this.isLoading, this.repeatMode, this.shuffleEnabled, this.tracks, this.pendingPeriodId, this.playWhenReady, this.isPlayingAdvancing, this.suppressionReason, this.playbackParameters, this.positionUpdateTimeMs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.lastUpdateTimeMs, this.isSeekingOnly);
    }

    public final PlayerState withSeekingOnly(boolean isSeekingOnly) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.repeatMode, this.shuffleEnabled, this.tracks, this.pendingPeriodId, this.playWhenReady, this.isPlayingAdvancing, this.suppressionReason, this.playbackParameters, this.positionUpdateTimeMs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.lastUpdateTimeMs, isSeekingOnly);
    }

    /**
     * Swaps only the timeline; periodId and all positions are kept as they are.
     */
    public final PlayerState withTimeline(w6c timeline) {
        return new PlayerState(timeline, this.periodId, this.startPositionUs, this.durationUs, this.playbackState, this.playbackError, this.isLoading, this.repeatMode, this.shuffleEnabled, this.tracks, this.pendingPeriodId, this.playWhenReady, this.isPlayingAdvancing, this.suppressionReason, this.playbackParameters, this.positionUpdateTimeMs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.lastUpdateTimeMs, this.isSeekingOnly);
    }

    // Reads position and its timestamp as a consistent pair, then extrapolates by elapsed time and speed.
    public final long getEstimatedPosition() {
        // When isPlaying() is false the stored value is returned without extrapolation.
        if (!this.isPlaying()) {
            return this.totalBufferedDurationUs;
        }
        long updateTime;
        long position;
        do {
            updateTime = this.lastUpdateTimeMs;
            position = this.totalBufferedDurationUs;
        } while (updateTime != this.lastUpdateTimeMs);
        // elapsedRealtime is in milliseconds; e.g. 200 ms elapsed at a = 1.5 adds 300 to
        // uuc.S(position) before uuc.I converts the sum back, and the cast drops any fraction.
        long elapsed = SystemClock.elapsedRealtime() - updateTime;
        return uuc.I(uuc.S(position) + (long) (elapsed * this.playbackParameters.a));
    }

    public final boolean isPlaying() {
        // True only for playbackState 3 with playWhenReady set and suppressionReason 0; the
        // initial state fails on both of the first two.
        return this.playbackState == 3 && this.playWhenReady && this.suppressionReason == 0;
    }
}
