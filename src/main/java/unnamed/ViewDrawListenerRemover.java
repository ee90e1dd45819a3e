/*
 * Global-layout listener that removes a stored draw listener from the view's tree observer; the
 * mode says which listener type to expect.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawListenerRemover
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final ViewTreeObserver.OnDrawListener listener;
    public final View view;

    public ViewDrawListenerRemover(
            ViewTreeObserver.OnDrawListener listener, View view, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        int mode = this.mode;
        View view = this.view;
        ViewTreeObserver.OnDrawListener listener = this.listener;
        // Mode 0 casts the listener to PendingDrawListener and any other mode casts it to
        // io.sentry.android.core.internal.util.h, so a listener of the wrong type throws
        // ClassCastException instead of being removed.
        switch (mode) {
            case 0:
                PendingDrawListener drawListener = (PendingDrawListener) listener;
                // The observer is fetched at layout time rather than stored, so the view's current
                // observer is used.
                view.getViewTreeObserver().removeOnDrawListener(drawListener);
                break;
            default:
                io.sentry.android.core.internal.util.h sentryListener = (io.sentry.android.core.internal.util.h) listener;
                view.getViewTreeObserver().removeOnDrawListener(sentryListener);
        }
    }
}
