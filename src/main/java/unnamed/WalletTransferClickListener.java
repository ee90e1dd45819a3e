package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.wallet.transfer.WalletTransferActivity;

/**
 * The wallet transfer screen's button clicks (WalletTransferActivity_ViewBinding): 0 transfer,
 * 1 close, 2 withdraw all. Repeated taps are debounced by the base class.
 */
public final class WalletTransferClickListener extends DebouncingOnClickListener {

    public final WalletTransferActivity activity;
    public final int clickId;

    public WalletTransferClickListener(WalletTransferActivity activity, int clickId) {
        this.activity = activity;
        this.clickId = clickId;
    }

    @Override
    public void doClick(View view) {
        switch (this.clickId) {
            case 0:
                this.activity.tappedOnTransfer();
                return;
            case 1:
                this.activity.closeTapped();
                return;
            default:
                this.activity.withdrawAllClicked();
        }
    }
}
