/*
 * Serves as one ValueAnimator update listener for several widgets, with the kind fixed at
 * construction selecting how target is cast and how the animated value is applied. Target must be
 * of the type its kind expects, or the cast in onAnimationUpdate throws ClassCastException. Any
 * kind outside 0 to 5 is treated as a TextInputLayout target.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimationUpdater(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 0:
                // Kind 0 writes the float into el7.j only when it changed, then sets both flags
                // and invalidates, so redraws happen only on a real change and are skipped while j
                // is absent.
                float fFloatValue = (Float) animator.getAnimatedValue();
                gl7 gl7Var = ((BottomSheetBehavior) this.target).j;
                if (gl7Var != null) {
                    el7 el7Var = gl7Var.b;
                    if (el7Var.j != fFloatValue) {
                        el7Var.j = fFloatValue;
                        gl7Var.f = true;
                        gl7Var.g = true;
                        gl7Var.invalidateSelf();
                    }
                }
                break;
            case 1:
                ((CollapsingToolbarLayout) this.target).setScrimAlpha(((Integer) animator.getAnimatedValue()).intValue());
                break;
            case 2:
                float fFloatValue2 = (Float) animator.getAnimatedValue();
                f94 f94Var = (f94) this.target;
                // Maps a 0 to 1 float onto 0 to 255 alpha; 0.5 gives 127.5, truncated to 127.
                int i2 = (int) (255.0f * fFloatValue2);
                f94Var.c.setAlpha(i2);
                f94Var.d.setAlpha(i2);
                f94Var.s.invalidate();
                break;
            case 3:
                ((fj6) this.target).m = animator.getAnimatedFraction();
                break;
            case 4:
                Drawable2 drawable2 = (Drawable2) this.target;
                r92 r92Var = drawable2.n;
                if (r92Var != null) {
                    // Does nothing until n is set; otherwise pushes b.e() into it on every frame.
                    r92Var.s(drawable2.b.e());
                    break;
                }
                break;
            case 5:
                ((TabLayout) this.target).scrollTo(((Integer) animator.getAnimatedValue()).intValue(), 0);
                break;
            // Covers kind 6 and every other unknown kind.
            default:
                ((TextInputLayout) this.target).w0.A((Float) animator.getAnimatedValue());
                break;
        }
    }
}
