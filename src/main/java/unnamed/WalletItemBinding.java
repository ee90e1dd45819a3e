/*
 * Wraps one inflated wallet list row after checking that its balance view and its separator exist.
 * inflate builds the row from its layout without attaching it to the parent. bind checks the two
 * child IDs in order and throws, naming the first one that is missing, when either is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.WalletBalanceView;

/** A wallet row: its balance view and the separator under it. */
public final class WalletItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final WalletBalanceView walletView;
    public final View walletItemSeparator;
    /** Which wallet list the row was built for; the views are the same. */
    public final int kind;

    public WalletItemBinding(ConstraintLayout root, WalletBalanceView walletView, View walletItemSeparator, int kind) {
        this.root = root;
        this.walletView = walletView;
        this.walletItemSeparator = walletItemSeparator;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static WalletItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.list_item_wallet_currency, parent, false));
    }

    public static WalletItemBinding bind(View view) {
        // id always holds the ID being looked up, so the exception names the view that was
        // missing.
        int id = R.id.wallet_balance_view;
        WalletBalanceView walletView = view.findViewById(id);
        if (walletView != null) {
            id = R.id.wallet_item_separator;
            View separator = view.findViewById(id);
            if (separator != null) {
                // Rows built here always have kind 0, and the root must be a ConstraintLayout or
                // the cast throws.
                return new WalletItemBinding((ConstraintLayout) view, walletView, separator, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
