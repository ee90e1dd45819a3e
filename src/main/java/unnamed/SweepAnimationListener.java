package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Animator listener attached to sweep and crossfade animations.
 *
 * <p>On sweep end (any mode other than {@code 0}), starts the crossfade phase.
 * On crossfade end (mode {@code 0}), resets progress to {@code 0f} and either:
 * <ul>
 *   <li>goes idle if {@code repeatMode == NONE}, or</li>
 *   <li>schedules a restart after the configured delay</li>
 * </ul>
 */
public final class SweepAnimationListener extends AnimatorListenerAdapter {

    public final int mode;
    public final IndeterminateProgressDrawable owner;

    public SweepAnimationListener(IndeterminateProgressDrawable owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Mode 0 belongs to the crossfade animator created below; any other value belongs to the
        // sweep animator.
        int i = this.mode;
        IndeterminateProgressDrawable owner = this.owner;
        // Calling getClass() here only checks for null; a null animator throws a
        // NullPointerException.
        animator.getClass();
        switch (i) {
            case 0:
                // A state other than CROSSFADE means the cycle has already moved on, so this end
                // event changes nothing.
                if (owner.state == AnimationPhase.CROSSFADE) {
                    owner.progress = 0f;
                    owner.fadeProgress = 0f;
                    owner.state = AnimationPhase.DELAY;

                    // Apply repeat config
                    BgArrowAnimationConfig spec = owner.spec;
                    if (spec.repeatMode == DelayMode.NONE) {
                        owner.state = AnimationPhase.IDLE;
                    } else {
                        // The state stays DELAY until this runnable runs on the owner's handler
                        // after repeatDelayMs.
                        owner.restartRunnable = new SweepRestartRunnable(owner);
                        owner.handler.postDelayed(owner.restartRunnable, spec.repeatDelayMs);
                    }
                    return;
                }
                return;

            default:
                // A sweep that ends outside the SWEEP state does not start a crossfade.
                if (owner.state == AnimationPhase.SWEEP) {
                    owner.state = AnimationPhase.CROSSFADE;
                    owner.fadeProgress = 0f;
                    ValueAnimator reverseAnimator = ValueAnimator.ofFloat(0f, 1f);
                    long duration = owner.spec.colorResetDurationMs;
                    // The crossfade lasts at least 200 ms, so a colorResetDurationMs of 120 gives
                    // 200 and 350 stays 350.
                    if (duration < 200) {
                        duration = 200;
                    }
                    reverseAnimator.setDuration(duration);
                    reverseAnimator.setInterpolator(new LinearInterpolator());
                    reverseAnimator.addUpdateListener(new ProgressUpdateListener(owner, 1));
                    // This mode 0 listener closes the cycle when the crossfade ends.
                    reverseAnimator.addListener(new SweepAnimationListener(owner, 0));
                    reverseAnimator.start();
                    owner.reverseAnimator = reverseAnimator;
                    return;
                }
                return;
        }
    }
}
