package unnamed

import com.taldaria.wazirx.models.Withdrawal
import java.util.Locale

/** Starts a withdrawal as a third-party asset transfer (the wallet transfer screen's withdrawals); fetches the currencies the third party takes. */
class AssetTransferService {
    private val api = ExchangeApiClient.getApiService().create(AssetTransferApi::class.java) as AssetTransferApi

    /** onSuccess gets the response body, onError the ApiError. */
    fun initAssetTransfer(withdrawal: Withdrawal, onSuccess: TransferInitListener, onError: TransferInitListener) {
        val params = HashMap<String, Any>()
        params["currency"] = withdrawal.currency!!.lowercase(Locale.ROOT)
        params["amount"] = withdrawal.amount.toString()
        api.post("https://api.exchange.example/api/v3/thirdparty/asset_transfer/init", params)
            .enqueue(ApiResponseCallback("https://api.exchange.example/api/v3/thirdparty/asset_transfer/init", onSuccess, onError))
    }

    fun fetchTransferCurrencies(onSuccess: CurrenciesListener, onError: CurrenciesListener) {
        api.fetch("https://api.exchange.example/api/v2/thirdparty/asset_transfer/currencies", "binance")
            .enqueue(ApiResponseCallback("https://api.exchange.example/api/v2/thirdparty/asset_transfer/currencies", onSuccess, onError))
    }
}
