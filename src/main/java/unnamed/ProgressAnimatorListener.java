/*
 * Animator listener whose behaviour is chosen by a type code. For type 1, ending finishes the
 * owning ProgressAnimator and passes its drawable to the animation callback if one is set. For
 * type 0, each repeat advances the colour index. All other combinations only call the superclass.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressAnimatorListener extends AnimatorListenerAdapter
{
	public final int type;
	public final ProgressAnimator owner;

	public ProgressAnimatorListener(ProgressAnimator progressAnimator, int i) {
		this.type = i;
		this.owner = progressAnimator;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		switch (this.type) {
			case 1:
				super.onAnimationEnd(animator);
				ProgressAnimator progressAnimator = this.owner;
				progressAnimator.finishAnimation();
				BaseAnimatorListener baseAnimatorListener = progressAnimator.animationCallback;
				if (baseAnimatorListener != null) {
					baseAnimatorListener.onAnimationEnd((ProgressDrawable) progressAnimator.drawable);
				}
				break;
			default:
				super.onAnimationEnd(animator);
				break;
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
		switch (this.type) {
			case 0:
				super.onAnimationRepeat(animator);
				ProgressAnimator progressAnimator = this.owner;
				// Advances by the number of steps and wraps at the colour count: with four steps
				// and three colours, index 2 becomes (2 + 4) % 3 = 0. An empty colour array throws
				// ArithmeticException.
				progressAnimator.colorIndex = (progressAnimator.colorIndex + ProgressAnimator.STEPS.length) % progressAnimator.spec.values.length;
				break;
			default:
				super.onAnimationRepeat(animator);
				break;
		}
	}
}
