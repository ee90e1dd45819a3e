/*
 * Places a futures order through a chain of steps: the entry point checks that futures are enabled
 * and activated, then an optional TDS notice, then an optional bottom-sheet confirmation, and
 * finally a signed form POST. The confirmation view and its dialog are kept in fields so that the
 * success, failure and back callbacks can update the slider and close the sheet. On success the
 * handler clears the cached wallet response, refreshes positions after a delay and then reports a
 * successful response. The companion object holds the static callbacks that the dialogs and the
 * network request call back into.
 */
package com.taldaria.wazirx.models.action

import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.DialogInterface
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesOrder.FuturesOrderType

import java.math.BigDecimal
import java.util.LinkedHashMap

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.TdsDialogCallback
import unnamed.showTdsDialog
import unnamed.AppContextProvider
import unnamed.AppDialog
import unnamed.AppDialogBuilder
import unnamed.ColorUtils
import unnamed.DialogDismissListener
import unnamed.DialogType
import unnamed.EventBundles
import unnamed.FormTransport
import unnamed.FuturesOrderConfirmationView
import unnamed.HttpMethod
import unnamed.OnOrderConfirmedListener
import unnamed.PopupState
import unnamed.RequestSigner
import unnamed.ServiceLocator
import unnamed.AppUrlHelper
import unnamed.AppSessionManager
import unnamed.WalletFetchRequest

/**
 * Every path out of performAction ends in completedAction, either directly or through a dialog or
 * network callback.
 */
class PlaceFuturesOrderHandler : BaseActionHandler<PlaceFuturesOrderAction, PlaceFuturesOrderResponse>() {

    /**
     * Set only when the confirmation sheet is shown. It stays null on the skip-confirm path, so
     * every slider update below is skipped there.
     */
    private var orderConfirmationView: FuturesOrderConfirmationView? = null

    /**
     * Sheet that holds the confirmation view. It is null when confirmation is skipped, so the
     * dismiss calls do nothing on that path.
     */
    private var buyNSellDialog: AppDialog? = null

    private fun requestOrderPlacement(order: FuturesOrder) {
        val exchangeInfo = order.exchangeConfig
        // Tax rate for this side and currency pair. A rate of zero or below skips the notice.
        val orderCost = ServiceLocator.sessionManager().getTdsRate(order.transactionType, exchangeInfo.baseCurrency, exchangeInfo.quoteCurrency)
        val showTdsDialogValue = ServiceLocator.sessionManager().getPreference("Show_Tds_Dialog_Spot")
        // The notice shows only when the stored preference parses as true; null, empty or any
        // other string gives false. For example, "true" with a rate of 1 shows the notice, while
        // null goes straight on.
        val shouldShowTdsDialog = !(showTdsDialogValue != null && showTdsDialogValue.isEmpty()) &&
            java.lang.Boolean.parseBoolean(showTdsDialogValue)

        if (!shouldShowTdsDialog || orderCost <= BigDecimal.ZERO) {
            placeOrderTdsDone(order)
            return
        }
        // Placement waits for the dismissal callback, but the preference write below runs right
        // after the dialog is shown, not after it is dismissed.
        showTdsDialog(orderCost.toPlainString(), object : TdsDialogCallback {
            override fun dialogDismissed() {
                placeOrderTdsDone(order)
            }
        })

        // Don't show this dialog again
        ServiceLocator.sessionManager().setPreference("Show_Tds_Dialog_Spot", false.toString())
    }

    private fun placeOrderTdsDone(order: FuturesOrder) {
        // When confirmation is skipped, the order goes straight to placement with no sheet, so
        // there is no slider feedback.
        val skipConfirm = AppSessionManager.isSkipFuturesBuySellConfirm()
        if (skipConfirm) {
            placeOrderConfirmed(order)
            return
        }

        // show order confirmation screen
        showOrderConfirmation(order)
    }

    private fun showOrderConfirmation(order: FuturesOrder) {
        hideSoftKeyboard()

        // Confirm places the order. Back closes the sheet and completes with a null response.
        val listener = object : OnOrderConfirmedListener {

            override fun actionConfirmed(order: FuturesOrder) {
                placeOrderConfirmed(order)
            }

            override fun feeClicked() {
                openFuturesFeeLink()
            }

            override fun backClicked() {
                buyNSellDialog?.dismiss()
                completedAction(true, null)
            }
        }
        // Kept in a field so that the later success and failure callbacks can drive its slider.
        orderConfirmationView = FuturesOrderConfirmationView(this, order, listener)
        val viewTheme = ServiceLocator.sessionManager().themeResId
        val dialog = AppDialogBuilder(this, viewTheme)
        val dialogBuilder = dialog.params
        dialogBuilder.dialogType = DialogType.BOTTOM_SHEET
        dialogBuilder.gravity = 0
        dialog.setAnchorView(orderConfirmationView)
        // Every dismissal of the sheet reports completion with a null response; after a successful
        // order, success is reported before the sheet is dismissed.
        dialogBuilder.onDismissListener = DialogInterface.OnDismissListener { dialogInterface ->
            onOrderConfirmationDismissed(this, dialogInterface)
        }

        // The text colour comes from the theme's transparent attribute and the scrim from its
        // dialog background attribute, both for the session's theme.
        val dialogTextColor = ColorUtils.getThemeColor(theme, ServiceLocator.sessionManager().themeResId, intArrayOf(R.attr.transparent), 0, 0)
        dialogBuilder.textColor = dialogTextColor

        val dialogScrimColor = ColorUtils.getThemeColor(theme, ServiceLocator.sessionManager().themeResId, intArrayOf(R.attr.colorDialogBackground), 0, 0)
        dialogBuilder.scrimColor = dialogScrimColor

        // The dialog is stored before it is shown so that the back, stop-market and success paths
        // can dismiss it.
        buyNSellDialog = dialog.createDialog()
        buyNSellDialog!!.show()
    }

    /** Opens the fees page (the fee label of the confirmation sheet). */
    private fun openFuturesFeeLink() {
        OpenLinkAction(AppUrlHelper.appendRedirectQuery("https://exchange.example/fees"), OpenLinkAction.OpenLinkTarget.IN_APP, null)
            .trigger(this, null)
    }

    private fun placeOrderConfirmed(order: FuturesOrder) {
        // Puts the slider into its loading state with the confirming label before the request is
        // sent. This is skipped when no sheet exists.
        orderConfirmationView?.let { view ->
            view.binding.slider.setLoading(true)
            view.binding.slider.setSliderLabelText(view.context.getString(R.string.bns_message_order_confirming))
        }

        placeOrder(order)
    }

    /**
     * Sends the futures order to the API.
     */
    private fun placeOrder(order: FuturesOrder) {
        // Builds a form POST whose callbacks route to the companion's static handlers: success
        // goes to onOrderPlaced and any error goes to onPlaceOrderError.
        val request = FormTransport(null)
        request.method = HttpMethod.POST_FORM
        request.url = "https://x.exchange.example/wfapi/v1/order"
        val onSuccess: (FuturesOrder) -> Unit = { response -> onOrderPlaced(this, order, response) }
        val onError: (PopupState, Boolean) -> Unit = { error, silent -> onPlaceOrderError(this, error, silent) }

        // LinkedHashMap keeps the fields in the order they are added.
        val params = LinkedHashMap<String, Any?>()
        params["placeType"] = "order_form"
        params["symbol"] = order.exchangeConfig.exchange
        params["side"] = order.transactionType.value
        params["type"] = order.orderType.value
        // Only LIMIT orders send a price; MARKET sends none.
        when (order.orderType) {
            FuturesOrderType.LIMIT -> {
                params["price"] = order.price
            }

            // Stop-market orders are never sent: the sheet closes and the action completes with a
            // null response before quantity and leverage are added.
            FuturesOrderType.STOP_MARKET -> {
                Log.e("FuturesOrder", "Unsupported order type used: stop_order")
                buyNSellDialog?.dismiss()
                completedAction(true, null)
                return
            }

            FuturesOrderType.MARKET -> {}
        }
        params["quantity"] = order.volume
        params["leverage"] = order.leverage

        // Take-profit and stop-loss are sent only when they are set and above zero, so a stop loss
        // of 0 is omitted.
        order.takeProfit?.takeIf { it > BigDecimal.ZERO }?.let { takeProfit ->
            params["takeProfitPrice"] = takeProfit
        }
        order.stopLoss?.takeIf { it > BigDecimal.ZERO }?.let { stopLoss ->
            params["stopLossPrice"] = stopLoss
        }

        // Signing runs only after every field has been added to the map.
        RequestSigner.addSignature(params)
        // A response goes through handleResponse with both callbacks, and a transport error calls
        // onError directly.
        request.execute(
            formParams = params,
            onResponse = { response -> request.handleResponse(response, onError, onSuccess) },
            onError = onError
        )
    }

    private fun placeOrderSuccess() {
        // Clear the cached wallet response
        val request = WalletFetchRequest()
        // The cache key is the wallet request's signature built with no parameters.
        request.removeFromCache(request.buildSignature(null))

        // Switches the slider to the done state: check icon, placed label, loading off and
        // complete.
        orderConfirmationView?.let { view ->
            view.resetSlider()
            view.binding.slider.setSliderHandleText(view.context.getString(R.string.icon_done))
            view.binding.slider.setSliderLabelText(view.context.getString(R.string.bns_message_order_placed))
            view.binding.slider.setLoading(false)
            view.binding.slider.setComplete(true)
        }

        // Fetch updated positions list after a short delay
        lifecycleScope.launch {
            // Waits three seconds before refetching positions. The success response is reported in
            // the fetch callback, which ignores its argument.
            delay(3000)
            ServiceLocator.sessionManager().getFuturesPositionManager().fetchPositions({ _ ->
                completedAction(true, PlaceFuturesOrderResponse(true, true, null))
                buyNSellDialog?.dismiss()
            }, true)
        }
    }

    private fun placeOrderFailed(error: PopupState?) {
        // With no error given, this returns without showing anything.
        val errorObj = error ?: return
        // Dismissing the error dialog hands control to onPlaceOrderFailedDismissed.
        showWebServiceError(errorObj, DialogInterface.OnDismissListener { dialog ->
            onPlaceOrderFailedDismissed(this, dialog)
        })
    }

    /**
     * Completes with a null response when futures are disabled. When activation is false, it
     * starts account activation with this action's source. Otherwise it begins placement.
     */
    override fun performAction() {
        if (!ServiceLocator.sessionManager().isFuturesFlagEnabled()) {
            completedAction(true, null)
            return
        }

        // Only an explicit false triggers activation.
        if (ServiceLocator.sessionManager().isFuturesActivated() == false) {
            ActivateFuturesAccountAction().apply { source = this@PlaceFuturesOrderHandler.action.source }.trigger(this, null)
            completedAction(true, null)
            return
        }

        requestOrderPlacement(action.order)
    }

    companion object {
        @JvmStatic
        private fun onOrderConfirmationDismissed(handler: PlaceFuturesOrderHandler, dialog: DialogInterface) {
            handler.completedAction(true, null)
        }

        @JvmStatic
        fun onOrderPlaced(handler: PlaceFuturesOrderHandler, order: FuturesOrder, response: FuturesOrder?) {
            handler.placeOrderSuccess()

            // remember the first futures order and refresh the new badge
            val sm = ServiceLocator.sessionManager()
            // A null preference, or any value other than "true", counts as not yet placed.
            if (sm.getPreference("WazirX_Has_Placed_First_Futures_Order")?.toBoolean() != true) {
                // update that user has placed the first order
                sm.setPreference("WazirX_Has_Placed_First_Futures_Order", true.toString())

                // send broadcast to update new badge
                val intent = Intent("Futures_New_Badge_Updated")
                LocalBroadcastManager.getInstance(AppContextProvider.getContext()).sendBroadcast(intent)
            }

            when (order.transactionType) {
                OrderTransactionType.BUY,
                OrderTransactionType.SELL -> EventBundles.getInstance().addPoints(5)
            }
        }

        /**
         * When a sheet exists, the slider is reset so the user can retry. Without a sheet (the
         * skip-confirm path), the action completes with a null response.
         */
        @JvmStatic private fun onPlaceOrderFailedDismissed(handler: PlaceFuturesOrderHandler, dialog: DialogInterface) {
            handler.orderConfirmationView?.let { orderConfirmationView ->
                orderConfirmationView.resetSlider()
            } ?: handler.completedAction(true, null)
        }

        /**
         * The silent flag is ignored, so every error goes to placeOrderFailed.
         */
        @JvmStatic private fun onPlaceOrderError(handler: PlaceFuturesOrderHandler, error: PopupState, silent: Boolean) {
            handler.placeOrderFailed(error)
        }
    }
}
