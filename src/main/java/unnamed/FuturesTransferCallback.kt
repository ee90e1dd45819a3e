/*
 * Handles results for a fund transfer view, with kind choosing the branch. For a transfer it puts
 * the slider into a loading state, builds a signed form request from the fields that are present,
 * and sends the response or error to their handlers.
 */
package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.futures.FuturesWalletTransaction

/**
 * Kind 0 takes the first load of the common wallets, 1 submits a transfer, and any other kind
 * takes the common wallets reloaded after a swap.
 */
class FuturesTransferCallback(val owner: FundTransferView, val kind: Int) : (Any?) -> Unit {
	override fun invoke(obj: Any?) {
		when(kind){
			0 -> owner.onCommonWalletsLoaded(obj as List<Wallet>)
			
			1 -> {
				val data = obj as FuturesWalletTransaction?
				
				if (data == null) {
					// A null transaction only resets the slider, and no request is sent.
					owner.resetSlider()
					return
				}
				
				owner.binding.slider.setLoading(true)
				owner.binding.slider.setSliderLabelText(owner.context.getString(R.string.bns_message_order_confirming))
				owner.hideKeyboard(owner.context)
				
				val request: ApiRequest = object : ApiRequest(null) {}
				request.method = HttpMethod.POST_FORM_URL_ENCODED
				request.url = "https://api.exchange.example/wapi/v1/wallet/transfer"
				val successListener = FundTransferSuccessHandler(data, owner)
				val errorListener = FundTransferErrorCallback(owner)
				
				// Only non-null fields become parameters, and wallets send their value field. The
				// map keeps insertion order: from, to, amount, currency.
				val params = LinkedHashMap<String, Any?>()
				
				data.fromWallet?.let { params["from"] = it.value }
				
				data.toWallet?.let { params["to"] = it.value }
				
				data.amount?.let { params["amount"] = it }
				
				data.currency?.let { params["currency"] = it }
				
				@Suppress("UNCHECKED_CAST")
				ApiRequestUtils.signParams(params as LinkedHashMap<String, Any>)
				request.execute(
						formParams = params,
						onResponse = { response -> successListener.invoke(response) },
						onError = { state, retry -> errorListener.invoke(state, retry) })
			}
			else -> owner.onCommonWalletsRefreshed(obj as List<Wallet>)
		}
	}
}
