/*
 * Holds wallet state shared across screens: a per-currency cache of blockchain networks, the
 * allowed third-party currency, and a lazily loaded recent-visits list saved to preferences as
 * JSON. Network lookups are served from the cache or fetched through NetworkApi, with results
 * going to a NetworkListListener. onTransactionsFetched is the join point for several transaction
 * fetches: once every required step is done, it merges and sorts the lists and pushes them to the
 * wallet transactions fragment.
 */
package unnamed;

import android.content.SharedPreferences;

import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.models.AllowedThirdpartyCurrency;
import com.taldaria.wazirx.models.BlockchainNetwork;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.Transaction;
import com.taldaria.wazirx.views.wallet.details.TransactionsListUpdater;
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WalletRepository {
    /**
     * Despite its name, this lazy yields the WalletRepository that getInstance returns. It is
     * created by a SwitchedSupplier on the first getValue.
     */
    public static final Lazy networksLazy = LazyKt.lazy(new SwitchedSupplier(13));
    public LinkedHashMap networksByName = new LinkedHashMap<>();

    /** The shared repository (built on first use). */
    public static WalletRepository getInstance() {
        return (WalletRepository) networksLazy.getValue();
    }

    public AllowedThirdpartyCurrency allowedCurrency;
    /**
     * addRecentVisit calls remove on this list in place, so the supplier must produce a mutable
     * list.
     */
    public final Lazy recentVisits = LazyKt.lazy(new SwitchedSupplier(14));

    /**
     * Runs after each fetch step. Results are merged only once deposits and withdrawals are done,
     * plus wallet transfers if they were requested.
     */
    public static void onTransactionsFetched(ThirdpartyTransferFetcher thirdpartyTransferFetcher) {
        // On the error path, refreshing stops and the popup error is shown on the host activity.
        // There is no return, so the merge below can still run. The cast assumes the fragment's
        // activity is a BaseActivity.
        boolean dispatched = thirdpartyTransferFetcher.dispatched;
        WalletTransactionsLoader walletTransactionsLoader = thirdpartyTransferFetcher.loader;
        if (dispatched) {
            PopupState error = thirdpartyTransferFetcher.popupState;
            if (walletTransactionsLoader.hasTarget()) {
                ((WalletTransactionsFragment) walletTransactionsLoader.getTarget()).stopRefreshing();
                ((BaseActivity) ((WalletTransactionsFragment) walletTransactionsLoader.getTarget()).getActivity()).showWebServiceError(error);
            }
        }
        if (thirdpartyTransferFetcher.depositsDone && thirdpartyTransferFetcher.withdrawalsDone) {
            boolean walletTransfersEnabled = thirdpartyTransferFetcher.walletTransfersEnabled;
            // When no wallet transfers were requested, their completion is not awaited.
            if (!walletTransfersEnabled || thirdpartyTransferFetcher.walletTransfersDone) {
                // The order in which the lists are added does not matter, because the sort by
                // recent order below decides the final order.
                ArrayList transactions = new ArrayList();
                transactions.addAll(thirdpartyTransferFetcher.deposits);
                transactions.addAll(thirdpartyTransferFetcher.withdrawals);
                transactions.addAll(thirdpartyTransferFetcher.thirdpartyDeposits);
                transactions.addAll(thirdpartyTransferFetcher.thirdpartyWithdrawals);
                transactions.addAll(thirdpartyTransferFetcher.walletTransfers);
                Collections.sort(transactions, Transaction.Companion.getRecentSort());
                if (walletTransactionsLoader.hasTarget()) {
                    ((WalletTransactionsFragment) walletTransactionsLoader.getTarget()).stopRefreshing();
                    // A non-empty list is posted to the UI thread through TransactionsListUpdater.
                    // If the fragment has no activity, the result is dropped.
                    if (transactions.size() > 0) {
                        WalletTransactionsFragment walletTransactionsFragment = (WalletTransactionsFragment) walletTransactionsLoader.getTarget();
                        if (walletTransactionsFragment.getActivity() != null) {
                            walletTransactionsFragment.getActivity().runOnUiThread(new TransactionsListUpdater(walletTransactionsFragment, transactions));
                            return;
                        }
                        return;
                    }
                    // An empty result shows the empty state for the loader's currency config
                    // instead of a list.
                    CurrencyConfig currencyConfig = walletTransactionsLoader.currencyConfig;
                    ((WalletTransactionsFragment) walletTransactionsLoader.getTarget()).showEmptyState(currencyConfig);
                }
            }
        }
    }

    public final void fetchNetworks(String currency, NetworkListListener networkListListener) {
        currency.getClass();
        NetworkApi networkApi = new NetworkApi();
        Locale locale = Locale.getDefault();
        // Lowercasing uses the device's default locale, so for example "BTC" becomes "btc".
        String currencyKey = currency.toLowerCase(locale);
        // Success goes to a NetworkFetchHandler built with this repository and the listener.
        // Failures go to an ErrorForwarder wrapping the same listener.
        networkApi.fetchNetworks(currencyKey, new NetworkFetchHandler(this, networkListListener), new ErrorForwarder(networkListListener, 27));
    }

    public final void fetchVerificationConfigs(long addressBookId, VerificationConfigListener listener) {
        ApiRequest request = new JsonApiRequest(null);
        request.setMethod(HttpMethod.GET);
        int environment = AppUrlHelper.defaultFlag;
        request.url = "https://api.exchange.example/api/v3/wallet_verification/configs";
        VerificationConfigCallback configCallback = new VerificationConfigCallback(this, listener);
        ErrorForwarder errorForwarder = new ErrorForwarder(listener, 28);
        LinkedHashMap params = new LinkedHashMap<>();
        params.put("addressBookId", addressBookId);
        // addressBookId travels as the only request parameter. The error forwarder is given both
        // inside ApiResponseCallback and directly, and the success path ends in
        // VerificationConfigCallback.
        ApiRequest.execute(request, 0L, false, null, params, null, null, null, null, null, null, new ApiResponseCallback(request, errorForwarder, configCallback, 23), errorForwarder, 1013);
    }

    /** The cached networks of each currency, keyed by the lowercased currency. */
    public final LinkedHashMap<String, BlockchainNetwork> getBlockchainNetworks() {
        return this.networksByName;
    }

    /**
     * The key is lowercased the same way as in fetchNetworks. A currency not in the cache returns
     * null.
     */
    public final BlockchainNetwork findNetwork(String currency) {
        currency.getClass();
        LinkedHashMap map = this.networksByName;
        String currencyKey = currency.toLowerCase(Locale.getDefault());
        return (BlockchainNetwork) map.get(currencyKey);
    }

    public final void getNetwork(String currency, NetworkListListener networkListListener) {
        currency.getClass();
        // Unlike findNetwork, the key is used exactly as passed. A hit calls the listener at once
        // on the calling thread, and a miss falls back to fetchNetworks.
        if (this.networksByName.containsKey(currency)) {
            networkListListener.networksFetched((BlockchainNetwork) this.networksByName.get(currency));
        } else {
            fetchNetworks(currency, networkListListener);
        }
    }

    /** Drops the session's cached networks and allowed third-party currency (on logout). */
    public final void reset() {
        networksByName.clear();
        allowedCurrency = null;
    }

    public final List getRecentVisits() {
        return (List) recentVisits.getValue();
    }

    public final void addRecentVisit(String currency) {
        currency.getClass();
        // Any earlier occurrence of the currency is removed from the in-memory list. The whole
        // list is then serialized with the application's Gson and stored under
        // "Recent_Wallet_Visits".
        getRecentVisits().remove(currency);
        SharedPreferences sharedPreferences = AppPreferenceStore.preferences;
        List recentVisits = getRecentVisits();
        recentVisits.getClass();
        WazirApp app = WazirApp.getInstance();
        AppPreferenceStore.putString("Recent_Wallet_Visits", app.getGson().toJson(recentVisits));
    }
}
