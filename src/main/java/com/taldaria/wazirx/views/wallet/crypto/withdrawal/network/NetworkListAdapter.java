/*
 * Binds the withdrawal networks of one currency into rows showing name, optional full name, fee
 * and a check mark on the selected network. A row is dimmed and made untappable when withdrawals
 * are off for that network or when the entered address does not fit it. Taps on tappable rows go
 * to NetworkClickListener, which writes back into selectedNetwork and the owning screen.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.network;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.BlockchainNetwork;

import java.util.ArrayList;

import unnamed.LayoutInflaterHelper;
import unnamed.TextFormatUtils;

public final class NetworkListAdapter extends RecyclerView.Adapter {
    public ArrayList<BlockchainNetwork.Network> networks;
    public NetworkSelectActivity activity;
    public String address;
    public String currency;
    public boolean showFee;
    public BlockchainNetwork.Network selectedNetwork;

    @Override
    public final int getItemCount() {
        // A null list, before any networks have been set, counts as an empty list instead of
        // throwing.
        return this.networks != null ? this.networks.size() : 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final NetworkListViewHolder holder = (NetworkListViewHolder) viewHolder;
        final BlockchainNetwork.Network network = this.networks.get(i);
        NetworkListAdapter adapter = holder.adapter;
        holder.networkId.setText(network.getName());
        if (TextFormatUtils.isBlankOrEmpty(network.getFullName())) {
            holder.networkFullName.setText("");
            holder.networkFullName.setVisibility(View.GONE);
        } else {
            holder.networkFullName.setText(network.getFullName());
            holder.networkFullName.setVisibility(View.VISIBLE);
        }
        TextView textView = holder.networkFee;
        Resources resources = textView.getResources();
        Object[] objArr = new Object[2];
        objArr[0] = network.getWithdrawFee();
        // The fee string takes the network's withdraw fee and the upper-cased currency, so a fee
        // of 0.5 with currency "usdt" fills the two placeholders with 0.5 and USDT.
        objArr[1] = adapter.currency.toUpperCase();
        textView.setText(resources.getString(R.string.network_fee, objArr));

        if (network.equals(adapter.selectedNetwork)) {
            holder.networkChecked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so rows do not change layout when
            // the selection moves.
            holder.networkChecked.setVisibility(View.INVISIBLE);
        }

        // Rows are recycled, so the unmatched label, dimming and click listener are reset on every
        // bind; without this a row reused from a dimmed network would stay dimmed and untappable.
        holder.networkMatchesView.setVisibility(View.GONE);
        holder.networkUnmatchedView.setVisibility(View.GONE);
        holder.itemContainer.setAlpha(1.0f);
        holder.itemContainer.setOnClickListener(new NetworkClickListener(holder, network));

        if (network.getWithdrawEnable()) {
            if (adapter.showFee) {
                holder.networkFee.setVisibility(View.VISIBLE);
            } else {
                holder.networkFee.setVisibility(View.GONE);
            }
            holder.networkDescription.setVisibility(View.GONE);

            // networks that cannot accept the entered address are shown dimmed and not selectable
            if (!TextFormatUtils.isBlankOrEmpty(adapter.address) && !network.isValidAddress(adapter.address)) {
                // A blank address skips the check entirely, so every enabled network stays
                // tappable; only a non-blank address the network rejects gets this label at half
                // alpha.
                holder.networkUnmatchedView.setVisibility(View.VISIBLE);
                holder.itemContainer.setAlpha(0.5f);
                holder.itemContainer.setOnClickListener(null);
            }
        } else {
            // A disabled network never shows a fee; its withdraw description, when non-blank,
            // takes that place instead.
            holder.networkFee.setVisibility(View.GONE);
            if (TextFormatUtils.isBlankOrEmpty(network.getWithdrawDesc().getDescription())) {
                holder.networkDescription.setText("");
                holder.networkDescription.setVisibility(View.GONE);
            } else {
                holder.networkDescription.setText(network.getWithdrawDesc().getDescription());
                holder.networkDescription.setVisibility(View.VISIBLE);
            }
            holder.itemContainer.setAlpha(0.5f);
            holder.itemContainer.setOnClickListener(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        return new NetworkListViewHolder(this, LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_blockchain_network, viewGroup, false));
    }
}
