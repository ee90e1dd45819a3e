package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.views.custom.StatusInfoView;

/**
 * The funds list status row's view callbacks: an action on the status goes to the list's
 * listener; closing hides the row and keeps later binds from showing it again.
 */
public final class StatusInfoRowCallback implements StatusInfoCallback {
    private final StatusInfoViewHolder holder;

    public StatusInfoRowCallback(StatusInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void actionClicked(StatusInfo statusInfo) {
        WalletStatusListener listener = holder.listener;
        if (listener != null) {
            listener.onStatusChanged(statusInfo);
        }
    }

    @Override
    public void closeClicked() {
        StatusInfoView statusInfoView = holder.binding.statusView;
        statusInfoView.clearAnimation();
        statusInfoView.setVisibility(View.GONE);
        holder.skipUpdates = true;
    }
}
