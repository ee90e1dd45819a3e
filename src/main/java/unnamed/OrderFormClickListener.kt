/*
 * Handles every click on the quick buy/sell order screen with one listener class, choosing the
 * action by the integer passed in at construction. The side toggles and the close button update or
 * finish the activity. The percentage buttons call applyPercentage, record orderPending and
 * percentFraction on the activity, and flash their label colour. The preview button reads those
 * same activity fields, the entered text, the exchange's best prices and limits from dynamic
 * config, and uses them to build an Order and validate it in a single pass. It then logs an
 * analytics event and routes to user verification, a one-time TDS notice, or the confirmation
 * screen, so a percentage click before preview is what sets the quick-fill flag the order carries.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.OpenUserVerificationAction
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * View.OnClickListener for BrokerOrderBuySellActivity.
 * Each [clickId] corresponds to a distinct view's click handler.
 */
class OrderFormClickListener(
    val activity: BrokerOrderBuySellActivity,
    val clickId: Int
) : View.OnClickListener {

    /**
     * Dispatches on clickId alone and ignores the clicked view argument, so each view needs its
     * own listener instance built with the matching id.
     */
    override fun onClick(view: View) {
        when (clickId) {
            // Dismisses the keyboard; focus is cleared from the amount field only when it already
            // holds text, so an empty field keeps focus.
            0 -> {
                val buySellActivity = activity
                buySellActivity.hideSoftKeyboard()
                if (!TextUtils.isEmpty(buySellActivity.binding.priceText.text.toString())) {
                    buySellActivity.binding.priceText.clearFocus()
                }
            }

            // Switching side only changes transactionType and redraws; the preview button later
            // reads transactionType, so the side chosen here decides which validation branch runs.
            1 -> {
                val buySellActivity = activity
                // sets the transactionType
                buySellActivity.transactionType = OrderTransactionType.BUY
                // refreshSideLayout must follow the assignment so the screen reflects the new
                // side.
                buySellActivity.refreshSideLayout()
            }

            // Same as the buy toggle but selects the sell side.
            2 -> {
                val buySellActivity = activity
                // sets the transactionType
                buySellActivity.transactionType = OrderTransactionType.SELL
                buySellActivity.refreshSideLayout()
            }

            // Closes the screen without building or validating any order.
            3 -> {
                val buySellActivity = activity
                buySellActivity.finish()
            }

            // Preview: builds the order, validates it, logs it, then decides which screen comes
            // next.
            4 -> {
                val buySellActivity = activity

                // creates the order
                var order: Order? =
                    buySellActivity.exchange?.config?.let { Order.newOrder(it, OrderTransactionType.BUY) }
                val baseCurrency: CurrencyConfig? = buySellActivity.exchange?.config?.baseCurrency
                val quoteCurrency: CurrencyConfig? = buySellActivity.exchange?.config?.quoteCurrency
                // The order stays null unless the exchange config and both currency configs exist;
                // a null order skips analytics and navigation entirely, so the click then has no
                // visible effect.
                if (order == null || baseCurrency == null || quoteCurrency == null) {
                    order = null
                } else {
                    // Order.newOrder is seeded with BUY, so the side chosen on the activity is
                    // copied over here before validation.
                    order.transactionType = buySellActivity.transactionType
                    order.source = "quick buy/sell"
                    // orderPending and percentFraction are set by the percentage buttons; here
                    // they become the quick-fill fields reported in analytics.
                    order.isQuickFillUsed = buySellActivity.orderPending
                    order.quickFillPercent = buySellActivity.percentFraction

                    var orderAmount = BigDecimal.ZERO
                    // The same text field is read as a quote-currency amount when buying and as a
                    // base-currency volume when selling.
                    val priceStr = buySellActivity.binding.priceText.text.toString()

                    // Runs at most once: every path ends in break, so each failed check leaves
                    // validation early without reaching the line that sets isValidOrder to true.
                    while (true) {
                        if (order.transactionType === OrderTransactionType.BUY) {
                            // Validate price/amount/balance for Order
                            var price = BigDecimal(buySellActivity.exchange?.bestBuy)
                            // The buy price is the exchange's bestBuy, not anything the user
                            // typed.
                            order.price = price


                            // Input is truncated to buyPrecision decimals using the quote
                            // currency's locale before parsing; empty input counts as zero.
                            orderAmount = if (!TextUtils.isEmpty(priceStr)) {
                                BigDecimal(
                                    NumberFormatUtil.truncateDecimal(
                                        priceStr,
                                        buySellActivity.buyPrecision,
                                        quoteCurrency.locale
                                    )
                                )
                            } else {
                                BigDecimal.ZERO
                            }


                            try {
                                val precision: Int =
                                    buySellActivity.exchange?.config?.baseCurrency?.precision ?: 0
                                // Volume is amount divided by price, rounded down to the base
                                // currency's precision, or 0 decimals when that is unset. Example:
                                // amount 1000, price 30, precision 3 gives 33.333; FLOOR never
                                // rounds the volume above what the amount pays for.
                                val volume = orderAmount.divide(price, precision, RoundingMode.FLOOR)

                                val lazyHolder = AppSessionManager.lazyHolder
                                // The maximum buy amount and minimum buy volume are looked up per
                                // base/quote pair and handed to validateAmount below.
                                val maxLimit = ServiceLocator.getInstance()
                                    .dynamicConfig
                                    .getMaxBrokerBuyAmount(
                                        baseCurrency.currencyType,
                                        quoteCurrency.currencyType
                                    )
                                val minVolume = ServiceLocator.getInstance()
                                    .dynamicConfig
                                    .getMinBuyVolume(
                                        baseCurrency.currencyType,
                                        quoteCurrency.currencyType
                                    )
                                order.volume = volume

                                // The funds check is in quote-currency units, so the error title
                                // is the quote symbol in upper case; for example, a balance of 500
                                // against an amount of 1000 stops here.
                                if (orderAmount.compareTo(
                                        buySellActivity.balance
                                    ) > 0
                                ) {
                                    val title =
                                        quoteCurrency.currencyType.uppercase(Locale.getDefault())
                                    buySellActivity.showInsufficientFunds(
                                        title
                                    )
                                    break
                                }

                                // A zero price is rejected with the same message the catch block
                                // uses.
                                if (price.compareTo(BigDecimal.ZERO) == 0) {
                                    buySellActivity.showValidationError(buySellActivity.getString(R.string.zero_price))
                                    break
                                }

                                // validateAmount applies the limit and minimum rules; a false
                                // result ends validation with isValidOrder left unset. Its price
                                // argument is parsed again from bestBuy, the same source as
                                // order.price.
                                if (!buySellActivity.validateAmount(
                                        BigDecimal(buySellActivity.exchange?.bestBuy),
                                        orderAmount,
                                        maxLimit,
                                        minVolume,
                                        OrderTransactionType.BUY.value
                                    )
                                ) {
                                    break
                                }
                            } catch (e: Exception) {
                                // Any exception thrown in the block above, such as division by a
                                // zero price, shows the zero-price message and resets the order
                                // volume to zero.
                                buySellActivity.showValidationError(buySellActivity.getString(R.string.zero_price))
                                order.volume = BigDecimal.ZERO
                                break
                            }
                        } else {
                            // Validate price/volume/balance for Order
                            val amount = if (!TextUtils.isEmpty(priceStr)) {
                                // On the sell side the entered text is the base-currency volume,
                                // truncated to sellPrecision using the base currency's locale;
                                // empty input means zero.
                                BigDecimal(
                                    NumberFormatUtil.truncateDecimal(
                                        priceStr,
                                        buySellActivity.sellPrecision,
                                        baseCurrency.locale
                                    )
                                )
                            } else {
                                BigDecimal.ZERO
                            }

                            // Sell orders are priced at bestSell.
                            val price = BigDecimal(buySellActivity.exchange?.bestSell)
                            order.price = price

                            try {
                                var maxLimit: BigDecimal? = null
                                var minVolume: BigDecimal? = null
                                val quoteCurrencyType1: String? =
                                    buySellActivity.exchange?.config?.quoteCurrency?.currencyType
                                // Each limit is fetched only when the quote currency type is
                                // present; a missing type leaves that limit null, which ends
                                // validation further down.
                                if (quoteCurrencyType1 != null) {
                                    val lazyHolder = AppSessionManager.lazyHolder
                                    maxLimit = ServiceLocator.getInstance()
                                        .dynamicConfig
                                        .getMaxBrokerSellAmount(
                                            baseCurrency.currencyType,
                                            quoteCurrencyType1
                                        )
                                }
                                val quoteCurrencyType2: String? =
                                    buySellActivity.exchange?.config?.quoteCurrency?.currencyType
                                if (quoteCurrencyType2 != null) {
                                    val lazyHolder = AppSessionManager.lazyHolder
                                    minVolume = ServiceLocator.getInstance()
                                        .dynamicConfig
                                        .getMinSellVolume(
                                            baseCurrency.currencyType,
                                            quoteCurrencyType2
                                        )
                                }
                                // For sells the entered value is the volume itself, so no division
                                // by price is needed.
                                order.volume = amount
                                // Here the balance is compared in base-currency units, hence the
                                // base symbol as the error title.
                                if (amount.compareTo(buySellActivity.balance) > 0) {
                                    val title =
                                        baseCurrency.currencyType.uppercase(Locale.getDefault())
                                    buySellActivity.showInsufficientFunds(
                                        title
                                    )
                                    break
                                }

                                if (price.compareTo(BigDecimal.ZERO) == 0) {
                                    buySellActivity.showValidationError(buySellActivity.getString(R.string.zero_price))
                                    break
                                }

                                // Order value is volume times bestSell; for example, volume 2 at
                                // price 50 gives 100, and that value is checked against the sell
                                // limits.
                                orderAmount = amount.multiply(BigDecimal(buySellActivity.exchange?.bestSell))

                                // Without both limits the order cannot be checked, so it stays
                                // invalid.
                                if (maxLimit == null || minVolume == null) {
                                    break
                                }
                                if (!buySellActivity.validateAmount(
                                        price,
                                        orderAmount,
                                        maxLimit,
                                        minVolume,
                                        OrderTransactionType.SELL.value
                                    )
                                ) {
                                    break
                                }
                            } catch (e: Exception) {
                                buySellActivity.showValidationError(buySellActivity.getString(R.string.zero_price))
                                order.volume = BigDecimal.ZERO
                                break
                            }
                        }

                        // Reached only when every check on the chosen side has passed.
                        order.isValidOrder = true
                        break
                    }
                }

                // Everything below runs for any non-null order, valid or not; the analytics event
                // is sent before validity is looked at.
                if (order != null) {
                    val mixpanel = AnalyticsHolder.instance

                    // Tracking is skipped quietly when no analytics holder or tracker is present,
                    // and JSON errors are only printed.
                    if (mixpanel != null) {
                        val mixpanelTracker =
                            mixpanel.tracker as MixpanelTracker?

                        if (mixpanelTracker != null) {
                            try {
                                val properties: JSONObject = JSONObject()
                                properties.put("source", order.source)
                                // The market is logged as the base and quote currency types joined
                                // by a slash.
                                properties.put(
                                    "market",
                                    String.format(
                                        "%s/%s",
                                        order.spotExchangeInfo.baseCurrency.currencyType,
                                        order.spotExchangeInfo.quoteCurrency.currencyType
                                    )
                                )
                                properties.put("side", order.transactionType.value)
                                properties.put("volume", order.volume)

                                // percentFraction is a Float, so a 25% click is logged as "25.0%";
                                // without a percentage click the value is "NA".
                                if (order.isQuickFillUsed) {
                                    properties
                                        .put(
                                            "balance fraction used",
                                            order.quickFillPercent.toString() + "%"
                                        )
                                } else {
                                    properties.put("balance fraction used", "NA")
                                }

                                mixpanelTracker.mixpanelAPI
                                    .track("preview_transaction_clicked", properties)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }


                    val lazyHolder = AppSessionManager.lazyHolder
                    val userProfile =
                        ServiceLocator.getInstance().userProfile
                    val baseCurrency: CurrencyConfig? = buySellActivity.exchange?.config?.baseCurrency
                    val quoteCurrency: CurrencyConfig? = buySellActivity.exchange?.config?.quoteCurrency
                    // A profile that still needs KYC submission is sent to user verification
                    // instead of confirmation, even when the order is valid; a null profile takes
                    // the normal path.
                    if (userProfile != null && userProfile.isKycSubmissionRequired()) {
                        val openUserVerificationAction: BaseAction<BaseActionResponse> =
                            OpenUserVerificationAction()
                        openUserVerificationAction.source = "quick buy"
                        openUserVerificationAction.trigger(buySellActivity, null)
                    } else {
                        // Invalid orders get no confirmation; their error was already shown during
                        // validation.
                        if (order.isValidOrder) {
                            if (baseCurrency != null && quoteCurrency != null) {
                                val tdsRate =
                                    ServiceLocator.getInstance()
                                        .getBrokerTdsRate(
                                            order.transactionType,
                                            baseCurrency.currencyType,
                                            quoteCurrency.currencyType
                                        )

                                ServiceLocator.getInstance()
                                var showTdsDialog = AppPreferenceStore
                                    .getString("Show_Tds_Dialog_Qbs")

                                // The TDS notice is shown only when the stored flag parses to true
                                // and the rate is above zero; a missing, empty or false flag, or a
                                // rate of 0, goes straight to confirmation.
                                if (showTdsDialog == null ||
                                    showTdsDialog.isEmpty() ||
                                    !java.lang.Boolean.parseBoolean(showTdsDialog) ||
                                    tdsRate.compareTo(
                                        BigDecimal.ZERO
                                    ) <= 0
                                ) {
                                    buySellActivity.showConfirmation(order)
                                } else {
                                    // Confirmation waits until the notice is dismissed, and the
                                    // same order object is passed on.
                                    buySellActivity.showTdsDialog(
                                        tdsRate.toPlainString(),
                                        object : TdsDialogCallback {
                                            override fun dialogDismissed() {
                                                buySellActivity.showConfirmation(order)
                                            }
                                        }
                                    )
                                    ServiceLocator.getInstance()
                                    // Storing false after showing the notice means later previews
                                    // skip it until something else writes true to this key.
                                    showTdsDialog = false.toString()
                                    AppPreferenceStore
                                        .putString(
                                            "Show_Tds_Dialog_Qbs",
                                            showTdsDialog
                                        )
                                }
                            }
                        }
                    }
                    // executionNotified is reset after every preview that produced an order,
                    // whichever path was taken.
                    buySellActivity.executionNotified = false
                }
            }

            // Opens the wallet of the currency that funds the order: quote when buying, base when
            // selling. Nothing happens if that currency type is missing.
            5 -> {
                val buySellActivity = activity
                var openWalletAction: OpenWalletAction? = null
                if (buySellActivity.transactionType === OrderTransactionType.BUY) {
                    val currencyType: String? = buySellActivity.exchange?.config?.quoteCurrency?.currencyType
                    if (currencyType != null) {
                        openWalletAction = OpenWalletAction(currencyType)
                    }
                } else {
                    val currencyType: String? = buySellActivity.exchange?.config?.baseCurrency?.currencyType
                    if (currencyType != null) {
                        openWalletAction = OpenWalletAction(currencyType)
                    }
                }
                if (openWalletAction != null) openWalletAction.trigger(buySellActivity, null)
            }

            6 -> {
                val buySellActivity = activity
                // Shows the warning without changing any order state.
                InrWarning.show(buySellActivity)
            }

            // The 0% button; the 25, 50, 75 and fallback cases repeat this sequence, each with its
            // own value and button view.
            7 -> {
                val buySellActivity = activity
                // applyPercentage receives the whole percent, not a fraction.
                buySellActivity.applyPercentage(0)
                buySellActivity.binding.formAction0.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        buySellActivity,
                        R.attr.brand_text_primary
                    )
                )
                // Sets the quick-fill flag that the preview copies into order.isQuickFillUsed,
                // with percentFraction as the percentage.
                buySellActivity.orderPending = true
                buySellActivity.percentFraction = 0.0f
                val formAction: View = buySellActivity.binding.formAction0
                // The label is set to the brand colour at once, then, after a 1000 ms delay,
                // animated over 300 ms to the secondary text colour.
                val fromColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.brand_text_primary)
                val toColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.main_text_secondary)
                formAction.clearAnimation()
                // ArgbEvaluator blends the two colours channel by channel instead of interpolating
                // them as plain integers.
                val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
                animator.duration = 300L
                animator.startDelay = 1000L
                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(ViewAnimatorUpdateListener(formAction, 0))
                animator.addListener(ViewAnimatorListener(formAction, 2))
                animator.start()
            }

            8 -> {
                val buySellActivity = activity
                buySellActivity.applyPercentage(25)
                buySellActivity.binding.formAction25.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        buySellActivity,
                        R.attr.brand_text_primary
                    )
                )
                buySellActivity.orderPending = true
                buySellActivity.percentFraction = 25f
                val formAction: View = buySellActivity.binding.formAction25
                val fromColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.brand_text_primary)
                val toColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.main_text_secondary)
                formAction.clearAnimation()
                val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
                animator.duration = 300L
                animator.startDelay = 1000L
                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(ViewAnimatorUpdateListener(formAction, 0))
                animator.addListener(ViewAnimatorListener(formAction, 2))
                animator.start()
            }

            9 -> {
                val buySellActivity = activity
                buySellActivity.applyPercentage(50)
                buySellActivity.binding.formAction50.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        buySellActivity,
                        R.attr.brand_text_primary
                    )
                )
                buySellActivity.orderPending = true
                buySellActivity.percentFraction = 50f
                val formAction: View = buySellActivity.binding.formAction50
                val fromColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.brand_text_primary)
                val toColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.main_text_secondary)
                formAction.clearAnimation()
                val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
                animator.duration = 300L
                animator.startDelay = 1000L
                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(ViewAnimatorUpdateListener(formAction, 0))
                animator.addListener(ViewAnimatorListener(formAction, 2))
                animator.start()
            }

            10 -> {
                val buySellActivity = activity
                buySellActivity.applyPercentage(75)
                buySellActivity.binding.formAction75.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        buySellActivity,
                        R.attr.brand_text_primary
                    )
                )
                buySellActivity.orderPending = true
                buySellActivity.percentFraction = 75f
                val formAction: View = buySellActivity.binding.formAction75
                val fromColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.brand_text_primary)
                val toColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.main_text_secondary)
                formAction.clearAnimation()
                val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
                animator.duration = 300L
                animator.startDelay = 1000L
                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(ViewAnimatorUpdateListener(formAction, 0))
                animator.addListener(ViewAnimatorListener(formAction, 2))
                animator.start()
            }

            else -> {
                // Any clickId other than 0 to 10 lands here and acts as the 100% button.
                val buySellActivity = activity
                buySellActivity.applyPercentage(100)
                buySellActivity.binding.formAction100.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        buySellActivity,
                        R.attr.brand_text_primary
                    )
                )
                buySellActivity.orderPending = true
                buySellActivity.percentFraction = 100f
                val formAction: View = buySellActivity.binding.formAction100
                val fromColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.brand_text_primary)
                val toColor = BackgroundStyler.resolveThemeColor(buySellActivity, R.attr.main_text_secondary)
                formAction.clearAnimation()
                val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
                animator.duration = 300L
                animator.startDelay = 1000L
                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(ViewAnimatorUpdateListener(formAction, 0))
                animator.addListener(ViewAnimatorListener(formAction, 2))
                animator.start()
            }
        }
    }
}
