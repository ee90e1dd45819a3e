package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimator {

    public final WeakReference viewRef;

    public ViewAnimator(View view) {
        viewRef = new WeakReference(view);
    }

    public final void animateAlpha(float a) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().alpha(a);
        }
    }

    public final void animateTranslationY(float translationY) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }

    public final void cancelAnimation() {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setAnimationDuration(long duration) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setAnimationListener(ViewAnimationListener listener) {
        View view = (View) viewRef.get();
        if (view != null) {
            if (listener != null) {
                view.animate().setListener(new AnimatorListenerBridge(3, listener, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }

}
