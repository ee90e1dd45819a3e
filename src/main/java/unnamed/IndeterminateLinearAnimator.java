/*
 * Runs an indeterminate linear progress animation by animating one fraction property from 0 to 1
 * over spec.n times 1800 ms. u() builds the animators lazily, resets every segment to the first
 * color and starts a looping start animator. s() stops that loop and, if the drawable is visible,
 * plays a one-shot end animator from the current fraction to 1. d() cancels only the looping
 * animator, n() reapplies durations after the spec changes, and q() and v() set and clear the
 * completion callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class IndeterminateLinearAnimator extends IndicatorAnimatorBase {
    public static final int[] LINE1_OFFSETS = {533, 567, 850, 750};
    public static final int[] LINE2_OFFSETS = {1267, 1000, 333, 0};
    public static final AnimatorProperty FRACTION_PROPERTY = new AnimatorProperty("animationFraction", 11, Float.class);
    public final Interpolator[] interpolators;
    public final LinearSpec spec;
    /**
     * Current position within one cycle, between 0 and 1; s() reads it to size the final run.
     */
    public float fraction;
    public ObjectAnimator startAnimator;
    public ObjectAnimator endAnimator;
    public AnimationCompleteCallback animationCallback;
    public int segmentIndex = 0;
    public boolean finishing;

    public IndeterminateLinearAnimator(Context context, LinearSpec spec) {
        super(2);
        this.animationCallback = null;
        this.spec = spec;
        this.interpolators = new Interpolator[]{AnimationUtils.loadInterpolator(context, InterpolatorRes.linear_indeterminate_line1_head_interpolator), AnimationUtils.loadInterpolator(context, InterpolatorRes.linear_indeterminate_line1_tail_interpolator), AnimationUtils.loadInterpolator(context, InterpolatorRes.linear_indeterminate_line2_head_interpolator), AnimationUtils.loadInterpolator(context, InterpolatorRes.linear_indeterminate_line2_tail_interpolator)};
    }

    @Override
    public final void d() {
        Animator animator = this.startAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void n() {
        initAnimators();
        // With spec.n = 0.5, both animators get 900 ms.
        this.startAnimator.setDuration((long) (this.spec.n * 1800.0f));
        this.endAnimator.setDuration((long) (this.spec.n * 1800.0f));
        resetColors();
    }

    @Override
    public final void q(IndicatorAnimationListener callback) {
        this.animationCallback = callback;
    }

    @Override
    public final void s() {
        ObjectAnimator objectAnimator = this.endAnimator;
        // Calling s() again while the end animator is running does nothing, so the finishing run
        // is not restarted.
        if (objectAnimator != null && !objectAnimator.isRunning()) {
            d();
            if (((ProgressDrawable) this.a).isVisible()) {
                // The remaining part of the cycle plays at the base rate regardless of spec.n: at
                // fraction 0.25 it runs 0.75 * 1800 = 1350 ms.
                this.endAnimator.setFloatValues(this.fraction, 1.0f);
                this.endAnimator.setDuration((long) ((1.0f - this.fraction) * 1800.0f));
                this.endAnimator.start();
            }
        }
    }

    @Override
    public final void u() {
        initAnimators();
        resetColors();
        this.startAnimator.start();
    }

    @Override
    public final void v() {
        this.animationCallback = null;
    }

    /**
     * Each animator is created once and reused by later calls.
     */
    public final void initAnimators() {
        if (this.startAnimator == null) {
            AnimatorProperty objectAnimator = FRACTION_PROPERTY;
            this.startAnimator = ObjectAnimator.ofFloat(this, objectAnimator, 0.0f, 1.0f);
            this.startAnimator.setDuration((long) (this.spec.n * 1800.0f));
            // A null interpolator makes the animator use linear timing, so the fraction advances
            // evenly, and a repeat count of -1 loops it indefinitely.
            this.startAnimator.setInterpolator(null);
            this.startAnimator.setRepeatCount(-1);
            this.startAnimator.addListener(new IndeterminateAnimatorListener(this, 0));
        }

        if (this.endAnimator == null) {
            AnimatorProperty objectAnimator = FRACTION_PROPERTY;
            // With a single target value, the animator starts from the property's current value;
            // s() replaces the values before starting it.
            this.endAnimator = ObjectAnimator.ofFloat(this, objectAnimator, 1.0f);
            this.endAnimator.setDuration((long) (this.spec.n * 1800.0f));
            this.endAnimator.setInterpolator(null);
            this.endAnimator.addListener(new IndeterminateAnimatorListener(this, 1));
        }
    }

    public final void resetColors() {
        // Resets the segment counter and gives every segment the spec's first color, so each run
        // starts from the same colors.
        this.segmentIndex = 0;
        for (Iterator<ProgressSegment> s = ((ArrayList<ProgressSegment>) this.b).iterator(); s.hasNext(); ) {
            ((ProgressSegment) s.next()).c = this.spec.e[0];
        }
    }

}
