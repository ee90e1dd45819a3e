/*
 * Adapts an animator listener to two optional no-argument callbacks, running onStart when an
 * animation starts and onEnd when it ends; the Drawable passed in is ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

public final class AnimationCallbackAdapter extends BaseAnimatorListener {

    public final Function0 onStart;

    public final Function0 onEnd;

    public AnimationCallbackAdapter(Function0 function0, Function0 function02) {
        this.onStart = function0;
        this.onEnd = function02;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // A null callback is skipped, so callers can pass null for either event and only the other
        // one runs.
        Function0 function0 = this.onEnd;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        Function0 function0 = this.onStart;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
