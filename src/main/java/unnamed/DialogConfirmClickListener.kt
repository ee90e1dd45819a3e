/*
 * Runs the confirm action of a dialog for one of several screens, chosen by caseId: logging
 * sessions out, opening wallet and deposit screens, resetting saved chart settings, rejecting a
 * gift or reloading orders. Every case except 8 dismisses the dialog itself after its work, so di
 * must be non-null there. The cases that go through a screen's presenter only dismiss when that
 * presenter is null.
 */
package unnamed

import android.content.DialogInterface

import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.OpenDepositAction
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftDetailsActivity
import com.taldaria.wazirx.views.settings.PasscodeActivity
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

/**
 * The caseId picks the action, and target must be the type that case casts to, or a
 * ClassCastException is thrown. Any caseId outside 0 to 9 does nothing.
 */
class DialogConfirmClickListener(val target: Any, val caseId: Int) : DialogInterface.OnClickListener {
	override fun onClick(di: DialogInterface?, i: Int) {
		// Cases 4 and 7 have no branch, so they do nothing and leave the dialog open.
		when(caseId){
			0 -> {
				val act:ActiveSessionsActivity =target as ActiveSessionsActivity
				(act.presenter as ActiveSessionsPresenter?)?.also {presenter ->
					(presenter.view as ActiveSessionsActivity?)?.setLoading(false)
					// Logs out every session except the current one, and the callback gets the
					// presenter so it can report the result.
					ServiceLocator.get().logout(SessionLogoutScope.ALL_EXCEPT_CURRENT, -1L,
						SessionsLogoutCallback(presenter))
				}
				di!!.dismiss()
			}
			1 -> {
				val act = target as BrokerOrderBuySellActivity
				val market = act.exchange?.config?.baseCurrency
				if (market != null) {
					val quoteCurrency = act.exchange?.config?.quoteCurrency
					if (quoteCurrency != null) {
						val action: BaseAction<BaseActionResponse>
						val walletAction: OpenWalletAction
						// A buy opens the quote currency's wallet and deposit, a sell opens the
						// base currency's. Nothing opens unless both currencies are set.
						if (act.transactionType === OrderTransactionType.BUY) {
							action = OpenDepositAction(quoteCurrency)
							walletAction = OpenWalletAction(quoteCurrency.currencyType)
						} else {
							action = OpenDepositAction(market)
							walletAction = OpenWalletAction(market.currencyType)
						}
						action.source = "quick buy"

						// The wallet action is triggered before the deposit action, and both use
						// the activity as their context.
						walletAction.trigger(act, null)
						action.trigger(act, null)
					}
				}
				di!!.dismiss()
			}
			2 -> {
				val chartFrag = target as ChartFragment

				// Clears the saved spot chart state and resets the chart type, time and
				// drawing-tool preferences, then reloads the chart so it picks up the reset
				// values.
				AppPreferenceStore.putString("chart_saved_state", "")
				AppPreferenceStore.putString("Wazirx_User_Chart_Type", "-1")
				AppPreferenceStore.putString("Wazirx_User_Chart_Time", "")
				AppPreferenceStore.putString("Wazirx_User_Chart_Drawing_Tools", "false")
				chartFrag.loadChart()

				di!!.dismiss()
			}
			3 -> {
				val chartFrag = target as FuturesChartFragment

				// Same reset as the spot chart, but under the futures chart keys.
				AppPreferenceStore.putString("futures_chart_saved_state", "")
				AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Type", "-1")
				AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Time", "")
				AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Drawing_Tools", "false")
				chartFrag.loadChart()

				di!!.dismiss()
			}
			5 -> {
				val activity = target as OpenReceivedGiftDetailsActivity
				val presenter = activity.presenter as GiftDetailsPresenter?
				if (presenter != null) {
					(presenter.view as GiftDetailsView?)?.showActionsProgress()
					// the shared API instance is resolved before the reject request is built
					GiftRepository.getInstance()
					val giftId = presenter.giftId
					val callback = GiftRejectCallback(presenter)
					val request = ApiServiceClient()
					val onSuccess = ResponseHandler<Any>(callback)
					val onError = ResponseHandler<Any>(callback)
					// The gift id is the only parameter, and one callback receives both the
					// success and the error results through two handlers.
					val params = HashMap<String, Any>()
					params["id"] = giftId
					request.service.post("https://api.exchange.example/api/v2/gift/reject", params)
						.enqueue(ApiResponseCallback("https://api.exchange.example/api/v2/gift/reject", onSuccess, onError))
				}
				di!!.dismiss()
			}
			6 -> {
				val act= target as PasscodeActivity
				(act.presenter as PasscodePresenter?)?.let { presnter ->
					ServiceLocator.get().logout(SessionLogoutScope.CURRENT, -1L,
						PasscodeLogoutCallback(presnter))
					AnalyticsHolder.instance?.mixpanel?.let {
						it.mixpanelAPI.track("forgot passcode")
					}
				}
				di!!.dismiss()
			}
			// Case 8 leaves dismissal to the handler it calls.
			8 -> DeviceSessionDetailDialog.onDialogDismissed(
				target as DeviceSessionDetailDialog,
				di!!)
			9 -> {
				 // The cast smart-casts target to TradeFragment for the next call.
				 target as TradeFragment
				target.loadOrdersForSymbol(null)
				di!!.dismiss()
			}
		}
	}
}
