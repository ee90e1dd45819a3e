/*
 * Tears down state that a delegate placed on its host, chosen by the type given at construction.
 * Type 0 clears the host's end icon long-click listener, removes the listener from the end icon
 * view and passes that view with null to PushUtils.updateClickableState. Every other type does
 * nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconCleanupRunnable extends BaseDelegate {
    public final int type;

    public EndIconCleanupRunnable(DelegateHost delegateHost, int i) {
        super(delegateHost);
        this.type = i;
    }

    @Override // unnamed.BaseDelegate
    public void tearDown() {
        switch (this.type) {
            case 0:
                DelegateHost delegateHost = this.host;
                delegateHost.endIconLongClickListener = null;
                CheckableImageButton checkableImageButton = delegateHost.endIconView;
                checkableImageButton.setOnLongClickListener(null);
                PushUtils.updateClickableState(checkableImageButton, null);
                return;
            default:
                return;
        }
    }
}
