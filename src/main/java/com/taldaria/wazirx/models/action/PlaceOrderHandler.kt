/*
 * Runs the spot buy/sell flow for a PlaceOrderAction. performAction looks up the base and quote
 * wallets, and walletsReady opens the order form in a bottom sheet once both are known. The form's
 * proceed callback then passes through an optional one-time TDS dialog, an optional confirmation
 * view, an optional fee-consent popup and, for stop-limit orders, a confirm dialog before
 * placeOrder sends the order. The form, the sheet, the confirmation view and the fee popup are
 * kept in fields so later callbacks can reset, swap or dismiss them. Success dismisses the sheet,
 * and the sheet's dismiss listener finishes the handler.
 */
package com.taldaria.wazirx.models.action

import unnamed.NumberFormatter
import unnamed.PopupState
import unnamed.DialogType
import unnamed.AppDialog
import unnamed.AppDialogBuilder
import unnamed.ThemeUtils
import unnamed.ServiceLocator
import unnamed.TdsDialogCallback
import unnamed.showTdsDialog
import unnamed.AppPreferenceStore
import unnamed.AppSessionManager
import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.text.Html
import android.view.inputmethod.InputMethodManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.models.MessageType
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.Wallet
import unnamed.PopupType
import unnamed.PopupView
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellConfirmationView
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm
import unnamed.OrderPlacementCallbacks
import unnamed.AppUrlHelper
import unnamed.AnalyticsHolder
import unnamed.OrderPlacementListener
import java.math.BigDecimal
import unnamed.IconResolver
import unnamed.IconResources
import unnamed.BulletListFormatter
import unnamed.OrderActionCallbacks

class PlaceOrderHandler : BaseActionHandler<PlaceOrderAction, BaseActionResponse>() {

    /**
     * Counts wallet refreshes made by walletsReady; at most one refresh happens, because a second
     * pass with attempts at 1 ends the action.
     */
    private var attempts = 0

    /**
     * Each Received flag records that a lookup has run, even when it returned null, so
     * walletsReady can tell "not looked up yet" apart from "no wallet".
     */
    private var baseWallet: Wallet? = null
    var quoteWallet: Wallet? = null
    private var baseWalletReceived: Boolean = false
    var quoteWalletReceived: Boolean = false

    private var buyNSellForm: BuyNSellForm? = null
    private var buyNSellDialog: AppDialog? = null
    private var buyNSellConfirmationView: BuyNSellConfirmationView? = null
    /**
     * Kept in a field so the popup's button lambdas can dismiss it; they read the field when
     * clicked, which is after it is assigned below.
     */
    private var feeSlabDialog: AppDialog? = null

    private fun openFeeLink() {
        // The fee page is opened in the app, with the redirect query appended and the trade-fees
        // title on the page.
        val feeInfoUrl = AppUrlHelper.appendRedirectQuery("https://exchange.example/fees")
        val openLinkAction = OpenLinkAction(feeInfoUrl, OpenLinkAction.OpenLinkTarget.IN_APP, getString(R.string.trade_fees_title))
        openLinkAction.trigger(this, null)
    }

    /**
     * Undoes the loading state set in orderPlaceConfirmed, so the slider and form can be used
     * again before the error is shown.
     */
    private fun orderFailed(error: PopupState) {
        buyNSellConfirmationView?.resetSlider()
        buyNSellForm?.onLoadingFinished()

        showWebServiceError(error)
    }

    private fun orderPlaceConfirmed(order: Order) {
        val exchangeConfig = order.spotExchangeInfo

        // The loading state is set before the consent check, so each early exit below must clear
        // it; the consent popup's Cancel button does this.
        buyNSellForm?.showLoading()
        buyNSellConfirmationView?.showConfirming()

        // The fee consent has to be accepted once before the first order on a supported exchange
        ServiceLocator.appContextInstance.get().getAppConfig().tradingFeeConsent?.let { feeConsentConfig ->
            if (feeConsentConfig.allowedForExchange(exchangeConfig.exchange) && !AppStorageHelper.isFeeConsentAccepted(feeConsentConfig.id)) {
                // On this path, the popup's Proceed button calls placeOrder directly, so the
                // stop-limit dialog below is not shown for this order.
                showFeeConsentPopup(feeConsentConfig, true, order)
                return
            }
        }

        if (order.orderType == Order.OrderType.STOP_LIMIT) {
            // Prices use the quote precision for this base/quote pair and the volume uses the base
            // currency's own precision; each is passed as both the minimum and the maximum digit
            // count.
            val quotePrecision = exchangeConfig.baseCurrency.getQuotePrecision(exchangeConfig.quoteCurrency.currencyType)
            val basePrecision = exchangeConfig.baseCurrency.precision

            val price = NumberFormatter.format(order.price, quotePrecision, quotePrecision, true, true, exchangeConfig.quoteCurrency.currencyType)
            val stopPrice = NumberFormatter.format(order.stopPrice, quotePrecision, quotePrecision, true, true, exchangeConfig.quoteCurrency.currencyType)
            val volume = NumberFormatter.format(order.volume, basePrecision, basePrecision, true, true, exchangeConfig.baseCurrency.currencyType)

            var message = if (order.transactionType == OrderTransactionType.BUY) getString(R.string.bns_message_stop_limit_confirm_buy) else getString(R.string.bns_message_stop_limit_confirm_sell)
            // The buy and sell strings must take three placeholders in this order: stop price,
            // limit price, volume.
            message = String.format(message, stopPrice, price, volume)

            AppDialogBuilder(this)
                    .title(getString(R.string.confirm_title))
                    .message(Html.fromHtml(message))
                    .backgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundWhite, this))
                    .messageColor(ThemeUtils.getColor(R.attr.colorTextSecondary, this))
                    .cancelable(false)
                    .addButton(getString(R.string.confirm), ThemeUtils.getColor(R.attr.colorTextPrimary, this), ThemeUtils.getColor(R.attr.buy, this), AppDialog.DialogButtonStyle.POSITIVE, AppDialog.DialogGravity.JUSTIFIED) { dialog, _ ->
                        placeOrder(order)
                        // The order is sent first and the dialog then closes; the result arrives
                        // later through the listener in placeOrder.
                        dialog.dismiss()
                    }
                    .addButton(getString(R.string.cancel), ThemeUtils.getColor(R.attr.colorTextPrimary, this), ThemeUtils.getColor(R.attr.colorDefault, this), AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED) { dialog, _ ->
                        buyNSellConfirmationView?.resetSlider()
                        // Cancel undoes the loading state and keeps the sheet open, so the user
                        // can edit and submit again.
                        buyNSellForm?.onLoadingFinished()
                        dialog.dismiss()
                    }
                    .show()
        } else {
            placeOrder(order)
        }
    }

    private fun orderPlaced() {
        transactionCompletedFeedback(this)

        buyNSellForm?.onLoadingFinished()

        // With a confirmation view, its own "placed" state is shown for 1000 ms. Without one, a
        // success message is shown instead, and its callback waits 300 ms.
        if (buyNSellConfirmationView != null) {
            buyNSellConfirmationView?.showOrderPlaced()

            Handler().postDelayed({
                // Dismissing the sheet fires its dismiss listener, which finishes the handler;
                // completedAction then reports success.
                buyNSellDialog?.dismiss()
                completedAction(true, null)
            }, 1000)
        } else {
            showSuccessMessage(getString(R.string.bns_message_order_placed)) {
                Handler().postDelayed({
                    buyNSellDialog?.dismiss()
                    completedAction(true, null)
                }, 300)
            }
        }
    }

    private fun placeOrder(order: Order) {
        // The order is kept as the pending order before the request is sent.
        val spotOrders = ServiceLocator.getInstance().spotOrdersAssistant
        spotOrders.updateOrder(order)
        spotOrders.placeOrder(order, object : OrderPlacementListener {
            override fun orderFailed(error: PopupState?) {
                // A null error is replaced with an empty PopupState, so orderFailed always gets a
                // value to reset the UI and show.
                this@PlaceOrderHandler.orderFailed(error ?: PopupState())
            }

            override fun orderPlaced() {
                this@PlaceOrderHandler.orderPlaced()
            }
        })
    }

    private fun proceedOrder(order: Order) {
        // When confirmations are turned off, the confirmation view is skipped and the order goes
        // straight to the consent and stop-limit checks.
        if (ServiceLocator.appContextInstance.get().isOrderConfirmationDisabled()) {
            orderPlaceConfirmed(order)
        } else {
            showConfirmationDialog(order)
        }
    }


    private fun proceedOrderWithTdsDialog(order: Order) {
        val exchangeConfig = order.spotExchangeInfo

        // The TDS rate depends on the side (buy or sell) and on the currency pair; a rate of zero
        // skips the dialog.
        val tds = ServiceLocator.appContextInstance.get().getExchangeTdsRate(order.transactionType, exchangeConfig.baseCurrency.currencyType, exchangeConfig.quoteCurrency.currencyType)

        // The flag is stored as a string, and parseBoolean yields true only for "true" (any case),
        // so a missing or other value skips the dialog.
        if (java.lang.Boolean.parseBoolean(AppPreferenceStore.getString("Show_Tds_Dialog_Spot")) && tds > BigDecimal.ZERO) {
            showTdsDialog(tds.toPlainString(), object : TdsDialogCallback {
                override fun dialogDismissed() {
                    // The order continues only after the TDS dialog is dismissed.
                    proceedOrder(order)
                }
            })

            // The flag is cleared as soon as the dialog is shown, so it appears at most once until
            // something sets it to "true" again.
            AppPreferenceStore.putString("Show_Tds_Dialog_Spot", false.toString())
        } else {
            proceedOrder(order)
        }
    }

    private fun showBuySellDialog() {
        // Guards against building a dialog on a handler that is already closing.
        if (isFinishing) return

        if (action.order.spotExchangeInfo.ordertypes.isEmpty()) {
            // An exchange with no order types can't place anything, so the handler closes without
            // showing the form.
            finish()
            return
        }

        buyNSellForm = BuyNSellForm(this, action.order, object: OrderPlacementCallbacks {
            override fun proceedOrder(order: Order) {
                // Form submits enter the chain here: TDS dialog, then proceedOrder, then
                // confirmation or placement.
                this@PlaceOrderHandler.proceedOrderWithTdsDialog(order)
            }

            override fun showError(error: String) {
                this@PlaceOrderHandler.showValidationError(error)
            }

        })

        buyNSellDialog = AppDialogBuilder(this, ServiceLocator.appContextInstance.get().themeId)
                .type(DialogType.BOTTOM_SHEET)
                .cornerRadius(0f)
                .customView(buyNSellForm!!)
                .backgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundWhite, this))
                .dialogBackgroundColor(ThemeUtils.getColor(R.attr.colorDialogBackground, this))
                .onDismissListener(DialogInterface.OnDismissListener {
                    // Any way of closing the sheet, whether the user closes it or orderPlaced
                    // dismisses it, finishes the handler.
                    finish()
                })
                .build()

        buyNSellDialog?.show()

        AnalyticsHolder.instance?.mixpanelTracker?.trackEvent("buy/sell", linkedMapOf<String, Any?>("exchange" to action.order.spotExchangeInfo.exchange))
    }

    private fun showConfirmationDialog(order: Order) {
        val config = order.spotExchangeInfo
        // The keyboard is hidden using the form's window token, before the sheet's content is
        // replaced.
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(buyNSellForm?.windowToken, 0)
        // A new confirmation view is made for each confirm attempt and replaces the one held in
        // the field.
        buyNSellConfirmationView = BuyNSellConfirmationView(buyNSellForm?.context, order, object : OrderActionCallbacks {
            override fun actionConfirmed(order: Order) {
                orderPlaceConfirmed(order)
            }

            override fun backClicked() {
                // Back puts the same form instance back into the sheet, so the user's entered
                // values are still there.
                buyNSellDialog?.swapContent(buyNSellForm)
            }

            // With consent configured for this exchange, the consent popup opens in information
            // mode (a Done button only); otherwise the fee web page opens.
            override fun feeClicked() {
                val appConfig = ServiceLocator.appContextInstance.get().getAppConfig()
                val feeConsentConfig = appConfig.tradingFeeConsent

                if (feeConsentConfig != null && feeConsentConfig.allowedForExchange(config.exchange)) {
                    showFeeConsentPopup(feeConsentConfig, false, order)
                } else {
                    openFeeLink()
                }
            }

            override fun tdsInfoClicked() {
                val tds = ServiceLocator.appContextInstance.get().getExchangeTdsRate(order.transactionType, config.baseCurrency.currencyType, config.quoteCurrency.currencyType)

                // The callback is null here, so closing the dialog does not continue the order.
                showTdsDialog(tds.toPlainString(), null)
            }
        })

        Handler().postDelayed({
            // The confirmation view replaces the form in the same sheet after a 200 ms delay.
            buyNSellDialog?.swapContent(buyNSellConfirmationView)
        }, 200)
    }

    private fun showFeeConsentPopup(feeConsentConfig: StaticConfig.FeeConsentConfig, showCancel: Boolean, order: Order) {
        // Config values win; the string resources are used only when the config leaves the title
        // or message null.
        val titleText = feeConsentConfig.title ?: getString(R.string.bns_fee_slab_popup_title)
        val messageText = feeConsentConfig.message ?: getString(R.string.bns_fee_slab_popup_message)

        // Fields of the order are filled into the message text before it is shown.
        val message = feeConsentConfig.substituteFeeConsentValues(messageText, order);
        val imageUrl = IconResolver.getImageUrl(this, "percent_popup", IconResources.png, AppSessionManager.getThemeName())

        val popupViewBuilder = PopupView.PopupViewBuilder(this)
                .type(PopupType.CUSTOM)
                .title(titleText)
                .titleColor(ThemeUtils.getColor(R.attr.main_text_primary, this))
                .messageColor(ThemeUtils.getColor(R.attr.main_text_primary, this))
                .backgroundAttr(R.attr.main_bg_primary)
                .imageUrl(imageUrl)

        // TEXT messages are shown as given and HTML messages go through BulletListFormatter; any
        // other type leaves the popup without a message.
        when (feeConsentConfig.messageType) {
            MessageType.TEXT ->
                popupViewBuilder.message(message)

            MessageType.HTML ->
                popupViewBuilder.message(BulletListFormatter.format(message))

            else -> {

            }
        }

        // showCancel is true only when called from orderPlaceConfirmed, where an order is waiting;
        // the fee-info path passes false.
        if (showCancel) {
            popupViewBuilder
                    .addButton(getString(R.string.cancel), ThemeUtils.getColor(R.attr.main_text_primary, this), ThemeUtils.getColor(R.attr.main_bg_tertiary, this), PopupView.PopupButtonStyle.DEFAULT, PopupView.PopupButtonGravity.CENTER, R.style.large_bold) {
                        feeSlabDialog?.dismiss()

                        buyNSellConfirmationView?.resetSlider()
                        buyNSellForm?.onLoadingFinished()
                    }
                    .addButton(getString(R.string.proceed), ThemeUtils.getColor(R.attr.brand_alt_text_onPrimary, this), ThemeUtils.getColor(R.attr.brand_alt_bg_primary, this), PopupView.PopupButtonStyle.POSITIVE, PopupView.PopupButtonGravity.CENTER, R.style.large_bold) {
                        feeSlabDialog?.dismiss()

                        // The order is sent before consent is recorded; once recorded, later
                        // orders for this consent id skip the popup.
                        placeOrder(order)

                        AppStorageHelper.setFeeConsentAccepted(feeConsentConfig.id)
                    }
        } else {
            popupViewBuilder
                    .addButton(getString(R.string.done), ThemeUtils.getColor(R.attr.brand_alt_text_onPrimary, this), ThemeUtils.getColor(R.attr.brand_alt_bg_primary, this), PopupView.PopupButtonStyle.DEFAULT, PopupView.PopupButtonGravity.CENTER, R.style.large_bold) {
                        // Information mode only closes the popup; no order or consent state
                        // changes.
                        feeSlabDialog?.dismiss()
                    }
        }

        val popup = popupViewBuilder.build()

        feeSlabDialog = AppDialogBuilder(this, ServiceLocator.appContextInstance.get().themeId)
                .type(DialogType.ALERT)
                .customView(popup)
                .backgroundColor(ThemeUtils.getColor(R.attr.transparent, this))
                .cornerRadius(0f)
                .build()

        feeSlabDialog?.show()
    }

    internal fun walletsReady() {
        // Does nothing until both lookups have run, so it can be called safely after each one.
        if (baseWalletReceived && quoteWalletReceived) {
            if (baseWallet != null && quoteWallet != null) {
                showBuySellDialog()
            } else if (attempts < 1){
                // Refresh all wallets once and retry
                ServiceLocator.appContextInstance.get().walletsAssistant.fetchWallets(true) { _, error ->
                    if (error == null) {
                        // The counter goes up only after a refresh succeeds; a failed refresh ends
                        // the action at once.
                        attempts += 1
                        performAction()
                    } else {
                        completedAction(false, null)
                    }
                }
            } else {
                // Reached on the second pass when a wallet is still null after the one refresh.
                completedAction(false, null)
            }
        }
    }

    override fun performAction() {
        val exchangeConfig = action.order.spotExchangeInfo
        // let runs its block whatever getWallet returns, null included, so both flags are set and
        // walletsReady is called on every run.
        ServiceLocator.appContextInstance.get().walletsAssistant.getWallet(exchangeConfig.baseCurrency.currencyType).let { wallet ->
            baseWalletReceived = true
            baseWallet = wallet
            ServiceLocator.appContextInstance.get().walletsAssistant.getWallet(exchangeConfig.quoteCurrency.currencyType).let { wallet2 ->
                quoteWalletReceived = true
                quoteWallet = wallet2
                walletsReady()
            }
        }
    }
}
