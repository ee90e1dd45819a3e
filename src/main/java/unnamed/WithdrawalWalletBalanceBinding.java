/*
 * Holds the views of the withdrawal screens' wallet balance row, so callers reach them as fields
 * rather than looking each one up. The constructor only stores views it is handed, and getRoot
 * returns the stored root.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of layout/view_withdrawal_wallet_balance: the wallet balance row of the withdrawal screens. */
public final class WithdrawalWalletBalanceBinding implements ViewBinding {
    /**
     * This is the only field marked non-null, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;
    public final TextViewPlus walletBalanceIcon;
    public final TextViewPlus walletBalanceInfo;
    public final TextView walletBalanceLabel;
    public final TextView walletBalanceValue;
    public final ConstraintLayout rootLayout;

    /**
     * None of the arguments is checked, so a null view passed here stays null in its field.
     */
    public WithdrawalWalletBalanceBinding(@NonNull ConstraintLayout root, TextViewPlus walletBalanceIcon,
            TextViewPlus walletBalanceInfo, TextView walletBalanceLabel, TextView walletBalanceValue,
            ConstraintLayout rootLayout) {
        this.root = root;
        this.walletBalanceIcon = walletBalanceIcon;
        this.walletBalanceInfo = walletBalanceInfo;
        this.walletBalanceLabel = walletBalanceLabel;
        this.walletBalanceValue = walletBalanceValue;
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
