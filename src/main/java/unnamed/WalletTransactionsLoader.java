/*
 * Presenter that loads a wallet's transaction history for the currency in currencyConfig, but only
 * while its view is attached. loadTransactions sets the view's loading state and creates one
 * ThirdpartyTransferFetcher. The fetcher holds five copy-on-write lists shared by all the request
 * callbacks. It then fires up to four independent GET requests: deposits, withdrawals, third-party
 * asset transfers and signed wallet transfers. Each request is paired with a success callback and
 * an error handler bound to the fetcher and the wallet repository, and each uses its own variant
 * index. Wallet transfers are requested only when the futures flag is on and a wallet exists for
 * the currency. Otherwise the fetcher is marked as having none and passed to
 * WalletRepository.onTransactionsFetched straight away.
 */
package unnamed;

import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;

public final class WalletTransactionsLoader extends BasePresenter {
	public CurrencyConfig currencyConfig;

	@Override
	public final void reset() {
		// Reset reloads with isLoading false, so the view is told it is not loading while the new
		// requests run.
		loadTransactions(false);
	}

	public final void loadTransactions(boolean isLoading) {
		// Nothing is sent when no view is attached. The cast assumes the attached view is a
		// WalletTransactionsFragment.
		if (isViewAttached()) {
			WalletTransactionsFragment bbd = (WalletTransactionsFragment) this.getView();
			bbd.setLoading(isLoading);

			Lazy lazyCurrencyMapping = WalletRepository.networksLazy;
			WalletRepository addressBookService = WalletRepository.getInstance();
			String currency = this.currencyConfig.getCurrencyType();
			ThirdpartyTransferFetcher transferFetcher = new ThirdpartyTransferFetcher();
			transferFetcher.loader = this;
			new Date().getTime();
			transferFetcher.deposits = new CopyOnWriteArrayList<>();
			transferFetcher.withdrawals = new CopyOnWriteArrayList<>();
			transferFetcher.thirdpartyDeposits = new CopyOnWriteArrayList<>();
			transferFetcher.walletTransfers = new CopyOnWriteArrayList<>();
			transferFetcher.thirdpartyWithdrawals = new CopyOnWriteArrayList<>();

			// Deposits
			ApiRequest depositsRequest = new JsonApiRequest(null);
			HttpMethod get = HttpMethod.GET;
			depositsRequest.setMethod(get);
			depositsRequest.url = "https://api.exchange.example/api/v3/deposits";
			// The trailing integer picks the callback variant. Each request uses a different pair
			// of values so its results are told apart.
			FetcherResultCallback onDeposits = new FetcherResultCallback(transferFetcher, addressBookService, 2);
			StateUpdateLambda onDepositsError = new StateUpdateLambda(transferFetcher, addressBookService, 3);
			LinkedHashMap params = new LinkedHashMap<>();
			params.put("currency", currency);
			// Deposits and withdrawals ask for up to 50 entries through "limit". The same boxed 50
			// is reused as pageSize for the third-party request.
			Integer pageSize = 50;
			params.put("limit", pageSize);
			ApiRequest.execute(depositsRequest, 0L, false, null, params, null, null, null, null, null, null,
					new DepositsResponseHandler(depositsRequest, onDeposits, onDepositsError), onDepositsError, 1015);

			// Withdrawals
			ApiRequest withdrawsRequest = new JsonApiRequest(null);
			withdrawsRequest.method = get;
			withdrawsRequest.url = "https://api.exchange.example/api/v3/withdraws";
			FetcherResultCallback onWithdraws = new FetcherResultCallback(transferFetcher, addressBookService, 0);
			StateUpdateLambda onWithdrawsError = new StateUpdateLambda(transferFetcher, addressBookService, 0);
			LinkedHashMap withdrawParams = new LinkedHashMap<>();
			withdrawParams.put("currency", currency);
			withdrawParams.put("limit", pageSize);
			ApiRequest.execute(withdrawsRequest, 0L, false, null, withdrawParams, null, null, null, null, null, null,
					new WithdrawalsResponseHandler(withdrawsRequest, onWithdraws, onWithdrawsError), onWithdrawsError, 1015);

			// Third-party asset transfers
			ApiRequest transfersRequest = new JsonApiRequest(null);
			transfersRequest.method = get;
			transfersRequest.url = "https://api.exchange.example/api/v2/thirdparty/asset_transfers";
			ThirdpartyTransfersCallback onTransfers = new ThirdpartyTransfersCallback(transferFetcher, addressBookService, currency);
			StateUpdateLambda onTransfersError = new StateUpdateLambda(transferFetcher, addressBookService, 1);
			LinkedHashMap transferParams = new LinkedHashMap<>();
			// The third-party endpoint gets the currency lowercased with Locale.ROOT ("BTC"
			// becomes "btc"), while the other requests send it as stored. It also pages with page
			// 1 and pageSize instead of limit.
			String currency2 = currency.toLowerCase(Locale.ROOT);
			transferParams.put("currency", currency2);
			transferParams.put("page", 1);
			transferParams.put("pageSize", pageSize);
			// This handler takes the error callback before the success callback, the reverse of
			// the deposits and withdrawals handlers.
			ApiRequest.execute(transfersRequest, 0L, false, null, transferParams, null, null, null, null, null, null,
					new AssetTransfersResponseHandler(transfersRequest, onTransfersError, onTransfers), onTransfersError, 1015);

			// Wallet transfers, only when futures are enabled and a wallet exists for the currency
			Lazy sessionManagerLazy = ServiceLocator.instanceLazy;
			// This check runs after the first three requests are already sent, so those requests
			// go out either way. Here the fetcher is handed over with walletTransfersEnabled
			// false, recording that no wallet-transfer request was made.
			if (!ServiceLocator.sessionManager().isFuturesFlagEnabled()) {
				transferFetcher.walletTransfersEnabled = false;
				WalletRepository.onTransactionsFetched(transferFetcher);
				return;
			}
			if (ServiceLocator.sessionManager().getWalletsAssistant().getWallet(currency) == null) {
				transferFetcher.walletTransfersEnabled = false;
				WalletRepository.onTransactionsFetched(transferFetcher);
				return;
			}
			// Marked true before the fourth request is sent.
			transferFetcher.walletTransfersEnabled = true;
			ApiRequest request = new JsonApiRequest(null);
			request.method = get;
			request.url = "https://api.exchange.example/wapi/v1/wallet/transfer";
			// SPOT is always the wallet type queried, whatever wallet was found above.
			Wallet.WalletType type = Wallet.WalletType.SPOT;
			FetcherResultCallback onWalletTransfers = new FetcherResultCallback(transferFetcher, addressBookService, 1);
			StateUpdateLambda onWalletTransfersError = new StateUpdateLambda(transferFetcher, addressBookService, 2);
			String queryString = "walletType=" + type.getValue();
			// The whole query is signed and then appended to the URL, so no params map is passed.
			// For currency BTC the signed input is "walletType=<value>&currency=BTC&limit=50".
			String signedQuery = ApiRequestUtils.INSTANCE.signQuery(queryString + "&currency=".concat(currency) + "&limit=50");
			// The signed query is joined to the base URL with "?", so the final URL is the base
			// path followed by the signed query.
			request.url = ResourceUtils.concatThree(request.url, "?", signedQuery);
			ApiRequest.execute(request, 0L, false, null, null, null, null, null, null, null, null,
					new WalletTransfersResponseHandler(request, onWalletTransfersError, onWalletTransfers), onWalletTransfersError, 1023);
		}
	}
}
