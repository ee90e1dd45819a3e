/*
 * Animation callbacks for progress indicators and tinted animated drawables, where the mode field
 * picks the behaviour. Mode 2 applies a tint when the animation starts. On end, modes 0 and 1
 * update the target indicator and every other mode restores the tint list.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class IndicatorAnimationListener extends BaseAnimatorListener {
    /**
     * Selects the branch in both callbacks: 0 and 1 expect the target to be a progress indicator,
     * other values expect a TintableState.
     */
    public final int mode;
    public final View target;

    public IndicatorAnimationListener(View view, int i) {
        super();
        this.mode = i;
        this.target = view;
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        switch (this.mode) {
            case 2:
                super.onAnimationStart(drawable);
                TintableState tintableAnimatedVectorDrawableState = (TintableState) this.target;
                ColorStateList tintList = tintableAnimatedVectorDrawableState.tintList;
                if (tintList != null) {
                    // The color matching the target's current state set is used, falling back to
                    // the list's default color when no state matches.
                    int color = tintList.getColorForState(tintableAnimatedVectorDrawableState.stateSet, tintList.getDefaultColor());
                    drawable.setTint(color);
                    return;
                }
                return;
            default:
                super.onAnimationStart(drawable);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        int i = this.mode;
        View target = this.target;
        switch (i) {
            case 0:
                com.google.android.material.progressindicator.a dotIndicator = (com.google.android.material.progressindicator.a) target;
                dotIndicator.setIndeterminate(false);
                dotIndicator.d(dotIndicator.b);
                return;
            case 1:
                com.google.android.material.progressindicator.a lineIndicator = (com.google.android.material.progressindicator.a) target;
                // When this field is set, visibility is left as it is.
                if (lineIndicator.h) {
                    return;
                }
                lineIndicator.setVisibility(lineIndicator.i);
                return;
            default:
                // Restoring the whole list lets the drawable follow later state changes, unlike
                // the single color applied at start.
                ColorStateList tintList = ((TintableState) target).tintList;
                if (tintList != null) {
                    drawable.setTintList(tintList);
                    return;
                }
                return;
        }
    }
}
