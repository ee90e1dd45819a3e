/*
 * Turns touches outside a dialog's content area into outside events for that dialog. onTouch
 * rebuilds the content bounds from the rect's offset plus the content view's position and size.
 * Touches inside those bounds are passed on untouched; any other touch is copied, rewritten and
 * handed to Dialog.onTouchEvent.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int touchSlop;
    public final int contentLeft;
    public final int contentTop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.contentLeft = rect.left;
        this.contentTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View contentView = view.findViewById(android.R.id.content);
        // The content view's position is relative to its parent, so the rect's left and top shift
        // it into the touched view's coordinates. For example, an offset of 16 with a child left
        // of 8 and a width of 300 gives the span 24 to 324.
        int left = this.contentLeft + contentView.getLeft();
        int right = left + contentView.getWidth();
        int top = this.contentTop + contentView.getTop();
        int bottom = top + contentView.getHeight();
        if (new RectF((float) left, (float) top, (float) right, (float) bottom).contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false leaves touches inside the content to the normal handlers.
            return false;
        }
        // The copy is rewritten instead of the original, so other consumers of the incoming event
        // still see it unchanged.
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // On newer versions an UP becomes ACTION_OUTSIDE on the copy. Below API 28 the next block
        // overwrites this action with DOWN.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy becomes a DOWN event placed one pixel past the window touch slop,
        // up and to the left. A slop of 8 puts it at (-9, -9), which lies beyond the dialog's
        // negative-slop out-of-bounds test.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            int slop = this.touchSlop;
            outsideEvent.setLocation((float) (-slop - 1), (float) (-slop - 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
