/*
 * Debounced click listener for a FooterChatView: action 0 calls chatClicked, and any other value
 * calls callUsClicked.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.custom.FooterChatView;

public final class FooterChatClickListener extends DebouncingOnClickListener {
    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        // The ButterKnife base class filters rapid repeat clicks before calling doClick; action
        // never changes after construction.
        switch (this.action) {
            case 0:
                this.view.chatClicked();
                return;
            default:
                this.view.callUsClicked();
                return;
        }
    }

    public FooterChatClickListener(FooterChatView footerChatView, int i) {
        this.action = i;
        this.view = footerChatView;
    }
    public final FooterChatView view;
    public final int action;
}
