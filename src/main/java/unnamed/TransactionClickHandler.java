package unnamed;

import com.taldaria.wazirx.models.Transaction;
import com.taldaria.wazirx.views.wallet.DetailsAdapter;
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment;
import com.taldaria.wazirx.views.wallet.transaction.TransactionDetailView;

/**
 * A tap on a wallet transaction: the open detail sheet, if any, is closed, and the tapped
 * transaction's details open in a bottom sheet. A null transaction only closes the open sheet.
 */
public final class TransactionClickHandler implements DetailsAdapter.OnTransactionClickListener {
    public final WalletTransactionsFragment fragment;

    public TransactionClickHandler(WalletTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransactionClicked(Transaction transaction) {
        AppDialog open = fragment.appDialog;
        if (open != null && open.isShowing()) {
            open.dismiss();
        }
        if (transaction == null || fragment.context == null) {
            return;
        }
        TransactionDetailView view = new TransactionDetailView(fragment.context, transaction,
                new TransactionDetailHost(fragment, transaction));
        fragment.appDialog = new AppDialogBuilder(fragment.context, ServiceLocator.getInstance().themeResId)
                .type(DialogType.BOTTOM_SHEET)
                .setContentView(view)
                .build();
        fragment.appDialog.show();
    }
}
