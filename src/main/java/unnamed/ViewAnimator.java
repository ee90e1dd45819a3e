package unnamed;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

/** Short view animations of the order forms: fading a view and flashing a label's text colour. */
public final class ViewAnimator {

    private ViewAnimator() {
    }

    /** Fades {@code view} from {@code from} to {@code to} alpha after {@code delay} ms. */
    public static Animator animateAlpha(View view, float from, float to, long duration, long delay,
            Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        return start(animator, duration, delay, listener);
    }

    /** Turns the text colour of {@code view} from {@code from} to {@code to} after {@code delay} ms. */
    public static Animator animateTextColor(TextView view, int from, int to, long duration, long delay,
            Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "textColor", from, to);
        animator.setEvaluator(new ArgbEvaluator());
        return start(animator, duration, delay, listener);
    }

    private static Animator start(ObjectAnimator animator, long duration, long delay, Animator.AnimatorListener listener) {
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }
}
