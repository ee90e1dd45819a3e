/*
 * Click handler for the share screenshot popup, where one class serves both buttons according to
 * actionKind. Kind 0 reports don't-show-again and any other kind reports share.
 */
package unnamed;

import android.view.View;

public final class PromptClickListener implements android.view.View.OnClickListener {

    public final int actionKind;
    public final ShareScreenshotPopupView owner;

    public PromptClickListener(ShareScreenshotPopupView owner, int actionKind) {
        this.actionKind = actionKind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionKind = this.actionKind;
        ShareScreenshotPopupView owner = this.owner;
        switch (actionKind) {
            case 0: {
                // The listener is looked up at click time and may be null, in which case the click
                // does nothing.
                ScreenShareListener listener = owner.getListener();
                if (listener != null) {
                    listener.didClickDontShowAgain();
                }
                break;
            }
            default: {
                ScreenShareListener listener = owner.getListener();
                if (listener != null) {
                    listener.didClickShare();
                }
                break;
            }
        }
    }
}
