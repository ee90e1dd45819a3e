/*
 * Attaches the nine views of one network row to the fields of
 * NetworkSelectAdapter.NetworkViewHolder. The holder's constructor triggers this through
 * ButterKnife.bind. Each lookup is required, so a row layout lacking one of the ids fails when the
 * holder is created rather than later in bind. unbind nulls every field so the holder drops its
 * view references, and it throws IllegalStateException on a repeated call.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.network;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class NetworkSelectAdapter$NetworkViewHolder_ViewBinding implements Unbinder {
    private NetworkSelectAdapter.NetworkViewHolder target;

    public NetworkSelectAdapter$NetworkViewHolder_ViewBinding(NetworkSelectAdapter.NetworkViewHolder networkViewHolder, View view) {
        // The holder is recorded before any lookup so unbind can reach it later.
        this.target = networkViewHolder;
        networkViewHolder.itemContainer = Utils.findRequiredView(view, R.id.item_container, "field 'itemContainer'");
        networkViewHolder.networkId = Utils.findRequiredViewAsType(view, R.id.network_id, "field 'networkId'", TextView.class);
        networkViewHolder.networkFullName = Utils.findRequiredViewAsType(view, R.id.network_fullName, "field 'networkFullName'", TextView.class);
        // Both badge views must be TextViewPlus instances in the layout, or the typed lookup fails
        // with a cast error.
        networkViewHolder.networkMatchesView = Utils.findRequiredViewAsType(view, R.id.network_matches, "field 'networkMatchesView'", TextViewPlus.class);
        networkViewHolder.networkUnmatchedView = Utils.findRequiredViewAsType(view, R.id.network_unmatched, "field 'networkUnmatchedView'", TextViewPlus.class);
        networkViewHolder.networkFee = Utils.findRequiredViewAsType(view, R.id.network_fee, "field 'networkFee'", TextView.class);
        networkViewHolder.networkDescription = Utils.findRequiredViewAsType(view, R.id.network_description, "field 'networkDescription'", TextView.class);
        networkViewHolder.networkChecked = Utils.findRequiredViewAsType(view, R.id.network_checked, "field 'networkChecked'", TextViewPlus.class);
        networkViewHolder.separator = Utils.findRequiredView(view, R.id.separator, "field 'separator'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        NetworkSelectAdapter.NetworkViewHolder networkViewHolder = this.target;
        if (networkViewHolder != null) {
            // Clearing target first makes the null check above the guard against unbinding twice.
            this.target = null;
            networkViewHolder.itemContainer = null;
            networkViewHolder.networkId = null;
            networkViewHolder.networkFullName = null;
            networkViewHolder.networkMatchesView = null;
            networkViewHolder.networkUnmatchedView = null;
            networkViewHolder.networkFee = null;
            networkViewHolder.networkDescription = null;
            networkViewHolder.networkChecked = null;
            networkViewHolder.separator = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
