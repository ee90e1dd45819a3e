/*
 * Binds a StatusInfoItem to the status view, and ignores configs of any other type. The first bind
 * with non-null info, while skipUpdates is false, fills in the view, shows it and attaches a row
 * callback. Later binds leave the view as it is.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.views.custom.StatusInfoView;

public final class StatusInfoViewHolder extends FundsRefreshViewHolder {
    public final StatusItemBinding binding;

    public boolean skipUpdates;
    public boolean hasBound;

    public StatusInfoViewHolder(StatusItemBinding keyList, WalletStatusListener walletStatusListener) {
        super(keyList.root, walletStatusListener);
        this.binding = keyList;
    }

    @Override
    public final void applyTheme() {
        this.binding.statusView.onOverlayShow();
    }

    @Override
    public final void bind(LayoutConfig layoutConfig) {
        StatusInfoItem statusInfoItem = null;
        if (layoutConfig instanceof StatusInfoItem) {
            statusInfoItem = (StatusInfoItem) layoutConfig;
        }
        if (statusInfoItem == null) {
            return;
        }
        StatusInfo statusInfo = statusInfoItem.statusInfo;
        StatusItemBinding keyList = this.binding;
        if (statusInfo != null && !skipUpdates) {
            // hasBound makes the setup run once per holder, so new StatusInfo passed to later
            // binds is not applied.
            if (!hasBound) {
                StatusInfoView statusInfoView = keyList.statusView;
                statusInfoView.setStatusInfo(statusInfo, null);
                statusInfoView.setExpandViewIcon(itemView.getContext().getString(R.string.icon_arrowhead_down));
                statusInfoView.setVisibility(View.VISIBLE);
                statusInfoView.setListener(new StatusInfoRowCallback(this));
                hasBound = true;
                return;
            }
            return;
        }
        // Reached when the info is null or skipUpdates is set; the view is hidden and its
        // animation cleared.
        keyList.statusView.clearAnimation();
        keyList.statusView.setVisibility(View.GONE);
    }
}
