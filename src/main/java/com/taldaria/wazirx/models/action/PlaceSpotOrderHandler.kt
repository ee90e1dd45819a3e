/*
 * Runs the spot order flow for one action and reports the outcome through completedAction. In
 * advanced mode it goes straight to placement; otherwise it first opens a bottom-sheet form whose
 * proceed callback joins the same path. From there the order passes through a series of steps: an
 * optional TDS dialog, then a confirmation view unless the setting disables it, then a fee-consent
 * popup when it applies, then a stop-limit confirmation, and finally a signed request. The three
 * nullable fields are shared between steps, and their presence decides later branches, such as how
 * success is finished and whether the response marks the confirmation as shown.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppDialogBuilder
import android.content.DialogInterface
import android.text.Html
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.SpotExchangeInfo
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellConfirmationView
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm
import java.math.BigDecimal
import java.util.LinkedHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActionCallback
import unnamed.AnalyticsHolder
import unnamed.ApiRequestUtils
import unnamed.AppDialog
import unnamed.ColorUtils
import unnamed.DialogType
import unnamed.OrderActionCallbacks
import unnamed.OrderBookModeStore
import unnamed.OrderPlacementCallbacks
import unnamed.OrderPlacementListener
import unnamed.OrderRequest
import unnamed.PopupState
import unnamed.AppPreferenceStore
import unnamed.AppUrlHelper
import unnamed.NumberFormatter
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import unnamed.ServiceLocator
import unnamed.RequestSigner
import unnamed.TdsDialogCallback
import unnamed.showTdsDialog
import unnamed.WalletFetchRequest
import unnamed.resolveThemeColor

class PlaceSpotOrderHandler : BaseActionHandler<PlaceSpotOrderAction, PlaceSpotOrderResponse>() {
    /**
     * Set only once the confirmation step runs. On success, a non-null value selects the delayed
     * "order placed" path and sets confirmationShown to true in the response.
     */
    private var orderConfirmationView: BuyNSellConfirmationView? = null
    /**
     * Exists only in the non-advanced flow, where it is the first content of the dialog and can be
     * swapped back in when the user goes back.
     */
    private var buyNSellForm: BuyNSellForm? = null
    /**
     * Holds the form sheet in the non-advanced flow, or a new sheet built around the confirmation
     * view in the advanced flow.
     */
    private var buyNSellDialog: AppDialog? = null

    override fun performAction() {
        // Any value other than true opens the form first; true skips the form and starts placement
        // directly.
        when (action.isAdvancedExperienceEnabled) {
            true -> requestOrderPlacement(action.order)
            else -> requestBuySellDialog(action.order)
        }
    }

    private fun requestBuySellDialog(order: Order) {
        // The form hands a valid order back through proceedOrder, which joins the same placement
        // path the advanced flow uses, and it routes validation messages to showValidationError.
        buyNSellForm = BuyNSellForm(this,
            order,
            object : OrderPlacementCallbacks {
                override fun proceedOrder(order: Order) {
                    this@PlaceSpotOrderHandler.requestOrderPlacement(order)
                }

                override fun showError(error: String) {
                    this@PlaceSpotOrderHandler.showValidationError(error)
                }
            })

        val themeResId = ServiceLocator.getSettings().themeResId
        buyNSellDialog = AppDialogBuilder(this, themeResId)
            .apply {
                params.dialogType = DialogType.BOTTOM_SHEET
                params.gravity = Gravity.NO_GRAVITY
                setAnchorView(buyNSellForm)
                params.textColor = ColorUtils.getThemeColor(
                    this@PlaceSpotOrderHandler.theme,
                    ServiceLocator.getSettings().themeResId,
                    intArrayOf(R.attr.colorBackgroundWhite), 0, 0)
                params.scrimColor = ColorUtils.getThemeColor(this@PlaceSpotOrderHandler.theme,
                    ServiceLocator.getSettings().themeResId,
                    intArrayOf(R.attr.colorDialogBackground), 0, 0)
                // Dismissing this sheet by any means ends the action with no response.
                params.onDismissListener =
                    DialogInterface.OnDismissListener { completedAction(true, null) }
            }.createDialog()
        buyNSellDialog!!.show()

        // The analytics event is sent only when a tracker is present. A JSON error is printed and
        // dropped, so it never affects the dialog that is already shown.
        val mixpanelTracker = AnalyticsHolder.instance?.mixpanelTracker
        if (mixpanelTracker != null) {
            val exchange = order.spotExchangeInfo.exchange
            try {
                val attributes = JSONObject()
                attributes.put("page_name", "buy/sell")
                attributes.put("quote", exchange)
                mixpanelTracker.mixpanelAPI.track("exchange_menu_page_loaded", attributes)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun requestOrderPlacement(order: Order) {
        val exchangeInfo = order.spotExchangeInfo
        // The rate depends on the order side and on both the base and quote currency types.
        val tdsRate = ServiceLocator.getSettings()
            .getExchangeTdsRate(order.transactionType, exchangeInfo.baseCurrency.currencyType,
                exchangeInfo.quoteCurrency.currencyType)
        val showTds = AppPreferenceStore.getString("Show_Tds_Dialog_Spot")
        // The order goes straight on unless the stored flag parses as "true" and the rate is above
        // zero. An unset or empty flag therefore skips the dialog.
        if (showTds != null && showTds.isEmpty() || !java.lang.Boolean.parseBoolean(showTds) || tdsRate <= BigDecimal.ZERO) {
            placeOrderTdsDone(order)
        } else {
            // Placement resumes only when this dialog is dismissed. The flag is written false
            // right after the dialog is shown, so later orders skip it.
            showTdsDialog(tdsRate.toPlainString(),
                object : TdsDialogCallback {
                    override fun dialogDismissed() {
                        this@PlaceSpotOrderHandler.placeOrderTdsDone(order)
                    }
                })
            // The TDS dialog is shown only once
            AppPreferenceStore.putString("Show_Tds_Dialog_Spot", false.toString())
        }
    }

    private fun placeOrderTdsDone(order: Order) {
        // When confirmations are disabled, the confirmation view is never created, so
        // orderConfirmationView stays null for the success and failure paths.
        if (ServiceLocator.getSettings().isOrderConfirmationDisabled()) {
            placeOrderConfirmed(order)
        } else {
            showOrderConfirmation(order)
        }
    }

    private fun showOrderConfirmation(order: Order) {
        val exchangeInfo = order.spotExchangeInfo
        hideSoftKeyboard()
        val orderActionCallbacks: OrderActionCallbacks = object : OrderActionCallbacks {
            override fun backClicked() {
                // In advanced mode, going back closes the sheet and ends the action. In the form
                // flow it swaps the form back into the same dialog so the user can edit the order.
                if (action.isAdvancedExperienceEnabled) {
                    buyNSellDialog?.dismiss()
                    this@PlaceSpotOrderHandler.completedAction(true, null)
                } else {
                    buyNSellDialog?.replaceContentView(buyNSellForm)
                }
            }

            override fun actionConfirmed(order: Order) {
                this@PlaceSpotOrderHandler.placeOrderConfirmed(order)
            }

            override fun feeClicked() {
                this@PlaceSpotOrderHandler.requestSpotFeeDetails(order)
            }

            override fun tdsInfoClicked() {
                val tdsRate = ServiceLocator.getSettings()
                    .getExchangeTdsRate(order.transactionType,
                        exchangeInfo.baseCurrency.currencyType,
                        exchangeInfo.quoteCurrency.currencyType)
                // A null callback means closing this info dialog does not resume or restart
                // placement.
                this@PlaceSpotOrderHandler.showTdsDialog(tdsRate.toPlainString(), null)
            }
        }
        orderConfirmationView = BuyNSellConfirmationView(this, order, orderActionCallbacks)


        // The advanced flow has no dialog yet, so it builds one around the confirmation view. The
        // form flow reuses the existing sheet by replacing its content.
        when (action.isAdvancedExperienceEnabled) {
            true -> {
                val themeResId = ServiceLocator.getSettings().themeResId
                buyNSellDialog = AppDialogBuilder(this, themeResId).apply {
                        params.dialogType = DialogType.BOTTOM_SHEET
                        params.gravity = Gravity.NO_GRAVITY
                        setAnchorView(orderConfirmationView)
                        params.onDismissListener =
                            DialogInterface.OnDismissListener { completedAction(true, null) }
                        params.textColor = ColorUtils.getThemeColor(this@PlaceSpotOrderHandler.theme,
                            ServiceLocator.getSettings().themeResId,
                            intArrayOf(R.attr.colorBackgroundWhite), 0, 0)
                        params.scrimColor = ColorUtils.getThemeColor(this@PlaceSpotOrderHandler.theme,
                            ServiceLocator.getSettings().themeResId,
                            intArrayOf(R.attr.colorDialogBackground), 0, 0)
                }.createDialog()

            }

            else -> {
                    buyNSellDialog?.replaceContentView(orderConfirmationView)
            }
        }
        buyNSellDialog?.show()
    }

    private fun placeOrderConfirmed(order: Order) {
        val exchangeInfo = order.spotExchangeInfo
        // Both calls are null-safe, so only the view that exists in the current flow shows its
        // busy state.
        orderConfirmationView?.showConfirming()
        buyNSellForm?.showLoading()
        val feeConsentConfig =
            StaticConfig.FeeConsentConfig.tradingConsentConfig(this)

        // Consent is asked only when a config exists, covers this exchange, and its id has not
        // been accepted yet.
        if (feeConsentConfig != null && feeConsentConfig.allowedForExchange(exchangeInfo.exchange)) {
            if (!AppStorageHelper.isFeeConsentAccepted(
                    feeConsentConfig.id
                )
            ) {
                // Accepting continues to the stop-limit check; declining resets the slider and
                // ends the action with no response.
                showFeeConsentPopup(feeConsentConfig, true, order,
                    object : ActionCallback {
                        override fun actionClicked(shouldProceed: Boolean) {
                            if (shouldProceed) {
                                checkStopLimitPopup(order, exchangeInfo)
                            } else {
                                cancelPlaceOrder()
                            }
                        }
                    })
                // The return stops placement here, so the order waits for the popup answer instead
                // of going ahead.
                return
            }
        }
        checkStopLimitPopup(order, exchangeInfo)
    }

    private fun checkStopLimitPopup(order: Order, exchangeInfo: SpotExchangeInfo) {
        if (order.orderType == Order.OrderType.STOP_LIMIT) {
            // Prices are formatted with the quote precision for this base/quote pair. The volume
            // uses the base currency's own precision.
            val quotePrecision = exchangeInfo.baseCurrency.getQuotePrecision(exchangeInfo.quoteCurrency.currencyType)
            val basePrecision = exchangeInfo.baseCurrency.precision

            val stopPrice = NumberFormatter.formatCurrency(
                order.stopPrice,
                quotePrecision,
                quotePrecision,
                true,
                true,
                exchangeInfo.quoteCurrency)

            val limitPrice = NumberFormatter.formatCurrency(
                order.price,
                quotePrecision,
                quotePrecision,
                true,
                true,
                exchangeInfo.quoteCurrency)

            val volume = NumberFormatter.formatCurrency(
                order.volume,
                basePrecision,
                basePrecision,
                true,
                true,
                exchangeInfo.baseCurrency)

            val messageResource =
                when (order.transactionType == OrderTransactionType.BUY) {
                    true -> R.string.bns_message_stop_limit_confirm_buy
                    else -> R.string.bns_message_stop_limit_confirm_sell
                }
            // The buy or sell template is filled with stop price, limit price and volume, in that
            // order. The result is parsed as HTML below.
            val message = String.format(getString(messageResource),
                stopPrice,
                limitPrice,
                volume)

            AppDialogBuilder(this).apply {
                params.title = getString(R.string.confirm_title)
                params.message = Html.fromHtml(message)
                params.textColor = resolveThemeColor(this@PlaceSpotOrderHandler,
                    R.attr.colorBackgroundWhite)
                params.bgColor = resolveThemeColor(this@PlaceSpotOrderHandler,
                    R.attr.colorTextSecondary)
                // With auto-dismiss off, each button closes the dialog itself after running its
                // own step.
                params.autoDismiss = false
                addButton(getString(R.string.confirm),
                    resolveThemeColor(this@PlaceSpotOrderHandler,
                        R.attr.colorTextPrimary),
                    resolveThemeColor(this@PlaceSpotOrderHandler, R.attr.buy),
                    AppDialog.DialogButtonStyle.POSITIVE,
                    AppDialog.DialogGravity.JUSTIFIED) { dialog: DialogInterface, _: Int ->
                    placeOrder(order)
                    dialog.dismiss()
                }
                addButton(getString(R.string.cancel),
                    resolveThemeColor(this@PlaceSpotOrderHandler,
                        R.attr.colorTextPrimary),
                    resolveThemeColor(this@PlaceSpotOrderHandler, R.attr.colorDefault),
                    AppDialog.DialogButtonStyle.DEFAULT,
                    AppDialog.DialogGravity.JUSTIFIED) { dialog: DialogInterface, _: Int ->
                    cancelPlaceOrder()
                    dialog.dismiss()
                }
            }.show()
        } else {
            // Non-stop-limit orders go to the request with no extra dialog.
            placeOrder(order)
        }
    }

    /** Opens the trading fees page in the app. */
    private fun requestSpotFeeDetails(order: Order) {
        // The fee page opens inside the app with a redirect query appended. The confirmation flow
        // stays where it was.
        val feesUrl = AppUrlHelper.appendRedirectQuery("https://exchange.example/fees")
        OpenLinkAction(feesUrl, OpenLinkAction.OpenLinkTarget.IN_APP, getString(R.string.trade_fees_title)).trigger(this, null)
    }

    private fun placeOrder(order: Order) {
        // The placement event is tracked before the request is sent, whatever the outcome.
        AnalyticsHolder.instance?.moEngageManager?.trackOrderPlaced(order)

        // Lazily create the shared order book mode settings
        if (OrderBookModeStore.instance == null) {
            // The store is created only on the first order, enabled, with its mode taken from the
            // saved preference. Later orders reuse that instance unchanged.
            OrderBookModeStore.instance = OrderBookModeStore().apply {
                enabled = true

                val orderBookMode = AppPreferenceStore.getString("Wazirx_Order_Book_Mode")
                mode = OrderBookMode.find(orderBookMode)
            }
        }

        // Both request callbacks go through this listener to the success and failure handlers
        // below.
        val orderPlacementListener: OrderPlacementListener = object : OrderPlacementListener {
            override fun orderPlaced() {
                this@PlaceSpotOrderHandler.placeOrderSuccess()
            }

            override fun orderFailed(error: PopupState?) {
                this@PlaceSpotOrderHandler.placeOrderFailed(error)
            }
        }
        val orderRequest = OrderRequest(order)
        val successLambda = { _: Any? -> orderPlacementListener.orderPlaced() }
        val errorLambda = { error: PopupState? -> orderPlacementListener.orderFailed(error) }
        val params = LinkedHashMap<String, Any?>()
        val requestOrder = orderRequest.order
        params["side"] = requestOrder.transactionType.value
        params["type"] = requestOrder.orderType.value
        // stopPrice is added only for stop-limit orders; the other fields are always sent.
        if (requestOrder.orderType == Order.OrderType.STOP_LIMIT) {
            params["stopPrice"] = requestOrder.stopPrice
        }
        params["price"] = requestOrder.price
        params["quantity"] = requestOrder.volume
        params["symbol"] = requestOrder.spotExchangeInfo.exchange
        params["volume"] = requestOrder.volume
        // Keep this after the last params entry so the signing step receives the finished map.
        RequestSigner.addSignature(params)
        orderRequest.execute(
            formParams = params,
            onResponse = { response: Any? -> successLambda(response) },
            onError = { error: PopupState, _: Boolean -> errorLambda(error) })
    }

    private fun placeOrderSuccess() {
        val walletFetchRequest = WalletFetchRequest()
        // Removes the wallet entry cached under the default key, so a later wallet fetch does not
        // reuse data from before the order.
        walletFetchRequest.removeFromCache(walletFetchRequest.getCacheKey(null))
        // With a confirmation view, it shows "placed", waits 1000 ms, closes the sheet, and
        // reports confirmationShown true.
        if (orderConfirmationView != null) {
            orderConfirmationView!!.resetSlider()
            orderConfirmationView!!.showOrderPlaced()
            lifecycleScope.launch {
                delay(1000L)
                buyNSellDialog?.dismiss()
                completedAction(true, PlaceSpotOrderResponse(true, true, null))
            }
        } else {
            when (action.isAdvancedExperienceEnabled) {
                // The advanced flow without a confirmation view has no sheet to update, so it
                // completes at once.
                true -> completedAction(true, PlaceSpotOrderResponse(true, false, null))

                else -> {
                    // The form flow shows success on the form and uses the same 1000 ms delay
                    // before it closes and completes.
                    buyNSellForm?.showSuccess()
                    lifecycleScope.launch {
                        delay(1000L)
                        buyNSellDialog?.dismiss()
                        completedAction(true, PlaceSpotOrderResponse(true, false, null))
                    }
                }

            }
        }
    }

    private fun placeOrderFailed(error: PopupState?) {
        // The slider is reset so the user can slide again to retry.
        orderConfirmationView?.resetSlider()
        if (error != null) {
            // Completion is reported only after the error dialog is dismissed. The response
            // records failure, the error, and whether a confirmation view existed.
            showWebServiceError(error) { _: DialogInterface ->
                completedAction(true, PlaceSpotOrderResponse(false, orderConfirmationView != null, error))
            }
        }
    }

    private fun cancelPlaceOrder() {
        // Cancelling resets the slider and ends the action with no response.
        orderConfirmationView?.resetSlider()
        completedAction(true, null)
    }
}
