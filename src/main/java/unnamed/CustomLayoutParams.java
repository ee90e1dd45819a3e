/*
 * Extends LinearLayout.LayoutParams with three mutable per-child fields: an int order, an action
 * handler and an interpolator. The constructors leave these at 0 and null, and each constructor
 * only forwards its arguments to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class CustomLayoutParams extends LinearLayout.LayoutParams {

    public int order;

    public InAppActionHandler actionHandler;

    public Interpolator interpolator;

    public CustomLayoutParams(int width, int height) {
        super(width, height);
    }

    public CustomLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams params) {
        super(params);
    }

    public CustomLayoutParams(LinearLayout.LayoutParams params) {
        super(params);
    }
}
