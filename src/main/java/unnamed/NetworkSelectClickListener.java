/*
 * Routes debounced clicks to a network selection screen: clickId 0 calls backClicked and any other
 * id calls actionClicked. The DebouncingOnClickListener base does the debouncing before calling
 * doClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.wallet.crypto.withdrawal.network.NetworkSelectActivity;

public final class NetworkSelectClickListener extends DebouncingOnClickListener {

    public final int clickId;
    public final NetworkSelectActivity activity;

    public NetworkSelectClickListener(NetworkSelectActivity networkSelectActivity, int clickId) {
        super();
        this.clickId = clickId;
        this.activity = networkSelectActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.clickId) {
            case 0:
                this.activity.backClicked();
                return;
            default:
                this.activity.actionClicked();
        }
    }
}
