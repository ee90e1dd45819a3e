package unnamed;

import com.taldaria.wazirx.models.Transaction;
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment;

/** The transactions list and the transaction a detail sheet shows. */
public final class TransactionDetailHost {
    public final WalletTransactionsFragment fragment;
    public final Transaction transaction;

    public TransactionDetailHost(WalletTransactionsFragment fragment, Transaction transaction) {
        this.fragment = fragment;
        this.transaction = transaction;
    }
}
