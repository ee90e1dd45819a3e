package unnamed;

import com.taldaria.wazirx.models.Transaction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success callback of one request of a wallet-transactions load: stores the parsed list in the
 * fetcher, marks that part done and hands the fetcher to WalletRepository.onTransactionsFetched.
 * part 0: withdrawals, 1: wallet transfers, 2: deposits.
 */
public final class FetcherResultCallback implements Function1<Object, Object> {
    public final ThirdpartyTransferFetcher fetcher;
    public final int part;

    public FetcherResultCallback(ThirdpartyTransferFetcher fetcher, WalletRepository repository, int part) {
        this.fetcher = fetcher;
        this.part = part;
    }

    @Override
    public Object invoke(Object result) {
        // Copied into a CopyOnWriteArrayList, so a merge iterating the lists is not disturbed.
        List<Transaction> list = new CopyOnWriteArrayList<>((List<Transaction>) result);
        switch (part) {
            case 0:
                fetcher.withdrawals = list;
                fetcher.withdrawalsDone = true;
                break;
            case 1:
                fetcher.walletTransfers = list;
                fetcher.walletTransfersDone = true;
                break;
            default:
                fetcher.deposits = list;
                fetcher.depositsDone = true;
                break;
        }
        WalletRepository.onTransactionsFetched(fetcher);
        return Unit.INSTANCE;
    }
}
