/*
 * Runs a quick buy or sell screen for a single market. The market arrives as JSON in the launching
 * intent. The screen shows the balance of the paying wallet (the quote currency for a buy, the
 * base currency for a sell) and fills the amount field from typing or from a percentage of that
 * balance. It then opens a slide-to-confirm bottom sheet, places the order, and renders the final
 * result in the in-progress view. The fields exchange, transactionType, balance and the two
 * precisions are shared by every form method. Most of those methods return early while exchange,
 * its config or a currency is null. The fields order and executionNotified tie the polling loop
 * started by startOrderPolling to updateOrderStatus, which stops the presenter's tasks once a DONE
 * or CANCEL state arrives.
 */
package com.taldaria.wazirx.views.broker_order

import com.google.gson.Gson
import unnamed.GsonUtils
import unnamed.AppUrlHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.signature.ObjectKey
import unnamed.AnalyticsHolder
import unnamed.NumberFormatter
import androidx.databinding.DataBindingUtil
import unnamed.ThemeUtils
import android.content.Context
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.OrderTransactionType.BUY
import com.taldaria.wazirx.models.OrderTransactionType.SELL
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenReferralsAction

import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import unnamed.BrokerOrderUpdateListener
import unnamed.EventBundles
import unnamed.ActivityView
import unnamed.AppDialogBuilder
import unnamed.Analytics
import unnamed.ApiRequest
import unnamed.OrderRequest
import unnamed.PopupState
import unnamed.ApiRequestUtils
import unnamed.AppDialog
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.BrokerOrderBinder as BrokerBinder
import unnamed.ColorUtils
import unnamed.CommonUtils2
import unnamed.ConfirmRunnable
import com.taldaria.wazirx.views.broker_order.CurrencyIconTarget
import unnamed.CurrencyUtils
import unnamed.DelegatingTextWatcher
import unnamed.DialogConfirmClickListener
import unnamed.DialogDismissListener
import unnamed.DialogType
import unnamed.DismissDialogListener
import unnamed.CancelableLoader
import unnamed.ActionReceiver
import unnamed.MixpanelTracker
import unnamed.OrderBookModeStore
import unnamed.OrderCallback
import unnamed.OrderCancelCallback
import unnamed.AppPreferenceStore
import unnamed.Presenter2
import unnamed.ResultCallbackLambda
import unnamed.ServiceLocator
import unnamed.TradeBuySellFormBinding

/**
 * Acts as its own View.OnFocusChangeListener so that the amount text can switch between an
 * editable plain number and a formatted display value in onFocusChange.
 */
class BrokerOrderBuySellActivity : BaseActivity(), ActivityView, View.OnFocusChangeListener {
    var percentFraction: Float = 0.toFloat()
    lateinit var binding: TradeBuySellFormBinding
    @JvmField var exchange: BrokerExchange? = null
    /**
     * Loader started in onCreate, cancelled before it is replaced and again in onDestroy, so at
     * most one instance from this activity keeps running.
     */
    var subscription: CancelableLoader? = null
    private var walletsReceiver: ActionReceiver? = null
    private var exchangeReceiver: ActionReceiver? = null

    /**
     * Defaults to BUY and decides which wallet, precision, icon, header styling, button text and
     * validation messages the form uses.
     */
    @JvmField var transactionType: OrderTransactionType = BUY
    /**
     * Detached while onFocusChange rewrites the field and reattached afterwards, so the
     * programmatic setText calls there do not reach it.
     */
    var amountWatcher: DelegatingTextWatcher? = null

    // Balance
    var balance: BigDecimal = ZERO
    /**
     * Both wallets are looked up in refreshSideLayout; if either is missing, that method stops
     * before touching the balance.
     */
    var quoteWallet: Wallet? = null
    var baseWallet: Wallet? = null
    /**
     * Number of decimals allowed in the amount field for each side; 0 makes applyPercentage drop
     * the fractional part entirely.
     */
    var buyPrecision: Int = 0
    var sellPrecision: Int = 0
    /**
     * Icon of the currency whose balance is shown, loaded through Glide at the end of
     * refreshSideLayout.
     */
    var iconUrl: String? = null
    /**
     * Last text written into the amount field by applyPercentage.
     */
    var formattedAmount: String? = null

    /**
     * Kept so that placeOrder's failure path can rebind the slider of the sheet currently on
     * screen.
     */
    @JvmField var confirmationView: BrokerOrderConfirmationView? = null
    @JvmField var inProgressView: BrokerOrderInProgressView? = null
    @JvmField var bottomSheet: AppDialog? = null

    /**
     * Makes sure a final order state is sent to analytics only once, even when polling reports the
     * same DONE or CANCEL state several times.
     */
    var executionNotified: Boolean = false
    /**
     * The order that startOrderPolling polls and that CANCEL_ORDER cancels; both return without
     * doing anything while it is null.
     */
    @JvmField var order: Order? = null
    var orderPending: Boolean = false

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        // A missing extra leaves exchangeMap null, and that null is handed to BrokerExchange.init
        // as is.
        val exchangeString = intent.getStringExtra("market")
        val exchangeMap = exchangeString?.run { GsonUtils.fromJsonMap(this) }
        exchange = BrokerExchange.init(exchangeMap)
        val presenter = BrokerBinder()
        exchange?.getMarket()?.let { market ->
            // Move the market to the front of the recent quick buy list, capped at 10 entries
            val appState = ServiceLocator.getInstance()
            // Removing before inserting keeps each market in the list only once, so revisiting a
            // market moves it instead of duplicating it.
            appState.getQuickBuyVisits().remove(market)
            appState.getQuickBuyVisits().add(0, market)
            // Example: with 10 stored markets and a new one inserted at index 0, the list grows to
            // 11 and removeAt(10) drops the oldest entry.
            if (appState.getQuickBuyVisits().size > 10) {
                appState.getQuickBuyVisits().removeAt(10)
            }
            // The whole list is stored as a JSON array under a preference key, so the order
            // survives restarts.
            AppPreferenceStore.putString(
                "Recent_Quickbuy_Visits",
                Gson().toJson(appState.getQuickBuyVisits())
            )
        }
        return presenter
    }

    /**
     * No layout id is returned; getView sets the content view through data binding instead.
     */
    override fun getLayoutResourceId(): Int = -1

    /**
     * binding is lateinit, so this must not be called before getView has assigned it.
     */
    override fun getRootView(): View = binding.rootLayout

    override fun getView(): View {
            // setContentView inflates the layout and attaches it in one step; every later binding
            // access depends on this assignment.
            binding = DataBindingUtil.setContentView<TradeBuySellFormBinding>(this, R.layout.activity_broker_buynsell)
            return binding.root
        }

    override fun getViewInterface(): BaseView2 = this

    /**
     * Re-applies the text of the two labels whose strings are resource based.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.amountLabel.setText(R.string.enter_amount)
        binding.currentBalanceLabel.setText(R.string.wallet_withdrawal_current_balance)
    }

    /**
     * Applies theme colors and text styles to every form view, then rebuilds the side dependent
     * layout and the button, whose colors also depend on the theme.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        binding.toolbarTitle.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_navigation_onNavigation))
        binding.toolbarButtonBack.setTextColor(
            ThemeUtils.getAttrColor(
                this,
                R.attr.main_navigation_onNavigation
            )
        )
        binding.toolbarSubtitle.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_navigation_item))
        binding.headerBuyLabel.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_navigation_onNavigation))
        binding.headerSellLabel.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_navigation_onNavigation))
        binding.amountLabel.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_secondary))
        binding.priceText.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_primary))
        binding.formAction25.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_secondary))
        binding.formAction50.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_secondary))
        binding.formAction75.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_secondary))
        binding.formAction100.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_secondary))
        binding.currentBalanceValue.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_secondary))
        binding.currentBalanceLabel.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_secondary))
        binding.currentBalanceInfo.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_secondary))
        binding.currentBalanceColon.setTextColor(ThemeUtils.getAttrColor(this, R.attr.main_text_secondary))
        binding.currentBalancePlus.setTextColor(
            ThemeUtils.getAttrColor(
                this,
                R.attr.main_text_tertiary
            )
        )
        binding.button.setTextColor(ThemeUtils.getAttrColor(this, R.attr.brand_text_onPrimary))

        binding.toolbar.setBackgroundColor(ThemeUtils.getAttrColor(this, R.attr.main_navigation_bg))
        binding.fragmentContainer.setBackgroundColor(ThemeUtils.getAttrColor(this, R.attr.main_bg_surface))
        binding.bnsFormHeaderContainer.setBackgroundColor(ThemeUtils.getAttrColor(this, R.attr.main_navigation_bg))
        binding.priceUnderline.setBackgroundColor(ThemeUtils.getAttrColor(this, R.attr.main_bg_secondary))
        // Keeps the RGB bits of the navigation item color and replaces its alpha byte with 0x26;
        // for example, 0xFF112233 becomes 0x26112233.
        val darkBgColor =
            (ThemeUtils.getAttrColor(this, R.attr.main_navigation_item) and 0x00ffffff) or 0x26000000
        // The last argument turns 4 dp into pixels; at a display density of 2.0 it is 8 px.
        ThemeUtils.setRoundedBackground(
            binding.formAction0,
            darkBgColor,
            -1,
            0,
            (4 * resources.displayMetrics.density).toInt()
        )

        binding.headerBuyContainer.background = getDrawable(R.drawable.bns_form_header_buy)
        binding.headerSellContainer.background = getDrawable(R.drawable.bns_form_header_sell)

        binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
        binding.toolbarSubtitle.setTextAppearance(R.style.base_bold)

        binding.headerBuyLabel.setTextAppearance(R.style.large_bold)
        binding.headerSellLabel.setTextAppearance(R.style.large_medium)

        binding.amountLabel.setTextAppearance(R.style.large_medium)
        binding.priceText.setTextAppearance(R.style.heading_1_semi_bold)

        binding.formAction25.setTextAppearance(R.style.large_semi_bold)
        binding.formAction50.setTextAppearance(R.style.large_semi_bold)
        binding.formAction75.setTextAppearance(R.style.large_semi_bold)
        binding.formAction100.setTextAppearance(R.style.large_semi_bold)

        binding.currentBalanceValue.setTextAppearance(R.style.large_semi_bold)
        binding.currentBalanceLabel.setTextAppearance(R.style.large_semi_bold)
        binding.currentBalanceColon.setTextAppearance(R.style.large_semi_bold)
        binding.currentBalancePlus.setTextAppearance(R.style.base_bold)
        binding.button.setTextAppearance(R.style.large_bold)

        // Focused and default states get the same color, so the hint does not change when the
        // field gains focus.
        binding.priceText.setHintTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                intArrayOf(
                    ColorUtils.getThemeColor(
                        theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.main_text_secondary), 0, 0
                    ),
                    ColorUtils.getThemeColor(
                        theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.main_text_secondary), 0, 0
                    )
                )
            )
        )
        binding.priceText.hint = "0"

        // refreshSideLayout returns early when the exchange or a wallet is missing and then skips
        // its own updateButtonState call, so the button is refreshed here as well.
        refreshSideLayout()
        updateButtonState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cancelling first prevents two loaders from running if this code runs with a loader
        // already assigned.
        subscription?.cancel()
        val stream = CancelableLoader(BrokerOrderUpdateListener(this), 8)
        subscription = stream
        stream.start()

        val intentFilter = IntentFilter("Wallets_Updated")
        // Both receivers are registered with LocalBroadcastManager, so only broadcasts sent inside
        // this app process reach them; onDestroy unregisters them.
        walletsReceiver = ActionReceiver(this, 8).also { LocalBroadcastManager.getInstance(this).registerReceiver(it, intentFilter) }
        val intentFilterLocal = IntentFilter("Broker_Market_Exchange_Updated")
        exchangeReceiver = ActionReceiver(this, 8).also { LocalBroadcastManager.getInstance(this).registerReceiver(it, intentFilterLocal) }
    }

    /**
     * Cancels both the activity's loader and the presenter's subscription, then unregisters the
     * two receivers registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.cancel()
        (getPresenter() as BrokerBinder?)?.subscription?.cancel()
        walletsReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        exchangeReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
    }

    /**
     * Gaining focus turns the displayed amount into a plain number truncated to the side's
     * precision, ready for editing. Losing focus formats it for display with the quote currency
     * and hides the keyboard. The watcher is removed for the duration so these rewrites are not
     * handled as user input.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding.priceText.removeTextChangedListener(amountWatcher)
        val exchange = exchange ?: return
        val exchangeConfig = exchange.config ?: return
        val quoteCurrency = exchangeConfig.quoteCurrency ?: return

        // Buy amounts use buyPrecision and sell amounts use sellPrecision; both branches below use
        // the value chosen here.
        val precision =
            if (transactionType == BUY) buyPrecision else sellPrecision

        if (hasFocus) {
            // Empty text is left alone, so nothing is truncated or parsed when the field is blank.
            if (!TextUtils.isEmpty(binding.priceText.text.toString())) {
                binding.priceText.setText(
                    NumberFormatter.truncateDecimal(
                        binding.priceText.text.toString(),
                        precision, quoteCurrency.locale
                    )
                )
            }
        } else {
            // The text is parsed with the BigDecimal constructor, which needs a plain number with
            // a dot as the decimal separator.
            if (!TextUtils.isEmpty(binding.priceText.text.toString())) {
                binding.priceText.setText(
                    NumberFormatter.formatAmount(
                        BigDecimal(binding.priceText.text.toString()),
                        0,
                        precision,
                        false, true, quoteCurrency
                    )
                )
            }
            hideKeyboard(v)
        }

        // Moves the cursor to the end of the rewritten text.
        binding.priceText.setSelection(binding.priceText.text.toString().length)
        binding.priceText.addTextChangedListener(amountWatcher)
    }

    override fun onResume() {
        super.onResume()
        // Puts focus back on the amount field each time the screen returns to the foreground.
        binding.priceText.requestFocus()
    }

    /**
     * Receives an order reported back for this screen and changes the in-progress view only for
     * DONE and CANCEL; every other state falls through to the empty else branch.
     */
    fun updateOrderStatus(order: Order) {

        // Set before any tracking call below, so tracked events carry this source label.
        order.source = "quick buy/sell"

        when (order.state) {

            // A finished order stops the presenter's tasks, then the view shows the success icon,
            // an invite button and the amount, computed as volume times price. Example: 0.5 at
            // price 2000 gives 1000 in the quote currency, formatted with the quote precision.
            Order.OrderState.DONE -> {
                (getPresenter() as BrokerBinder?)?.cancelTasks()

                inProgressView?.setOrderDetails(order)
                inProgressView?.let { view ->
                    val currencyPrefix = view.label
                    val exchangeInfo = view.exchangeInfo
                    // Without exchange info, the view is left unchanged, but points and tracking
                    // below still run.
                    if (exchangeInfo != null) {
                        view.hourglassImage.visibility = View.INVISIBLE
                        view.indeterminateProgressBar.visibility = View.INVISIBLE
                        view.backgroundImage.visibility = View.INVISIBLE
                        view.statusImageView.visibility = View.VISIBLE
                        view.closeButton.visibility = View.VISIBLE
                        view.statusImageView.setImageResource(R.drawable.ic_success)
                        view.button.text = view.context.getString(R.string.qbs_invite_earn)
                        view.button.visibility = View.VISIBLE
                        view.tintButton(view.button.context, R.color.widget_item_price_up)
                        val details = view.orderDetails!!
                        val precision = exchangeInfo.quoteCurrency.precision
                        val amountValue = String.format(
                            view.context.getString(R.string.variable_amount_currency),
                            NumberFormatter.formatAmount(
                                details.volume.multiply(details.price), 0, precision, false, true,
                                exchangeInfo.quoteCurrency
                            ),
                            exchangeInfo.quoteCurrency.currencyType.uppercase(Locale.getDefault())
                        )
                        val volumeValue = NumberFormatter.formatAmount(
                            details.volume, 0, exchangeInfo.baseCurrency.precision, true, true,
                            exchangeInfo.baseCurrency
                        )
                        // Buy text names the amount paid and then the volume received; sell text
                        // uses the reverse order, matching the argument order of each string
                        // resource.
                        val amountText: String
                        if (details.transactionType == BUY) {
                            view.orderStatusTextview.text = view.context.getString(R.string.success_buy)
                            amountText = String.format(
                                view.context.getString(R.string.qbs_success_buy_amount),
                                currencyPrefix, amountValue, currencyPrefix, volumeValue
                            )
                        } else {
                            view.orderStatusTextview.text = view.context.getString(R.string.success_sell)
                            amountText = String.format(
                                view.context.getString(R.string.qbs_success_sell_amount),
                                currencyPrefix, volumeValue, currencyPrefix, amountValue
                            )
                        }
                        view.setOrderState(Order.OrderState.DONE)
                        // Maps each formatted value to its currency type for setLinkedHtmlText;
                        // keys are the formatted strings, so two values with identical text share
                        // one entry.
                        val currencies = HashMap<String, String>()
                        currencies[amountValue] = exchangeInfo.quoteCurrency.currencyType
                        currencies[volumeValue] = exchangeInfo.baseCurrency.currencyType
                        view.setLinkedHtmlText(currencies, view.orderAmountTextview, amountText)
                    }
                }
                // A completed order adds 15 points on either side.
                when (order.transactionType) {
                    BUY -> {
                        EventBundles
                            .getInstance()
                            .addPoints(15)
                    }
                    SELL -> {
                        EventBundles.getInstance()
                            .addPoints(15)
                    }
                }
                // Tracks the order's state value only on the first final report.
                if (!executionNotified) {
                    (AnalyticsHolder.instance?.tracker as MixpanelTracker?)
                        ?.trackOrderProcessed(
                            order.state?.value,
                            order
                        )
                    executionNotified = true
                }
            }
            // A cancelled order stops the presenter's tasks and splits on executed volume.
            // Example: 0.2 executed of 0.5 is partial; 0 executed is treated as a failure.
            Order.OrderState.CANCEL -> {
                (getPresenter() as BrokerBinder?)?.cancelTasks()

                val progressView = inProgressView
                if (progressView != null) {
                    progressView.setOrderDetails(order)

                    val isPartialOrder = order.executedVolume > ZERO
                    if (isPartialOrder) {
                        inProgressView?.let { view ->
                            view.indeterminateProgressBar.visibility = View.INVISIBLE
                            view.hourglassImage.visibility = View.INVISIBLE
                            view.statusImageView.visibility = View.VISIBLE
                            view.backgroundImage.visibility = View.INVISIBLE
                            view.closeButton.visibility = View.VISIBLE
                            view.statusImageView.setImageResource(R.drawable.ic_partial)
                            view.button.text = view.context.getString(R.string.try_again)
                            view.button.visibility = View.VISIBLE
                            val exchangeInfo = view.exchangeInfo!!
                            val details = view.orderDetails!!
                            val precision = exchangeInfo.quoteCurrency.precision
                            view.tintButton(view.button.context, R.color.widget_item_price_up)
                            // Here the base precision is passed for both precision arguments,
                            // whereas the DONE branch passes 0 for the first one.
                            val volumePrecision = exchangeInfo.baseCurrency.precision
                            val volumeValue = NumberFormatter.formatAmount(
                                details.volume, volumePrecision, volumePrecision, true, true,
                                exchangeInfo.baseCurrency
                            )
                            val executedVolumeValue = NumberFormatter.formatAmount(
                                details.executedVolume, volumePrecision, volumePrecision, true, true,
                                exchangeInfo.baseCurrency
                            )
                            // Executed amount is executedVolume times price and total is volume
                            // times price. Example: 0.2 and 0.5 at 2000 give 400 of 1000.
                            val executedAmountValue = String.format(
                                view.context.getString(R.string.variable_amount_currency),
                                NumberFormatter.formatAmount(
                                    details.executedVolume.multiply(details.price), 0, precision, false,
                                    true, exchangeInfo.quoteCurrency
                                ),
                                exchangeInfo.quoteCurrency.currencyType.uppercase(Locale.getDefault())
                            )
                            val totalAmountValue = String.format(
                                view.context.getString(R.string.variable_amount_currency),
                                NumberFormatter.formatAmount(
                                    details.volume.multiply(details.price), 0, precision, false, true,
                                    exchangeInfo.quoteCurrency
                                ),
                                exchangeInfo.quoteCurrency.currencyType.uppercase(Locale.getDefault())
                            )
                            val currencyPrefix = view.label
                            // Buy text lists executed amount, total amount and executed volume;
                            // sell text lists executed volume, total volume and executed amount,
                            // in the order the format strings expect.
                            if (details.transactionType == BUY) {
                                view.orderStatusTextview.text = view.context.getString(R.string.partial_buy)
                                val amountText = String.format(
                                    view.context.getString(R.string.qbs_partial_buy_amount),
                                    currencyPrefix, executedAmountValue, currencyPrefix, totalAmountValue,
                                    currencyPrefix, executedVolumeValue
                                )
                                val currencies = HashMap<String, String>()
                                currencies[executedAmountValue] = exchangeInfo.quoteCurrency.currencyType
                                currencies[totalAmountValue] = exchangeInfo.quoteCurrency.currencyType
                                currencies[executedVolumeValue] = exchangeInfo.baseCurrency.currencyType
                                view.setLinkedHtmlText(currencies, view.orderAmountTextview, amountText)
                            } else {
                                view.orderStatusTextview.text = view.context.getString(R.string.partial_sell)
                                val amountText = String.format(
                                    view.context.getString(R.string.qbs_partial_sell_amount),
                                    currencyPrefix, executedVolumeValue, currencyPrefix, volumeValue,
                                    currencyPrefix, executedAmountValue
                                )
                                val currencies = HashMap<String, String>()
                                currencies[executedVolumeValue] = exchangeInfo.baseCurrency.currencyType
                                currencies[volumeValue] = exchangeInfo.baseCurrency.currencyType
                                currencies[executedAmountValue] = exchangeInfo.quoteCurrency.currencyType
                                view.setLinkedHtmlText(currencies, view.orderAmountTextview, amountText)
                            }
                            view.setOrderState(Order.OrderState.CANCEL)
                        }
                        // Partial fills are tracked under the partial execution label instead of
                        // the state value. executionNotified is set even when no analytics holder
                        // exists, so tracking is not retried.
                        if (!executionNotified) {
                            val analytics = AnalyticsHolder.instance
                            if (analytics != null)
                                (analytics
                                    .tracker as MixpanelTracker?)
                                    ?.trackOrderProcessed(
                                        getString(R.string.partial_execution),
                                        order
                                    )
                            executionNotified = true
                        }
                    } else {
                        // Unfilled cancellation: failure icon, tinted try-again button, and a text
                        // stating only the volume that was requested.
                        inProgressView?.let { view ->
                            val currencyPrefix = view.label
                            val exchangeInfo = view.exchangeInfo!!
                            view.indeterminateProgressBar.visibility = View.INVISIBLE
                            view.hourglassImage.visibility = View.INVISIBLE
                            view.backgroundImage.visibility = View.INVISIBLE
                            view.statusImageView.visibility = View.VISIBLE
                            view.closeButton.visibility = View.VISIBLE
                            view.statusImageView.setImageResource(R.drawable.ic_failure)
                            val details = view.orderDetails!!
                            if (details.transactionType == BUY) {
                                view.orderStatusTextview.text = view.context.getString(R.string.buy_order_failed)
                            } else {
                                view.orderStatusTextview.text = view.context.getString(R.string.sell_order_failed)
                            }
                            view.tintButton(view.button.context, R.color.widget_item_price_down)
                            view.button.visibility = View.VISIBLE
                            view.button.text = view.context.getString(R.string.try_again)
                            view.setOrderState(Order.OrderState.CANCEL)
                            val volumeValue = NumberFormatter.formatAmount(
                                details.volume, 0, exchangeInfo.baseCurrency.precision, true, true,
                                exchangeInfo.baseCurrency
                            )
                            // The sell or buy wording here follows view.order, while the status
                            // text above follows view.orderDetails.
                            val amountText =
                                if (view.order!!.transactionType == SELL)
                                    String.format(
                                        view.context.getString(R.string.qbs_failed_sell_amount),
                                        currencyPrefix, volumeValue
                                    )
                                else
                                    String.format(
                                        view.context.getString(R.string.qbs_failed_buy_amount),
                                        currencyPrefix, volumeValue
                                    )
                            val currencies = HashMap<String, String>()
                            currencies[volumeValue] = exchangeInfo.baseCurrency.currencyType
                            view.setLinkedHtmlText(currencies, view.orderAmountTextview, amountText)
                        }
                        if (!executionNotified) {
                            (AnalyticsHolder.instance?.tracker as MixpanelTracker?)
                                ?.trackOrderProcessed(
                                    order.state?.value,
                                    order
                                )
                            executionNotified = true
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Builds the slide-to-confirm view for the given order and shows it in a bottom sheet.
     * exchange must be set, because it is force-unwrapped here.
     */
    fun showConfirmation(order: Order) {

        hideSoftKeyboard()
        val exchange = exchange!!

        val confirmation = BrokerOrderConfirmationView(
            this@BrokerOrderBuySellActivity
        )
            .apply {

                activity = this@BrokerOrderBuySellActivity
                parentActivity = this@BrokerOrderBuySellActivity
                this@apply.order = order
                this@apply.exchange = exchange
                quoteCurrency = exchange.config.quoteCurrency
                baseCurrency = exchange.config.baseCurrency
                // Price decimals come from the base currency's precision for this particular quote
                // currency; volume decimals come from the base precision.
                priceDecimals = exchange.config.baseCurrency.getQuotePrecision(
                    exchange.config.quoteCurrency.currencyType
                )
                volumeDecimals = exchange.config.baseCurrency.precision
                val view =
                    View.inflate(context, R.layout.broker_order_confirmation, null)
                addView(view)
                // Binding happens after the inflated view is added, and updateValues runs only
                // after binding, so it sees the bound views.
                ButterKnife.bind(this, view)
                updateValues()

                slider
                    .setSliderLabelText(
                        context
                            .getString(R.string.slide_to_confirm)
                    )

                slider
                    .setSliderHandleText(
                        context
                            .getString(R.string.icon_arrow_right)
                    )

                slider
                    .setListener(
                        OrderConfirmClickListener(
                            this
                        )
                    )

                // Buy and sell use their own theme color; a null context falls back to color 0.
                if (order.transactionType
                    == BUY
                ) {
                    slider
                        .setTintColor(
                            context?.let {
                                ColorUtils.getThemeColor(
                                    it.theme,
                                    ServiceLocator.getInstance().themeMode,
                                    intArrayOf(R.attr.buy), 0, 0
                                )
                            } ?: 0
                        )
                } else {
                    slider
                        .setTintColor(
                            context?.let {
                                ColorUtils.getThemeColor(
                                    it.theme,
                                    ServiceLocator.getInstance().themeMode,
                                    intArrayOf(R.attr.sell), 0, 0
                                )
                            } ?: 0
                        )
                }

                // Called after the label, handle text, listener and tint are set.
                bindSlider()
                AnalyticsHolder.instance?.let {
                    (it.tracker as MixpanelTracker).trackOrderConfirmationShown(order)
                }
            }
        // Stored before the sheet is shown so that the failure path in placeOrder can rebind this
        // slider.
        confirmationView = confirmation

        // The sheet is created and shown immediately; bottomSheet keeps it so onProgressAction can
        // dismiss it.
        bottomSheet = AppDialogBuilder(this, ServiceLocator.getInstance().themeMode)
            .apply {
                params.dialogType = DialogType.BOTTOM_SHEET
                customView(confirmation)
                params.backgroundColor = ColorUtils.getThemeColor(
                    this@BrokerOrderBuySellActivity.theme,
                    ServiceLocator.getInstance().themeMode,
                    intArrayOf(R.attr.main_bg_primary),
                    0,
                    0
                )
                params.elevation = 0
                params.dismissListener = DialogDismissListener(7)
            }.create()

        bottomSheet?.show()

    }

    /**
     * The button background must be a GradientDrawable, or the cast throws. A required KYC
     * submission overrides the side and shows the verify text in the brand color; otherwise the
     * text names the base currency and the color follows the side.
     */
    fun updateButtonState() {
        val drawable = binding.button.background as GradientDrawable
        val exchange = exchange ?: return
        val exchangeConfig = exchange.config ?: return
        val baseCurrency = exchangeConfig.baseCurrency ?: return
        if (ServiceLocator.getInstance().userProfile?.isKycSubmissionRequired() == true) {
            binding.button.text = getString(R.string.verify_account)
            drawable.setColor(
                ColorUtils.getThemeColor(
                    theme,
                    ServiceLocator.getInstance().themeMode,
                    intArrayOf(R.attr.brand_bg_primary),
                    0, 0
                )
            )
        } else {
            if (transactionType == BUY) {
                binding.button.text =
                    String.format(
                        getString(R.string.preview_buy),
                        baseCurrency.name
                    )
                drawable.setColor(
                    ColorUtils.getThemeColor(
                        theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.buy),
                        0, 0
                    )
                )
            } else {
                binding.button.text =
                    String.format(
                        getString(R.string.preview_sell),
                        baseCurrency.name
                    )
                drawable.setColor(
                    ColorUtils.getThemeColor(
                        theme,
                        ServiceLocator.getInstance().themeMode,
                        intArrayOf(R.attr.sell),
                        0, 0
                    )
                )

            }
        }
    }

    /**
     * Shows an error and returns false when the amount is zero, above max or below min, in that
     * order; the bounds are inclusive. Comparisons always use the raw min and max; for a sell,
     * only the numbers shown in the messages are converted.
     */
    fun validateAmount(
        price: BigDecimal,
        amount: BigDecimal,
        max: BigDecimal,
        min: BigDecimal,
        type: String
    ): Boolean {

        val amountTxt = getString(R.string.variable_amount_currency)

        val exchange = exchange ?: return false
        val exchangeConfig = exchange.config ?: return false
        val baseCurrency = exchangeConfig.baseCurrency ?: return false

        val exchange11 = this.exchange ?: return false
        val exchangeConfig1 = exchange11.config ?: return false
        val quoteCurrency = exchangeConfig1.quoteCurrency ?: return false

        val minAmount: String
        val maxAmount: String
        val volumeError: String
        val precision: Int
        val currencyType: String
        var minDisplay = min
        var maxDisplay = max
        var maxError: String

        // The side is matched case-insensitively against BUY's value; any other text takes the
        // sell branch.
        if (type.equals(BUY.value, ignoreCase = true)) {
            precision = this.buyPrecision
            currencyType = CurrencyUtils.displayCurrency(quoteCurrency.currencyType)
            minAmount = getString(R.string.min_amount_error)
            maxError = getString(R.string.max_amount_error)
            volumeError = getString(R.string.low__buy_volume_error)

        } else {
            precision = baseCurrency.walletPrecision
            // Sell limits are divided by price and floored to the wallet precision. Example: min
            // 100 at price 3000 with precision 4 shows 0.0333; max 50000 at 2000 shows 25.0000.
            minDisplay = min.divide(price, precision, BigDecimal.ROUND_FLOOR)
            maxDisplay = max.divide(price, precision, BigDecimal.ROUND_FLOOR)
            currencyType = CurrencyUtils.displayCurrency(baseCurrency.currencyType)
            minAmount = getString(R.string.min_sell_error)
            maxError = getString(R.string.max_sell_error)
            volumeError = getString(R.string.low_sell_volume_error)
        }

        val minValue = String.format(
            amountTxt,
            NumberFormatter.formatAmount(
                minDisplay,
                0,
                precision,
                false,
                true, baseCurrency
            ),
            currencyType
        )
        maxAmount = String.format(
            amountTxt,
            NumberFormatter.formatAmount(
                maxDisplay,
                0,
                precision,
                false,
                true, baseCurrency
            ),
            currencyType
        )

        // Fills the max error template with the formatted maximum, which includes its currency.
        maxError = String.format(maxError, maxAmount)

        val error: String = String.format(minAmount, minValue)
        // compareTo treats 0 and 0.00 as equal, which equals would not because it also compares
        // scale.
        if (amount.compareTo(ZERO) == 0) {
            showValidationError(volumeError)
            return false
        } else if (amount > max) {
            showValidationError(maxError)
            return false
        } else if (amount < min) {
            showValidationError(error)
            return false
        }

        return true
    }

    /** Opens the trading fees page in the app; the order is not needed for it. */
    fun requestQBSFeeDetails(order: Order?) {
        // The fee page link gets a redirect query added and opens inside the app under the fees
        // title.
        OpenLinkAction(AppUrlHelper.appendRedirectQuery("https://exchange.example/fees"), OpenLinkAction.OpenLinkTarget.IN_APP, getString(R.string.trade_fees_title)).trigger(this, null)
    }

    /**
     * Sends the order as signed form fields and does nothing if the presenter is missing.
     */
    fun placeOrder(order: Order) {
        val presenter = (getPresenter() as BrokerBinder?) ?: return
        val orderRequest = OrderRequest(order)
        // The placed order's answer goes to the in-progress sheet; a failure shows the error and
        // lets the user slide again.
        val onPlaced = OrderStatusCallback(order, presenter, 0)
        // Errors are handled on the UI thread because the slider and the error dialog are views.
        val onFailed = { error: PopupState, _: Boolean ->
            runOnUiThread {
                confirmationView?.bindSlider()
                showWebServiceError(error)
            }
        }
        // LinkedHashMap keeps insertion order, so the fields reach signParams in exactly the order
        // they are put below.
        val fields = LinkedHashMap<String, Any?>()
            .also {
                fields ->

                fields.apply {
                    put(
                        "side",
                        orderRequest.order
                            .transactionType
                            .value
                    )
                    put(
                        "type",
                        orderRequest.order
                            .orderType
                            .value
                    )
                    // A stop price is included only for STOP_LIMIT orders.
                    if (orderRequest.order
                            .orderType == Order.OrderType.STOP_LIMIT
                    ) {
                        put(
                            "stopPrice",
                            orderRequest.order
                                .stopPrice
                        )
                    }
                    put(
                        "price",
                        orderRequest.order
                            .price
                    )
                    put(
                        "quantity",
                        orderRequest.order
                            .volume
                    )
                    put(
                        "symbol",
                        orderRequest.order
                            .spotExchangeInfo
                            .exchange
                    )
                    put(
                        "volume", orderRequest.order
                            .volume
                    )
                }
                // The map is declared with nullable values to accept the order's fields and is
                // cast to the non-null type that signParams takes.
                @Suppress("UNCHECKED_CAST")
                ApiRequestUtils.signParams(fields as LinkedHashMap<String, Any>)
            }

        // A successful response string is passed to OrderStatusCallback; errors go to onFailed.
        orderRequest.execute(
            formParams = fields,
            onResponse = { response: String -> onPlaced.invoke(response) },
            onError = onFailed
        )
    }

    /**
     * Shows an alert with a deposit button and a cancel button; the deposit label is the deposit
     * string, a space and the given currency type as passed, for example "btc".
     */
    fun showInsufficientFunds(currencyType: String) {
        val dialogTitle = getString(
            R.string.deposit
        ) + " " + currencyType

        AppDialogBuilder(this, ServiceLocator.getInstance().themeMode)
            .apply {
                params.dialogType = DialogType.ALERT
                params.message = getString(R.string.insufficient_fund)
                params.title = getString(R.string.title_insufficient_funds)
                params.buttonLayout = 1
                params.elevation = 50
                params.messageColor =
                    ThemeUtils.getAttrColor(this@BrokerOrderBuySellActivity, R.attr.main_text_secondary)
                params.backgroundColor =
                    ThemeUtils.getAttrColor(this@BrokerOrderBuySellActivity, R.attr.main_bg_primary)
                addButton(
                    dialogTitle,
                    -1,
                    -1,
                    AppDialog.DialogButtonStyle.POSITIVE,
                    AppDialog.DialogGravity.JUSTIFIED,
                    DialogConfirmClickListener(this@BrokerOrderBuySellActivity, 1)
                )
                addButton(
                    getString(R.string.cancel),
                    ThemeUtils.getAttrColor(
                        this@BrokerOrderBuySellActivity,
                        R.attr.main_text_secondary
                    ),
                    ThemeUtils.getAttrColor(
                        this@BrokerOrderBuySellActivity,
                        R.attr.main_bg_tertiary
                    ),
                    AppDialog.DialogButtonStyle.DEFAULT,
                    AppDialog.DialogGravity.JUSTIFIED,
                    DismissDialogListener(4)
                )
                params.dismissListener =
                    DialogDismissListener(8)
            }
            .create()
            .show()
    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * percentFraction is a whole percent, so 25 becomes 0.25. Example: balance 1234.5678 at 25%
     * gives 308.64195, which a precision of 2 truncates to 308.64 and a precision of 0 turns into
     * 308. A balance of zero or less clears the field instead.
     */
    fun applyPercentage(percentFraction: Int) {
        val exchange = exchange ?: return
        val exchangeConfig = exchange.config ?: return
        val baseCurrency = exchangeConfig.baseCurrency ?: return

        val exchange11 = this.exchange ?: return
        val exchangeConfig1 = exchange11.config ?: return
        val quoteCurrency = exchangeConfig1.quoteCurrency ?: return
        if (balance.toDouble() > ZERO.toDouble()) {
            val percent =
                percentFraction / 100.0f

            formattedAmount =
                    if (transactionType == BUY) {

                        // Buy amounts are formatted with the quote currency's locale and sell
                        // amounts with the base currency's locale.
                        var balanceBuy: BigDecimal = balance.multiply(BigDecimal(percent.toDouble()))

                        if (buyPrecision == 0) {
                            balanceBuy = BigDecimal(balanceBuy.toBigInteger())
                        }

                        NumberFormatter.truncateDecimal(balanceBuy.toPlainString(), buyPrecision, quoteCurrency.locale)

                    } else {
                        var balanceSell: BigDecimal = balance.multiply(BigDecimal(percent.toDouble()))

                        if (sellPrecision == 0) {
                            balanceSell = BigDecimal(balanceSell.toBigInteger())
                        }

                        NumberFormatter.truncateDecimal(balanceSell.toPlainString(), sellPrecision, baseCurrency.locale)
                    }

            binding.priceText.setText(formattedAmount)
            binding.priceText.setSelection(binding.priceText.text.length)
        } else {
            binding.priceText.text.clear()
        }
    }

    /**
     * Picks the paying currency and its precision for the current side, shows the info view only
     * when that currency type is exactly "inr", then requests that currency's wallet with a
     * callback that carries the precision and currency.
     */
    fun subscribeToRate() {
        val exchange = exchange ?: return
        val exchangeConfig = exchange.config ?: return
        val baseCurrency = exchangeConfig.baseCurrency ?: return

        val exchange11 = this.exchange ?: return
        val exchangeConfig1 = exchange11.config ?: return
        val quoteCurrency = exchangeConfig1.quoteCurrency ?: return

        val precision: Int
        val currency: CurrencyConfig

        if (transactionType == BUY) {
            precision = buyPrecision
            currency = quoteCurrency
        } else {
            precision = sellPrecision
            currency = baseCurrency
        }

        if (currency.currencyType == "inr") {
            binding.currentBalanceInfo.visibility = View.VISIBLE
        } else {
            binding.currentBalanceInfo.visibility = View.GONE
        }

        ServiceLocator.getInstance().getWallet(
            currency.currencyType,
            ResultCallbackLambda(this, precision, currency, 1)
        )
    }

    /**
     * Rebuilds everything that depends on the side. Indicator colors are reset first, even when
     * the method then returns for a missing exchange or wallet.
     */
    fun refreshSideLayout() {
        val params = binding.buyIndicator.layoutParams
        val paramsSell = binding.sellIndicator.layoutParams
        binding.sellIndicator.setBackgroundColor(
            ThemeUtils.getAttrColor(
                this,
                R.attr.brand_alt_bg_primary
            )
        )
        binding.buyIndicator.setBackgroundColor(
            ThemeUtils.getAttrColor(
                this,
                R.attr.brand_alt_bg_primary
            )
        )

        val exchange = exchange ?: return
        val exchangeConfig = exchange.config ?: return
        val baseCurrency = exchangeConfig.baseCurrency ?: return

        val exchange11 = this.exchange ?: return
        val exchangeConfig1 = exchange11.config ?: return
        val quoteCurrency = exchangeConfig1.quoteCurrency ?: return

        // Both wallets must exist; if either is missing, the method returns before the amount
        // field is cleared.
        quoteWallet = ServiceLocator.getInstance().getWalletManager().getWallet(quoteCurrency.currencyType)
            ?: return
        baseWallet = ServiceLocator.getInstance().getWalletManager().getWallet(baseCurrency.currencyType)
            ?: return

        binding.priceText.text.clear()

        // Sets the balance and icon from the paying currency, shows only that side's indicator at
        // a height of 6 px, and bolds that side's header label.
        when (transactionType) {

            BUY -> {

                quoteWallet?.let { balance = it.balance }

                iconUrl = quoteCurrency.getIconUrl(21)

                params.height = 6
                binding.buyIndicator.layoutParams = params

                binding.sellIndicator.visibility = View.GONE
                binding.buyIndicator.visibility = View.VISIBLE
                binding.headerBuyLabel.setTextColor(
                    ThemeUtils.getAttrColor(
                        this,
                        R.attr.main_navigation_onNavigation
                    )

                )
                binding.headerSellLabel.setTextColor(
                    ThemeUtils.getAttrColor(
                        this,
                        R.attr.main_navigation_onNavigation
                    )

                )
                binding.headerBuyLabel.setTextAppearance(R.style.large_bold)
                binding.headerSellLabel.setTextAppearance(R.style.large_medium)

            }

            SELL -> {

                baseWallet?.let { balance = it.balance; }

                iconUrl = baseCurrency.getIconUrl(21)
                binding.sellIndicator.visibility = View.VISIBLE
                binding.buyIndicator.visibility = View.GONE
                paramsSell.height = 6
                binding.sellIndicator.layoutParams = paramsSell
                binding.headerSellLabel.setTextColor(
                    ThemeUtils.getAttrColor(
                        this,
                        R.attr.main_navigation_onNavigation
                    )

                )
                binding.headerBuyLabel.setTextColor(
                    ThemeUtils.getAttrColor(
                        this,
                        R.attr.main_navigation_onNavigation
                    )

                )
                binding.headerBuyLabel.setTextAppearance(R.style.large_medium)
                binding.headerSellLabel.setTextAppearance(R.style.large_bold)

            }
        }

        // The wallet request and the button update run only when both wallets were found.
        subscribeToRate()
        updateButtonState()
        // The Glide signature combines the theme mode with the URL, so one icon URL is cached
        // separately for each theme.
        val request = Glide.with(this)
            .load(iconUrl)
            .signature(
                ObjectKey(
                    CurrencyUtils
                        .iconCacheKey(
                            ServiceLocator.getInstance().themeMode,
                            iconUrl
                        )
                )
            )
            .placeholder(R.drawable.image_loading_bg)
        request.into(CurrencyIconTarget(this, 0))
    }

    /**
     * Creates a single-thread scheduled executor that runs ConfirmRunnable at once and then every
     * 10 seconds. scheduleAtFixedRate never overlaps runs; a slow run delays the next one. The
     * executor and the future are stored on the presenter, and updateOrderStatus calls its
     * cancelTasks on DONE or CANCEL.
     */
    fun startOrderPolling(
        hide: Boolean,
        failHandler:
        OrderCountdownTimer?
    ) {
        val order = order ?: return
        val orderId = order.id
        val presenter = (getPresenter() as BrokerBinder?) ?: return

        presenter.executor = Executors.newScheduledThreadPool(1)
        val task = ConfirmRunnable(
            hide,
            presenter,
            orderId,
            failHandler
        )
        val refreshRate: Long = 10
        presenter.refreshTask = presenter
            .executor?.scheduleAtFixedRate(
                task, 0, refreshRate,
                TimeUnit.SECONDS
            )
    }

    /**
     * NONE only dismisses the sheet; OPEN_REFERRAL opens referrals and closes this screen;
     * CANCEL_ORDER cancels the current order through the shared order book store.
     */
    fun onProgressAction(action: BrokerOrderInProgressView.CloseAction) {
        when (action) {

            BrokerOrderInProgressView.CloseAction.NONE ->
                bottomSheet?.dismiss()

            BrokerOrderInProgressView.CloseAction.OPEN_REFERRAL -> {
                OpenReferralsAction().trigger(this, null)
                finish()
            }

            BrokerOrderInProgressView.CloseAction.CANCEL_ORDER -> {
                val order = order ?: return
                val presenter = (getPresenter() as BrokerBinder?) ?: return

                // Creates the shared store on first use, enabled, with its mode read from
                // preferences, so later calls reuse the same instance.
                if (OrderBookModeStore.instance == null) {
                    val store = OrderBookModeStore()
                    store.enabled = true
                    store.mode = OrderBookMode.find(
                        AppPreferenceStore
                            .getString("Wazirx_Order_Book_Mode")
                    )
                    OrderBookModeStore.instance = store
                }

                OrderBookModeStore.instance!!.cancelOrder(
                    order,
                    OrderCancelCallback(presenter, 9)
                )
            }
        }
    }

}
