/*
 * Forwards a debounced click on the peer-to-peer home screen to the fragment, choosing the handler
 * by an action code fixed when the listener is created.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.trading.peertopeer.P2PHomeFragment;

public final class P2PHomeClickListener extends DebouncingOnClickListener {
    public final int action;
    public final P2PHomeFragment fragment;

    public P2PHomeClickListener(P2PHomeFragment p2PHomeFragment, int i) {
        this.action = i;
        this.fragment = p2PHomeFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        int action = this.action;
        P2PHomeFragment p2PHomeFragment = this.fragment;
        // Code 0 starts buying; any other value, not only 1, opens the orders view.
        switch (action) {
            case 0:
                p2PHomeFragment.p2pBuyClicked();
                break;
            default:
                p2PHomeFragment.p2pViewOrdersClicked();
                break;
        }
    }
}
