/*
 * Animator listener whose behavior depends on which constructor built it. A plain View is shown or
 * hidden (kind 0), an AnimatedView settles its state (kind 1), and an ExpandableView tracks its
 * running animator (kind 2). Android's Animator calls onAnimationEnd after onAnimationCancel, so
 * the ignoreAnimation flag set on cancel is what lets the end handler tell a cancel apart from a
 * normal finish.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * For kind 0 this is the constructor argument and never changes, because cancel goes to the
     * no-op super. For kinds 1 and 2 it records that the current run was cancelled.
     */
    public boolean ignoreAnimation;
    public final Object target;

    public VisibilityAnimatorListener(View view, boolean ignoreAnimation) {
        super();
        this.kind = 0;
        this.target = view;
        this.ignoreAnimation = ignoreAnimation;
    }

    public VisibilityAnimatorListener(ExpandableView expandableView) {
        super();
        this.kind = 2;
        this.target = expandableView;
    }

    public VisibilityAnimatorListener(AnimatedView animatedView) {
        super();
        this.kind = 1;
        this.target = animatedView;
        this.ignoreAnimation = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Kind 1 has no start handling and falls to the default branch.
        switch (this.kind) {
            case 0:
                // Visibility 0 is View.VISIBLE. Kind 0 shows the view at the start only when built
                // with true.
                if (this.ignoreAnimation) {
                    ((View) this.target).setVisibility(0);
                }
                return;
            case 2:
                ExpandableView expandableView = (ExpandableView) this.target;
                expandableView.contentView.setVisibility(0, false);
                // The running animator is kept on the view so that other code can see an animation
                // is in progress.
                expandableView.state = 1;
                expandableView.animator = animation;
                // Cleared at each start, so a cancel from an earlier run can't suppress this run's
                // end handling.
                this.ignoreAnimation = false;
                break;
            default:
                super.onAnimationStart(animation);
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Kind 0 ignores cancels, so its end handler still runs according to the constructor flag.
        switch (this.kind) {
            case 1:
                this.ignoreAnimation = true;
                break;
            case 2:
                this.ignoreAnimation = true;
                break;
            default:
                super.onAnimationCancel(animation);
        }

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                // Visibility 4 is View.INVISIBLE. Kind 0 hides the view at the end only when built
                // with false, the opposite of the start rule.
                if (!this.ignoreAnimation) {
                    ((View) this.target).setVisibility(4);
                }
                break;
            case 1:
                AnimatedView animatedView = (AnimatedView) this.target;
                // After a cancel, the flag is reset and the state is left alone, so whatever
                // cancelled the animation decides the next state.
                if (this.ignoreAnimation) {
                    this.ignoreAnimation = false;
                } else if ((Float) animatedView.animator.getAnimatedValue() == 0.0F) {
                    animatedView.animationState = 0;
                    animatedView.updateState(0);
                } else {
                    animatedView.animationState = 2;
                    animatedView.view.invalidate();
                }
                break;
            default:
                // The default branch is kind 2. Its state and animator are cleared whether or not
                // it was cancelled, but the content is hidden only on a normal finish.
                ExpandableView expandableView = (ExpandableView) this.target;
                expandableView.state = 0;
                expandableView.animator = null;
                if (!this.ignoreAnimation) {
                    expandableView.contentView.setVisibility(4, false);
                }
        }

    }
}
