/*
 * Wraps list_item_trade_wallet: inflate builds the view and bind requires empty_wallet_view,
 * wallet_balance_view and wallet_item_separator, throwing with the name of the first that is
 * missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.WalletBalanceView;

import com.taldaria.wazirx.R;

/** A funds row of the spot trade screen: the wallet's balance view, the empty-wallet line shown in its place, and the divider. */
public final class TradeWalletBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View emptyView;
    public final WalletBalanceView balanceView;
    /**
     * Holds wallet_item_separator.
     */
    public final View divider;

    public TradeWalletBinding(ConstraintLayout root, View emptyView, WalletBalanceView balanceView, View divider) {
        this.root = root;
        this.emptyView = emptyView;
        this.balanceView = balanceView;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TradeWalletBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since the view is added to it after
     * inflating unattached.
     */
    public static TradeWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_trade_wallet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TradeWalletBinding bind(View view) {
        // id tracks the lookup in progress, so a layout without wallet_balance_view fails with
        // that name even though empty_wallet_view was found.
        int id = R.id.empty_wallet_view;
        View emptyView = view.findViewById(id);
        if (emptyView != null) {
            id = R.id.wallet_balance_view;
            WalletBalanceView balanceView = view.findViewById(id);
            if (balanceView != null) {
                id = R.id.wallet_item_separator;
                View divider = view.findViewById(id);
                if (divider != null) {
                    // The root view is cast to ConstraintLayout; a different root type throws
                    // ClassCastException here instead of the NullPointerException below.
                    return new TradeWalletBinding((ConstraintLayout) view, emptyView, balanceView, divider);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
