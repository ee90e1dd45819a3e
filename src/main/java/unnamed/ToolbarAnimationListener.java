/*
 * Animator update listener with two modes picked by the constructor used. The AppBarLayout
 * constructor sets kind 0, which blends a color from each animated float; the DisplaySize
 * constructor sets kind 1, which moves a view between two ViewDimension states by the animated
 * fraction. The four Object fields hold each mode's arguments and are cast back in the matching
 * method.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class ToolbarAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final Object target;

    public final Object tintOrView;

    public final Object startValue;

    public final Object endValue;

    public ToolbarAnimationListener(DisplaySize target, AnimationHelper animationHelper, View view, ViewDimension start, ViewDimension end) {
        this.kind = 1;
        this.target = target;
        this.tintOrView = view;
        this.startValue = start;
        this.endValue = end;
    }

    public ToolbarAnimationListener(AppBarLayout toolbar, ColorStateList float1, MaterialShapeDrawable start, Integer end) {
        this.kind = 0;
        this.target = toolbar;
        this.tintOrView = float1;
        this.startValue = start;
        this.endValue = end;
    }

    private final void updateLiftColor(ValueAnimator animation) {
        AppBarLayout layout = (AppBarLayout) this.target;
        ColorStateList list = (ColorStateList) this.tintOrView;
        MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) this.startValue;
        Integer color = (Integer) this.endValue;
        AbstractCollection list1 = layout.s;
        ArrayList list2 = layout.r;
        // The animator must produce Float values; the blend mixes layout.w with the tint's default
        // color at that value, and the result goes to shapeDrawable.u as a one-color
        // ColorStateList.
        int colorNew = ColorBlending.blend(layout.w, ((Float) animation.getAnimatedValue()).floatValue(), list.getDefaultColor());
        shapeDrawable.u(ColorStateList.valueOf(colorNew));
        // layout.x receives the same color only when it and layout.y are set and layout.y equals
        // the color passed in.
        if (layout.x != null && layout.y != null && layout.y.equals(color)) {
            layout.x.setTint(colorNew);
        }
        if (!list2.isEmpty()) {
            Iterator<Object> iterator2 = list2.iterator();
            while (iterator2.hasNext()) {
                Object object = iterator2.next();
                if (object != null) {
                    Assertions.fail();
                    return;
                } else {
                    if (shapeDrawable.b.c != null) {
                        throw null;
                    }
                }
            }
        }
        if (list1.isEmpty() == false) {
            Iterator iterator4;
            iterator4 = list1.iterator();
            if (iterator4.hasNext()) {
                throw ComposerUtils.castFailure(iterator4);
            }
        }
    }

    private final void updateViewBounds(ValueAnimator animation) {
        DisplaySize displaySize = (DisplaySize) this.target;
        View view = (View) this.tintOrView;
        ViewDimension start = (ViewDimension) this.startValue;
        ViewDimension end = (ViewDimension) this.endValue;
        // getClass throws NullPointerException for a null animator before any view changes.
        animation.getClass();
        switch (displaySize) {
            // MINIMISED passes end before start, the reverse of FULLSCREEN, so the same fraction
            // moves the view in the opposite direction.
            case MINIMISED:
                AnimationHelper.applyFraction(view, end, start, animation.getAnimatedFraction());
                return;
            case FULLSCREEN:
                AnimationHelper.applyFraction(view, start, end, animation.getAnimatedFraction());
                return;
            default:
                CompatUtils.throwNoWhenBranchMatched();
                return;
        }
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Kind 0 is set only by the AppBarLayout constructor; any other value takes the
        // view-bounds path.
        switch (this.kind) {
            case 0:
                updateLiftColor(animation);
                return;
            default:
                updateViewBounds(animation);
                return;
        }
    }
}
