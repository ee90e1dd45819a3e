/*
 * Lists the blockchain networks a currency can be withdrawn on and lets the user pick one.
 * setNetworks reorders the incoming list through filterNetworks, stores it and refreshes the list.
 * Each row is then drawn by NetworkViewHolder.bind, which reads the adapter's address, currency
 * code, fee flag and current selection. Tapping a clickable row stores that network as
 * selectedNetwork, redraws all rows so the check mark moves to it, and notifies the optional
 * listener. Rows whose withdrawals are disabled, or that reject a non-empty address, are dimmed
 * and lose their click listener.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.network;

import unnamed.BaseViewHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.BlockchainNetwork;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.ColorResolver;
import unnamed.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkSelectAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * When non-empty, this value both orders the networks and sets the matches or unmatched badge
     * on each enabled row. When it is empty, neither happens.
     */
    private String address;
    /**
     * It is upper-cased into the fee text of every row, so it must not be null once rows are
     * bound.
     */
    private String currencyCode;
    /**
     * Null until setNetworks runs, and getItemCount reports zero rows while it is null.
     */
    private List networks;
    private OnNetworkSelectedListener listener;
    /**
     * Compared with equals in bind to decide which row shows the check mark. It starts as the
     * constructor argument and is replaced by onItemClicked.
     */
    private BlockchainNetwork.Network selectedNetwork;
    /**
     * This flag applies only to withdraw-enabled rows; disabled rows always hide the fee.
     */
    private boolean showFee;

    public class NetworkViewHolder extends BaseViewHolder {
        @BindView(R.id.item_container)
        protected View itemContainer;

        @BindView(R.id.network_checked)
        protected TextViewPlus networkChecked;

        @BindView(R.id.network_description)
        protected TextView networkDescription;

        @BindView(R.id.network_fee)
        protected TextView networkFee;

        @BindView(R.id.network_fullName)
        protected TextView networkFullName;

        @BindView(R.id.network_id)
        protected TextView networkId;

        @BindView(R.id.network_matches)
        protected TextViewPlus networkMatchesView;

        @BindView(R.id.network_unmatched)
        protected TextViewPlus networkUnmatchedView;

        @BindView(R.id.separator)
        protected View separator;

        public NetworkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * notifyDataSetChanged rebinds every row, because the adapter keeps only the selected
         * network object and not the position of the previously checked row.
         */
        private void onItemClicked(BlockchainNetwork.Network network, View view) {
            NetworkSelectAdapter.this.selectedNetwork = network;
            NetworkSelectAdapter.this.notifyDataSetChanged();
            if (NetworkSelectAdapter.this.listener != null) {
                NetworkSelectAdapter.this.listener.onNetworkSelected(network);
            }
        }

        @Override
        public void applyTheme() {
            super.applyTheme();
            this.networkId.setTextColor(ColorResolver.resolveColor(2130969660, this.networkId.getContext()));
            this.networkMatchesView.setTextColor(ColorResolver.resolveColor(2130970116, this.networkMatchesView.getContext()));
            this.networkUnmatchedView.setTextColor(ColorResolver.resolveColor(2130969660, this.networkUnmatchedView.getContext()));
            this.networkFullName.setTextColor(ColorResolver.resolveColor(2130969661, this.networkFullName.getContext()));
            this.networkFee.setTextColor(ColorResolver.resolveColor(2130969661, this.networkFee.getContext()));
            this.networkDescription.setTextColor(ColorResolver.resolveColor(2130970391, this.networkDescription.getContext()));
            this.networkChecked.setTextColor(ColorResolver.resolveColor(2130969660, this.networkChecked.getContext()));
            this.separator.setBackgroundColor(ColorResolver.resolveColor(2130969650, this.separator.getContext()));
            this.itemContainer.setBackgroundColor(ColorResolver.resolveColor(2130969645, this.itemContainer.getContext()));
            this.networkId.setTextAppearance(this.networkId.getContext(), 2132018584);
            this.networkMatchesView.setTextAppearance(this.networkMatchesView.getContext(), 2132018683);
            this.networkUnmatchedView.setTextAppearance(this.networkUnmatchedView.getContext(), 2132018683);
            this.networkFullName.setTextAppearance(this.networkFullName.getContext(), 2132018525);
            this.networkFee.setTextAppearance(this.networkFullName.getContext(), 2132018654);
            this.networkDescription.setTextAppearance(this.networkDescription.getContext(), 2132018653);
            ColorResolver.applyBackground(this.networkUnmatchedView, 2130969651);
            ColorResolver.applyBackground(this.networkMatchesView, 2130970113);
        }

        @Override
        public void recycle() {
            super.recycle();
        }

        public void bind(BlockchainNetwork.Network network) {
            this.networkId.setText(network.getName());
            if (!StringUtils.instance.isEmpty(network.getFullName())) {
                this.networkFullName.setText(network.getFullName());
                this.networkFullName.setVisibility(View.VISIBLE);
            } else {
                // The text is cleared as well as hidden, because a recycled holder can still carry
                // the previous network's full name.
                this.networkFullName.setText("");
                this.networkFullName.setVisibility(View.GONE);
            }
            TextView feeView = this.networkFee;
            // The format arguments are the network's withdraw fee and the upper-cased currency
            // code. For example, a fee of 0.5 with currency "usdt" passes 0.5 and "USDT".
            feeView.setText(feeView.getResources().getString(2131952960, network.getWithdrawFee(), NetworkSelectAdapter.this.currencyCode.toUpperCase()));
            if (network.equals(NetworkSelectAdapter.this.selectedNetwork)) {
                this.networkChecked.setVisibility(View.VISIBLE);
            } else {
                this.networkChecked.setVisibility(View.INVISIBLE);
            }
            // The badges, the alpha and the click listener are reset before the branches below, so
            // a recycled row never keeps state from the network it showed before.
            this.networkMatchesView.setVisibility(View.GONE);
            this.networkUnmatchedView.setVisibility(View.GONE);
            this.itemContainer.setAlpha(1.0f);
            this.itemContainer.setOnClickListener(view -> onItemClicked(network, view));
            if (network.getWithdrawEnable()) {
                if (NetworkSelectAdapter.this.showFee) {
                    this.networkFee.setVisibility(View.VISIBLE);
                } else {
                    this.networkFee.setVisibility(View.GONE);
                }
                this.networkDescription.setVisibility(View.GONE);
                // An address that this network cannot accept disables the row
                if (!StringUtils.instance.isEmpty(NetworkSelectAdapter.this.address) && !network.isValidAddress(NetworkSelectAdapter.this.address)) {
                    this.networkUnmatchedView.setVisibility(View.VISIBLE);
                    this.itemContainer.setAlpha(0.5f);
                    this.itemContainer.setOnClickListener(null);
                } else if (!StringUtils.instance.isEmpty(NetworkSelectAdapter.this.address)) {
                    this.networkMatchesView.setVisibility(View.VISIBLE);
                }
            } else {
                // A disabled network never shows a fee or a badge. Instead, it shows its withdraw
                // description when that is non-empty, so getWithdrawDesc must return non-null
                // here.
                this.networkFee.setVisibility(View.GONE);
                if (!StringUtils.instance.isEmpty(network.getWithdrawDesc().getDescription())) {
                    this.networkDescription.setText(network.getWithdrawDesc().getDescription());
                    this.networkDescription.setVisibility(View.VISIBLE);
                } else {
                    this.networkDescription.setText("");
                    this.networkDescription.setVisibility(View.GONE);
                }
                // Dimmed to half opacity and made unclickable, so a tap can't select a disabled
                // network. It can still carry the check mark if it was passed to the constructor
                // as the selection.
                this.itemContainer.setAlpha(0.5f);
                this.itemContainer.setOnClickListener(null);
            }
        }
    }

    public interface OnNetworkSelectedListener {
        void onNetworkSelected(BlockchainNetwork.Network network);
    }

    /**
     * Passing a null selectedNetwork starts with no check mark, because equals against null is
     * false in bind.
     */
    public NetworkSelectAdapter(Context context, String currencyCode, BlockchainNetwork.Network selectedNetwork, String address, boolean showFee) {
        this.context = context;
        this.currencyCode = currencyCode;
        this.selectedNetwork = selectedNetwork;
        this.address = address;
        this.showFee = showFee;
    }

    @Override
    public int getItemCount() {
        List list = this.networks;
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    // Orders the first network matching the address, then enabled networks, then the rest
    public List filterNetworks(List networks) {
        // Moved items are removed from the passed list through its iterator, so the list must
        // support Iterator.remove and ends up holding only disabled networks. For example, input
        // [A disabled, B enabled, C enabled and matching the address] gives [C, B, A] and leaves
        // [A] in the argument.
        List ordered = new ArrayList();
        // Only the first network that is valid for the address and also enabled is pulled forward.
        // Later matches keep their place among the enabled ones.
        if (!StringUtils.instance.isEmpty(this.address)) {
            Iterator matchIterator = networks.iterator();
            while (true) {
                if (!matchIterator.hasNext()) {
                    break;
                }
                BlockchainNetwork.Network network = (BlockchainNetwork.Network) matchIterator.next();
                if (network.isValidAddress(this.address) && network.getWithdrawEnable()) {
                    ordered.add(network);
                    matchIterator.remove();
                    break;
                }
            }
        }
        // Enabled networks keep their relative input order, and the disabled remainder is appended
        // after them, also in input order.
        Iterator enabledIterator = networks.iterator();
        while (enabledIterator.hasNext()) {
            BlockchainNetwork.Network network = (BlockchainNetwork.Network) enabledIterator.next();
            if (network.getWithdrawEnable()) {
                ordered.add(network);
                enabledIterator.remove();
            }
        }
        ordered.addAll(networks);
        return ordered;
    }

    public void setListener(OnNetworkSelectedListener listener) {
        this.listener = listener;
    }

    public void setNetworks(List networks) {
        // The list is reordered once here. A later call replaces the whole list and redraws every
        // row.
        this.networks = filterNetworks(networks);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NetworkViewHolder) holder).bind((BlockchainNetwork.Network) this.networks.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself, while the row's layout
        // params still come from the parent.
        return new NetworkViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558664, parent, false));
    }
}
