package unnamed;

import com.taldaria.wazirx.models.Wallet;

/** A featured wallet row of the wallets list (bound like a wallet row; view type 8). */
public final class FeaturedWalletItem extends LayoutConfig {
    public final Wallet wallet;

    public FeaturedWalletItem(Wallet wallet, boolean isFirst, boolean isLast) {
        super(isFirst, isLast);
        wallet.getClass();
        this.wallet = wallet;
    }

    @Override
    public final int getMode() {
        return 8;
    }
}
