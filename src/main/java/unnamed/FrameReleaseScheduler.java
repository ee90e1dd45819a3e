/*
 * Decides for each decoded video frame whether and when to release it, fills a FrameReleaseTiming
 * with its early time and adjusted release time, and returns an action code from 0 to 5.
 * decideFrameRelease feeds each new presentation time into the FrameSyncHelper's two frame-rate
 * matchers, smooths the release time against the previous frame's, and snaps it to sampled vsyncs.
 * An adjustment computed for one frame is kept as pending and committed only when the next
 * distinct frame arrives. enable starts vsync sampling and sets the started flag that most timing
 * branches need; setJoining, setSurface and the setters change the state those branches read.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

public final class FrameReleaseScheduler {
    /**
     * Set when a frame is passed on without a usable surface; setSurface clears it and
     * shouldHoldFrame reads it.
     */
    public boolean allowDrop;
    public HandlerFactory clock;

    /**
     * Join window length in milliseconds; setJoining arms a deadline only when it is positive.
     */
    public final long timeoutMs;
    /**
     * Holds microseconds: enable stores msToUs of elapsedRealtime, and strategy 3 subtracts it
     * from a microsecond clock.
     */
    public long joinStartTimeMs;
    public final boolean alwaysRender;
    public final FrameTimingCallback paramFrameCB;
    public final FrameSyncHelper syncHelper;
    /**
     * Joining flag from setJoining; while it is true, an armed deadline does not block the
     * strategy decision and frames are not reported to the callback as joining.
     */
    public boolean framesJoinWrapper;
    /**
     * Divides the presentation-to-position gap; setFrameRate keeps it positive and mirrors it into
     * syncHelper.
     */
    public float playbackSpeed;
    /**
     * Holds elapsedRealtime milliseconds (setJoining adds timeoutMs); the sentinel means no
     * deadline, and shouldHoldFrame clears it once passed.
     */
    public long forceReleaseDeadlineUs;
    /**
     * Started flag, set by enable; without it no release-time smoothing or vsync snapping happens.
     */
    public boolean isYuvRgbYuv = false;
    public boolean hasSurface = false;
    /**
     * First playback position seen after enable; strategy 3 and the adjustment step skip frames
     * whose position still equals it.
     */
    public long firstFrameTimeUs = -9223372036854775807L;
    /**
     * Last presentation time fed to the estimator, so repeated calls for one frame advance the
     * frame index only once.
     */
    public long lastPresentationTimeUs = -9223372036854775807L;
    /**
     * Values 0 to 3 select the release rule in decideFrameRelease; setFrameRateStrategy and
     * setSurface map their inputs onto it.
     */
    public int frameRateStrategy = 0;

    /**
     * Starts with no force-release deadline, playback speed 1 and alwaysRender true; the
     * FrameSyncHelper is built from the context for display access.
     */
    public FrameReleaseScheduler(final Context context, final FrameTimingCallback frameTimingCallback, long timeoutMs) {
        this.forceReleaseDeadlineUs = -9223372036854775807L;
        this.paramFrameCB = frameTimingCallback;
        this.timeoutMs = timeoutMs;
        this.syncHelper = new FrameSyncHelper(context);
        this.clock = HandlerFactory.INSTANCE;
        this.alwaysRender = true;
        this.playbackSpeed = 1.0f;
    }

    /**
     * Fills {@code frameReleaseInfo} with the timing of the frame and returns the action code for it.
     */
    public final int decideFrameRelease(final long presentationTimeUs, final long positionUs, final long elapsedRealtimeUs, final long streamStartPositionUs, final boolean isDecodeOnlyFrame, final boolean isLastFrame, final FrameReleaseTiming frameReleaseInfo) {
        // baseTimeUs is always rewritten below, but adjustedReleaseTimeNs stays at the sentinel
        // unless the vsync-adjustment path runs.
        frameReleaseInfo.baseTimeUs = -9223372036854775807L;
        frameReleaseInfo.adjustedReleaseTimeNs = -9223372036854775807L;
        // The first position seen after enable becomes the reference for strategy 3 and for
        // skipping adjustment on that position.
        if (this.isYuvRgbYuv && this.firstFrameTimeUs == -9223372036854775807L) {
            this.firstFrameTimeUs = positionUs;
        }
        // The estimator and frame index advance once per distinct presentation time; a repeated
        // call for the same frame skips this block.
        if (this.lastPresentationTimeUs != presentationTimeUs) {
            final FrameSyncHelper syncHelper = this.syncHelper;
            // Commits the pending values stored by the previous frame's adjustment, so smoothing
            // always measures from the last frame actually adjusted.
            long pendingFrameIndex = syncHelper.pendingLastAdjustedFrameIndex;
            if (pendingFrameIndex != -1L) {
                syncHelper.lastAdjustedFrameIndex = pendingFrameIndex;
                syncHelper.lastAdjustedReleaseTimeNs = syncHelper.pendingLastAdjustedReleaseTimeNs;
                syncHelper.lastAdjustedPresentationTimeUs = syncHelper.pendingLastPresentationTimeUs;
                syncHelper.lastSnapBiasNs = syncHelper.snapBiasNs;
            }
            syncHelper.frameIndex += 1L;
            FrameRateEstimator estimator = syncHelper.frameRateEstimator;
            // Microseconds to nanoseconds, e.g. 33,333 us becomes 33,333,000 ns.
            long presentationTimeNs = presentationTimeUs * 1000L;
            estimator.currentMatcher.onNextFrame(presentationTimeNs);
            // While the current matcher is synced, no candidate is tracked. Otherwise the
            // candidate is restarted from the previous frame time when switching begins or when
            // its latest frame was flagged as an outlier, and is then fed the current frame.
            if (estimator.currentMatcher.isSynced()) {
                estimator.switchingMatcher = false;
            } else if (estimator.lastFramePresentationTimeNs != -9223372036854775807L) {
                if (estimator.switchingMatcher) {
                    FrameRateMatcher candidate = estimator.candidateMatcher;
                    long frameCount = candidate.frameCount;
                    // The outlier flags form a 15-slot ring indexed by (frameCount - 1) % 15, so
                    // after 16 frames slot 0 holds the latest flag; an empty matcher counts as no
                    // outlier.
                    if (frameCount == 0L ? false : candidate.recentFrameOutlierFlags[(int) ((frameCount - 1L) % 15L)]) {
                        estimator.candidateMatcher.reset();
                        estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
                    }
                } else {
                    estimator.candidateMatcher.reset();
                    estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
                }
                estimator.switchingMatcher = true;
                estimator.candidateMatcher.onNextFrame(presentationTimeNs);
            }
            // Once the candidate syncs it becomes current, and the old current is reused as the
            // next candidate.
            if (estimator.switchingMatcher && estimator.candidateMatcher.isSynced()) {
                FrameRateMatcher previous = estimator.currentMatcher;
                estimator.currentMatcher = estimator.candidateMatcher;
                estimator.candidateMatcher = previous;
                estimator.switchingMatcher = false;
            }
            estimator.lastFramePresentationTimeNs = presentationTimeNs;
            // Counts consecutive frames without a synced rate, back to zero as soon as the current
            // matcher syncs.
            estimator.framesWithoutSyncCount = estimator.currentMatcher.isSynced() ? 0 : estimator.framesWithoutSyncCount + 1;
            syncHelper.updateSurfaceMediaFrameRate();
            this.lastPresentationTimeUs = presentationTimeUs;
        }

        // Time until the frame is due, scaled by speed: presentation 1,100,000 us at position
        // 1,000,000 us and speed 2.0 gives 50,000 us.
        long baseTimeUs = (long) ((double) (presentationTimeUs - positionUs) / this.playbackSpeed);
        // After enable, the time since the caller sampled elapsedRealtimeUs is subtracted; with
        // 5,000 us passed, 50,000 us becomes 45,000 us.
        if (this.isYuvRgbYuv) {
            this.clock.getClass();
            baseTimeUs -= Constants5.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
        }
        frameReleaseInfo.baseTimeUs = baseTimeUs;
        // A decode-only frame that is not the last one returns 3 at once.
        if (!isDecodeOnlyFrame || isLastFrame) {
            // With no surface while alwaysRender is true, the else branch asks the callback as
            // joining: 4 if ignored, 3 if started and under 30 ms early, otherwise 5 after setting
            // allowDrop.
            if (this.hasSurface || !this.alwaysRender) {
                if (!this.alwaysRender) {
                    this.allowDrop = true;
                }
                boolean releaseNow;
                // An armed force-release deadline outside joining mode stops immediate release;
                // otherwise the strategy decides.
                if (this.forceReleaseDeadlineUs == -9223372036854775807L || this.framesJoinWrapper) {
                    // Strategy 0 releases only after enable, 1 always, 2 once the position reaches
                    // streamStartPositionUs, and 3 under the conditions below; any other value
                    // returns 0.
                    int frameRateStrategy = this.frameRateStrategy;
                    if (frameRateStrategy != 0) {
                        if (frameRateStrategy != 1) {
                            if (frameRateStrategy != 2) {
                                if (frameRateStrategy != 3) {
                                    com.zalmeza.android.fpjs_pro_internal.u8.g();
                                    return 0;
                                }
                                this.clock.getClass();
                                long sinceStartUs = Constants5.msToUs(SystemClock.elapsedRealtime()) - this.joinStartTimeMs;
                                if (!this.isYuvRgbYuv) {
                                    releaseNow = false;
                                } else {
                                    long firstFrameTimeUs = this.firstFrameTimeUs;
                                    // Strategy 3 releases only a frame more than 30 ms late, past
                                    // the first position and over 100,000 us after enable: first
                                    // 0, position 500,000, baseTimeUs -40,000 and 150,000 us since
                                    // start give a release.
                                    if (firstFrameTimeUs == -9223372036854775807L || firstFrameTimeUs == positionUs || baseTimeUs >= -30000L || sinceStartUs <= 100000L) {
                                        releaseNow = false;
                                    } else {
                                        releaseNow = true;
                                    }
                                }
                            } else if (positionUs < streamStartPositionUs) {
                                releaseNow = false;
                            } else {
                                releaseNow = true;
                            }
                        } else {
                            releaseNow = true;
                        }
                    } else {
                        releaseNow = this.isYuvRgbYuv;
                    }
                } else {
                    releaseNow = false;
                }
                // An immediate release returns 0 without computing an adjusted time.
                if (releaseNow) {
                    return 0;
                }
                // Adjustment runs only after enable and once the position has moved off the first
                // recorded one; otherwise the frame gets 5.
                if (this.isYuvRgbYuv && positionUs != this.firstFrameTimeUs) {
                    this.clock.getClass();
                    long nanoTime = System.nanoTime();
                    final FrameSyncHelper syncHelper = this.syncHelper;
                    // Unadjusted target on the nanoTime clock: 45,000 us early becomes now plus
                    // 45,000,000 ns.
                    long releaseTimeNs = frameReleaseInfo.baseTimeUs * 1000L + nanoTime;
                    // With a previous adjusted frame, this frame's release is predicted from it:
                    // frames since then times the average frame duration when synced, or else the
                    // presentation-time gap, divided by speed. Two frames at 33,333,333 ns and
                    // speed 1 give the last release plus 66,666,666 ns. The prediction replaces
                    // the target only within 20 ms; larger drift resets the adjustment.
                    if (syncHelper.lastAdjustedFrameIndex != -1L) {
                        float elapsedNs;
                        float speed;
                        if (syncHelper.frameRateEstimator.currentMatcher.isSynced()) {
                            FrameRateEstimator estimator = syncHelper.frameRateEstimator;
                            long frameDurationNs;
                            if (estimator.currentMatcher.isSynced()) {
                                FrameRateMatcher matcher = estimator.currentMatcher;
                                long matchingFrameCount = matcher.matchingFrameCount;
                                // Average duration of matching frames, or zero when none were
                                // counted.
                                frameDurationNs = matchingFrameCount == 0L ? 0L : matcher.matchingFrameDurationSum / matchingFrameCount;
                            } else {
                                frameDurationNs = -9223372036854775807L;
                            }
                            elapsedNs = (syncHelper.frameIndex - syncHelper.lastAdjustedFrameIndex) * frameDurationNs;
                            speed = syncHelper.playbackSpeed;
                        } else {
                            elapsedNs = (presentationTimeUs - syncHelper.lastAdjustedPresentationTimeUs) * 1000L;
                            speed = syncHelper.playbackSpeed;
                        }
                        long elapsedAdjustedNs = (long) (elapsedNs / speed);
                        long candidateReleaseTimeNs = syncHelper.lastAdjustedReleaseTimeNs + elapsedAdjustedNs;
                        if (Math.abs(releaseTimeNs - candidateReleaseTimeNs) <= 20000000L) {
                            releaseTimeNs = candidateReleaseTimeNs;
                        } else {
                            syncHelper.resetAdjustment();
                        }
                    }
                    // Stored as pending and committed at the next distinct presentation time, so
                    // repeated calls for one frame only overwrite the pending values, not the
                    // smoothing baseline.
                    syncHelper.pendingLastAdjustedFrameIndex = syncHelper.frameIndex;
                    syncHelper.pendingLastAdjustedReleaseTimeNs = releaseTimeNs;
                    syncHelper.pendingLastPresentationTimeUs = presentationTimeUs;
                    // Snap the release time to the closest sampled vsync.
                    VsyncSampler sampler = syncHelper.vsyncSampler;
                    if (sampler != null) {
                        long sampledVsyncTimeNs = sampler.sampledVsyncTimeNs;
                        long vsyncDurationNs = syncHelper.vsyncSampler.vsyncDurationNs;
                        if (sampledVsyncTimeNs != -9223372036854775807L && vsyncDurationNs != -9223372036854775807L) {
                            // Finds the two sampled vsyncs around the target. With a vsync at 0, a
                            // 16 ms period and a 40 ms target, integer division gives 32, and
                            // since 40 > 32 the pair becomes 32 and 48.
                            long snappedAfterNs = (releaseTimeNs - sampledVsyncTimeNs) / vsyncDurationNs * vsyncDurationNs + sampledVsyncTimeNs;
                            long snappedBeforeNs;
                            if (releaseTimeNs <= snappedAfterNs) {
                                snappedBeforeNs = snappedAfterNs - vsyncDurationNs;
                            } else {
                                snappedBeforeNs = snappedAfterNs;
                                snappedAfterNs += vsyncDurationNs;
                            }
                            long afterDiffNs = snappedAfterNs - releaseTimeNs;
                            long beforeDiffNs = releaseTimeNs - snappedBeforeNs;
                            // abs measures how far the target sits from the midpoint of the two
                            // vsyncs. Very near the midpoint, a quarter-period bias is kept from
                            // the last frame or chosen toward the nearer vsync, so consecutive
                            // frames do not flip between vsyncs; a little farther out it is
                            // cleared; close to one vsync the previous bias is reused.
                            long abs = Math.abs(afterDiffNs - beforeDiffNs);
                            if (abs < vsyncDurationNs / 2L) {
                                long quarterVsyncNs = vsyncDurationNs / 4L;
                                if (abs < quarterVsyncNs) {
                                    long lastSnapBiasNs = syncHelper.lastSnapBiasNs;
                                    if (lastSnapBiasNs != 0L) {
                                        syncHelper.snapBiasNs = lastSnapBiasNs;
                                    } else {
                                        syncHelper.snapBiasNs = afterDiffNs < beforeDiffNs ? -quarterVsyncNs : quarterVsyncNs;
                                    }
                                } else {
                                    syncHelper.snapBiasNs = 0L;
                                }
                            } else {
                                syncHelper.snapBiasNs = syncHelper.lastSnapBiasNs;
                            }
                            // A positive bias favours the earlier vsync. In the example both
                            // differences are 8 ms and the bias becomes +4, so 12 >= 8 picks 32
                            // ms, and subtracting 80% of the period (12.8 ms) gives a 19.2 ms
                            // release target.
                            releaseTimeNs = (afterDiffNs + syncHelper.snapBiasNs >= beforeDiffNs ? snappedBeforeNs : snappedAfterNs) - vsyncDurationNs * 80L / 100L;
                        }
                    }
                    frameReleaseInfo.adjustedReleaseTimeNs = releaseTimeNs;
                    // baseTimeUs becomes the microseconds from now until the adjusted release.
                    long earlyUs = frameReleaseInfo.baseTimeUs = (releaseTimeNs - nanoTime) / 1000L;
                    boolean joining;
                    // Joining means a force-release deadline is armed and joining mode is off.
                    if (this.forceReleaseDeadlineUs != -9223372036854775807L && !this.framesJoinWrapper) {
                        joining = true;
                    } else {
                        joining = false;
                    }
                    // The callback can skip the frame, which returns 4.
                    if (this.paramFrameCB.shouldIgnoreFrame(earlyUs, positionUs, isLastFrame, joining)) {
                        return 4;
                    }
                    long updatedEarlyUs = frameReleaseInfo.baseTimeUs;
                    // More than 30 ms late and not the last frame: 3 while joining, otherwise 2.
                    if (updatedEarlyUs < -30000L && !isLastFrame) {
                        if (joining) {
                            return 3;
                        }
                        return 2;
                    }
                    // Due within 50 ms returns 1; anything later falls through to 5.
                    if (updatedEarlyUs <= 50000L) {
                        return 1;
                    }
                }
                return 5;
            }
            else {
                if (!this.paramFrameCB.shouldIgnoreFrame(baseTimeUs, positionUs, isLastFrame, true)) {
                    if (this.isYuvRgbYuv && frameReleaseInfo.baseTimeUs < 30000L) {
                        return 3;
                    }
                    this.allowDrop = true;
                    return 5;
                }
                return 4;
            }
        }
        else {
            return 3;
        }
    }

    /**
     * Tells whether to hold the current frame. With b set, strategy 3, or an earlier drop without
     * a usable surface, ends any deadline and answers true. Otherwise an armed deadline answers
     * true until elapsedRealtime reaches it, then is cleared and false is returned.
     */
    public final boolean shouldHoldFrame(final boolean b) {
        if (b && (this.frameRateStrategy == 3 || (this.allowDrop && (!this.hasSurface || !this.alwaysRender)))) {
            this.forceReleaseDeadlineUs = -9223372036854775807L;
            return true;
        }
        if (this.forceReleaseDeadlineUs != -9223372036854775807L) {
            this.clock.getClass();
            if (SystemClock.elapsedRealtime() < this.forceReleaseDeadlineUs) {
                return true;
            }
            this.forceReleaseDeadlineUs = -9223372036854775807L;
        }
        return false;
    }

    /**
     * Stores the joining flag and arms a deadline timeoutMs ahead in elapsedRealtime milliseconds;
     * a timeout of zero or less leaves none.
     */
    public final void setJoining(final boolean framesJoinWrapper) {
        this.framesJoinWrapper = framesJoinWrapper;
        if (this.timeoutMs > 0L) {
            this.clock.getClass();
            this.forceReleaseDeadlineUs = SystemClock.elapsedRealtime() + this.timeoutMs;
            return;
        }
        this.forceReleaseDeadlineUs = -9223372036854775807L;
    }

    /**
     * Must run before the smoothing and vsync paths of decideFrameRelease do anything: it sets the
     * started flag and join start time, resets smoothing and starts vsync sampling.
     */
    public final void enable() {
        this.isYuvRgbYuv = true;
        this.clock.getClass();
        this.joinStartTimeMs = Constants5.msToUs(SystemClock.elapsedRealtime());
        final FrameSyncHelper syncHelper = this.syncHelper;
        syncHelper.started = true;
        syncHelper.resetAdjustment();
        // Sampling needs the display service and a Choreographer; if either is unavailable,
        // vsyncSampler stays null and release times are smoothed but not snapped.
        DisplayManager displayManager = (DisplayManager) syncHelper.context.getSystemService("display");
        VsyncSampler sampler = null;
        sampling: {
            if (displayManager != null) {
                Choreographer choreographer;
                try {
                    choreographer = Choreographer.getInstance();
                }
                catch (RuntimeException ex) {
                    Logger7.warn("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", ex);
                    break sampling;
                }
                // API 33 and later use a separate sampler implementation.
                sampler = ((Build.VERSION.SDK_INT >= 33) ? new Api33VsyncSampler(choreographer, displayManager) : new LegacyVsyncSampler(choreographer, displayManager));
            }
        }
        syncHelper.vsyncSampler = sampler;
        if (sampler != null) {
            sampler.start();
        }
        syncHelper.updateSurfacePlaybackFrameRate(false);
    }

    /**
     * Maps 0 to 1 and 1 to 0; 2 caps the current strategy at 2, so 3 becomes 2 and 0 or 1 stay;
     * other inputs return before the adjustment reset.
     */
    public final void setFrameRateStrategy(final int strategy) {
        switch (strategy) {
            case 0: {
                this.frameRateStrategy = 1;
                break;
            }
            case 1: {
                this.frameRateStrategy = 0;
                break;
            }
            case 2: {
                this.frameRateStrategy = Math.min(this.frameRateStrategy, 2);
                break;
            }
            default: {
                com.zalmeza.android.fpjs_pro_internal.u8.g();
                return;
            }
        }
        this.syncHelper.resetAdjustment();
    }

    /**
     * Records its argument as the sync helper's format frame rate and restarts rate estimation
     * from scratch, so the next frame starts fresh matching.
     */
    public final void setPlaybackSpeed(final float frameRate) {
        final FrameSyncHelper syncHelper = this.syncHelper;
        syncHelper.formatFrameRate = frameRate;
        FrameRateEstimator estimator = syncHelper.frameRateEstimator;
        estimator.currentMatcher.reset();
        estimator.candidateMatcher.reset();
        estimator.switchingMatcher = false;
        estimator.lastFramePresentationTimeNs = -9223372036854775807L;
        estimator.framesWithoutSyncCount = 0;
        syncHelper.updateSurfaceMediaFrameRate();
    }

    /**
     * Clears drop state and, when the surface object differs, moves the frame-rate hint to the new
     * surface; the strategy is capped at 1, so 2 or 3 fall back to 1.
     */
    public final void setSurface(final Surface surface) {
        this.hasSurface = (surface != null);
        this.allowDrop = false;
        final FrameSyncHelper syncHelper = this.syncHelper;
        if (syncHelper.surface != surface) {
            syncHelper.clearSurfaceFrameRate();
            syncHelper.surface = surface;
            syncHelper.updateSurfacePlaybackFrameRate(true);
        }
        this.frameRateStrategy = Math.min(this.frameRateStrategy, 1);
    }

    /**
     * Sets the speed used for scaling; it must be positive, and an unchanged value skips the
     * surface update.
     */
    public final void setFrameRate(final float speed) {
        Preconditions2.checkArgument(speed > 0.0f);
        if (speed == this.playbackSpeed) {
            return;
        }
        this.playbackSpeed = speed;
        final FrameSyncHelper syncHelper = this.syncHelper;
        syncHelper.playbackSpeed = speed;
        syncHelper.updateSurfacePlaybackFrameRate(false);
    }
}
