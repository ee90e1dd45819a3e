/*
 * Animates a sibling view's margin while a side sheet moves. On each animation frame, the margin
 * is interpolated between startMargin and 0 by the animated fraction. The result is applied to the
 * view's layout params through the behaviour's a field, and a layout pass is then requested.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final int startMargin;
    public final View view;
    public final ViewGroup.MarginLayoutParams viewLayoutParams;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        SideSheetEdgeHandler edgeHandler = this.behavior.a;
        float animatedFraction = animation.getAnimatedFraction();
        int i = this.startMargin;
        edgeHandler.updateSiblingMargin(this.viewLayoutParams, AnimationInterpolators.lerpInt(i, animatedFraction, 0));
        // Changing layout params does not re-lay out the view by itself, so each frame asks for
        // layout to show the new margin.
        this.view.requestLayout();
    }

    public SideSheetAnimatorUpdateListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.viewLayoutParams = marginLayoutParams;
        this.startMargin = i;
        this.view = view;
    }
}
