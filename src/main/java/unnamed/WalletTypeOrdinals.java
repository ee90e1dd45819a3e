/*
 * Builds a table from Wallet.WalletType ordinals to switch case numbers: SPOT gives 1, FUTURES
 * gives 2, and any other constant stays 0. Each assignment is guarded against NoSuchFieldError, so
 * a missing constant skips only its own entry.
 */
package unnamed;

import com.taldaria.wazirx.models.Wallet;

public abstract class WalletTypeOrdinals {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$Wallet$WalletType;

    static {
        int[] ordinals = new int[Wallet.WalletType.values().length];
        try {
            ordinals[Wallet.WalletType.SPOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Wallet.WalletType.FUTURES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$wrx$wazirx$models$Wallet$WalletType = ordinals;
    }
}
