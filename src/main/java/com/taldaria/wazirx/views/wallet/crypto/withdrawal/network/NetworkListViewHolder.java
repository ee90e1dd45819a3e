/*
 * Caches one network row's child views, looked up once by id when the holder is built, so binding
 * a recycled row needs no further lookups. It also keeps the adapter that created it.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.network;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * One row of NetworkListAdapter (layout list_item_blockchain_network): the views the adapter binds
 * and the adapter itself, which the row's click listener updates.
 */
public final class NetworkListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set once here, so the row's listeners can reach the adapter that owns the list.
     */
    public final NetworkListAdapter adapter;
    public final View itemContainer;
    public final TextViewPlus networkChecked;
    public final TextView networkDescription;
    public final TextView networkFee;
    public final TextView networkFullName;
    public final TextView networkId;
    public final TextViewPlus networkMatchesView;
    public final TextViewPlus networkUnmatchedView;
    public final View separator;

    public NetworkListViewHolder(NetworkListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null for an id absent from the inflated layout, so each field is
        // non-null only if the row layout has that id.
        this.itemContainer = view.findViewById(R.id.item_container);
        this.networkChecked = view.findViewById(R.id.network_checked);
        this.networkDescription = view.findViewById(R.id.network_description);
        this.networkFee = view.findViewById(R.id.network_fee);
        this.networkFullName = view.findViewById(R.id.network_fullName);
        this.networkId = view.findViewById(R.id.network_id);
        this.networkMatchesView = view.findViewById(R.id.network_matches);
        this.networkUnmatchedView = view.findViewById(R.id.network_unmatched);
        this.separator = view.findViewById(R.id.separator);
    }
}
