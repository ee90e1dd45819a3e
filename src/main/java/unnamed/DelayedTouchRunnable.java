/*
 * Runnable whose kind picks one of two touch actions on a target view. Kind 0 asks the view's
 * parent to stop intercepting touches. Any other kind resets the target and, when a long press
 * applies, cancels the view's own touch handling and records the long press.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class DelayedTouchRunnable implements Runnable {
    public final int kind;
    public final TouchTarget target;

    public DelayedTouchRunnable(TouchTarget touchTarget, int i) {
        this.kind = i;
        this.target = touchTarget;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TouchTarget touchTarget = this.target;
        switch (i) {
            case 0:
                ViewParent parent = touchTarget.view.getParent();
                // Does nothing if the view has no parent.
                if (parent == null) {
                    return;
                }
                parent.requestDisallowInterceptTouchEvent(true);
                return;
            default:
                touchTarget.reset();
                View view = touchTarget.view;
                if (view.isEnabled() && !view.isLongClickable() && touchTarget.canLongPress()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is MotionEvent.ACTION_CANCEL at 0,0, sent so the view drops its
                    // pending press; the event is recycled after dispatch.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                    touchTarget.hasLongPressed = true;
                    return;
                }
                return;
        }
    }
}
