/*
 * A list item wrapping a non-null Wallet that reports a fixed mode.
 */
package unnamed;

import com.taldaria.wazirx.models.Wallet;

public final class WalletItem extends LayoutConfig {
    public final Wallet wallet;

    public WalletItem(Wallet wallet, boolean compactMode, boolean showChevron) {
        super(compactMode, showChevron);
        // Runs after the super call, so a null wallet throws NullPointerException only after
        // LayoutConfig is built.
        wallet.getClass();
        this.wallet = wallet;
    }

    @Override
    public final int getMode() {
        // Constant 6 for every wallet item.
        return 6;
    }
}
