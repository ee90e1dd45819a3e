package unnamed;

import com.taldaria.wazirx.models.Transaction;

import java.util.List;

/**
 * State of one load of a wallet's transactions (WalletTransactionsLoader.loadTransactions): the
 * lists each request fills, which requests are done, and the first error. Every request callback
 * updates it and then calls WalletRepository.onTransactionsFetched, which shows the error and,
 * once the parts it waits for are done, the merged list.
 */
public final class ThirdpartyTransferFetcher {
    /** The loader whose fragment shows the result. */
    public WalletTransactionsLoader loader;

    public List<Transaction> deposits;
    public List<Transaction> withdrawals;
    /** Third-party asset transfers into the wallet and out of it. */
    public List<Transaction> thirdpartyDeposits;
    public List<Transaction> thirdpartyWithdrawals;
    /** Transfers between the spot and futures wallets. */
    public List<Transaction> walletTransfers;

    public boolean depositsDone;
    public boolean withdrawalsDone;
    public boolean thirdpartyDone;
    /** False when wallet transfers are not requested (futures off, or no wallet for the currency). */
    public boolean walletTransfersEnabled;
    public boolean walletTransfersDone;

    /** Set once a request failed and its error was handed on. */
    public boolean dispatched;
    public PopupState popupState;
}
