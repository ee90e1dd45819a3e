/*
 * Deferred work on a delegate, with mode choosing the job. Mode 0 applies pending flags and ends
 * the transition. Any other mode shows the popup window at the anchor, then either fades the
 * anchor in or makes it fully visible at once.
 */
package unnamed;

import android.view.View;

public final class PopupRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 handles flags, and any other value shows the popup.
     */
    public final int mode;
    public final DelegateImpl popup;

    public PopupRunnable(DelegateImpl popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DelegateImpl appCompatDelegateImpl = this.popup;
        switch (mode) {
            case 0:
                // Bits 1 and 4096 of pendingFlags call applyFlags with 0 and 108 respectively.
                // Both can fire in one pass, bit 1 first.
                if ((appCompatDelegateImpl.pendingFlags & 1) != 0) {
                    appCompatDelegateImpl.applyFlags(0);
                }
                if ((appCompatDelegateImpl.pendingFlags & 4096) != 0) {
                    appCompatDelegateImpl.applyFlags(108);
                }
                // The flags are cleared after applying, so a repeated run does nothing until new
                // flags are set.
                appCompatDelegateImpl.transitioning = false;
                appCompatDelegateImpl.pendingFlags = 0;
                return;
            default:
                appCompatDelegateImpl.popupWindow.showAtLocation(appCompatDelegateImpl.anchorView, 55, 0, 0);
                ViewAnimator viewAnimator = appCompatDelegateImpl.animator;
                if (viewAnimator != null) {
                    // Any running animation is cancelled first so it cannot overlap the new one.
                    viewAnimator.cancelAnimation();
                }
                // The fade runs only when animation is enabled and the content view has been laid
                // out. Otherwise the anchor is shown at full alpha straight away.
                if (appCompatDelegateImpl.animated) {
                    View view = appCompatDelegateImpl.content;
                    if (view != null && view.isLaidOut()) {
                        appCompatDelegateImpl.anchorView.setAlpha(0.0f);
                        ViewAnimator fadeIn = ViewCompatHelper2.animate(appCompatDelegateImpl.anchorView);
                        fadeIn.alpha(1.0f);
                        appCompatDelegateImpl.animator = fadeIn;
                        // The animator is stored so that a later run can cancel it; the listener
                        // gets this runnable with tag 0.
                        fadeIn.setListener(new PopupAnimationListener(this, 0));
                        return;
                    }
                }
                appCompatDelegateImpl.anchorView.setAlpha(1.0f);
                appCompatDelegateImpl.anchorView.setVisibility(0);
                return;
        }
    }
}
