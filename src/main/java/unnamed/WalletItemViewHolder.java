/*
 * View holder for a wallet row that keeps the binding, selection state, wallet name and listener;
 * bind applies text styles to the WalletSelectionView content of the binding.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.WalletSelectionView;

public final class WalletItemViewHolder extends BaseViewHolder {
    public final KeyList binding;
    public final boolean selected;
    public final String walletName;
    public final WalletListener listener;

    public WalletItemViewHolder(KeyList binding, boolean selected, String walletName, WalletListener listener) {
        // The root view comes from the binding and is null-checked before the base holder is built
        // on it.
        ConstraintLayout root = (ConstraintLayout)binding.root;
        root.getClass();
        super(root);
        this.binding = binding;
        this.selected = selected;
        this.walletName = walletName;
        this.listener = listener;
    }

    @Override
    public final void bind() {
        ((WalletSelectionView)binding.content).applyTextStyles();
    }

    @Override
    public final void unbind() {
        Object walletView = binding.content;
    }
}
