/*
 * Handles a tap on one network row: it marks that network as chosen in the adapter and, when it
 * differs from the screen's current choice, updates the screen's confirm label, disclaimer text
 * and checkbox.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.network;

import android.text.Html;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.BlockchainNetwork;

public final class NetworkClickListener implements View.OnClickListener {
    public final NetworkListViewHolder holder;
    public final BlockchainNetwork.Network network;

    public NetworkClickListener(NetworkListViewHolder holder, BlockchainNetwork.Network network) {
        this.holder = holder;
        this.network = network;
    }

    @Override
    public final void onClick(View view) {
        NetworkListAdapter adapter = this.holder.adapter;
        BlockchainNetwork.Network network1 = this.network;
        NetworkSelectActivity activity;
        adapter.selectedNetwork = network1;
        // Rebinds every row, not only the tapped one, so the previously checked row loses its mark
        // too.
        adapter.notifyDataSetChanged();
        if (adapter.activity != null && !network1.equals(adapter.activity.selectedNetwork)) {
            activity = adapter.activity;
            activity.selectedNetwork = network1;
            activity.networkAction.setText(activity.getResources().getString(R.string.network_select_action, (Object[]) new String[]{network1.getName()}));
            activity.networkSelectCheckbox.setText(Html.fromHtml(activity.getResources().getString(R.string.network_disclaimer, (Object[]) new String[]{network1.getName()})));
            // Forces the disclaimer to be accepted again for the newly chosen network, which
            // through the checkbox listener also disables the confirm button.
            activity.networkSelectCheckbox.setChecked(false);
            activity.networkActionContainer.setVisibility(View.VISIBLE);
        }
    }
}
