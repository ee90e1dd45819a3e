package unnamed;

import com.taldaria.wazirx.models.Wallet;

/** A fund row for a special token shown with the recovery-token cell (view type 7). */
public final class RecoveryTokenWalletItem extends LayoutConfig {
    public final Wallet wallet;

    public RecoveryTokenWalletItem(Wallet wallet, boolean compactMode, boolean showChevron) {
        super(compactMode, showChevron);
        wallet.getClass();
        this.wallet = wallet;
    }

    @Override
    public final int getMode() {
        return 7;
    }
}
