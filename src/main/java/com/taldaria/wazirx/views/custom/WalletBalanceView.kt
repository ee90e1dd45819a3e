/*
 * Renders one wallet as a balance row showing its icon, ticker, name, held amount, approximate
 * value, an optional profit-and-loss section, a delisted or in-swap badge, a pending-deposit
 * notice, selection icons and an action button. The init block inflates the layout, binds every
 * required child into `binding`, and throws if any child is missing, so every later method can
 * rely on `binding`. Assigning `wallet` or `walletDetailedViewEnabled` runs `refreshViews`, which
 * reads shared state from the `ServiceLocator` singleton: display currency, theme, dynamic config,
 * buy prices and buy orders. The mode flags have no setters, so callers must set them before
 * assigning `wallet` or call `refreshViews` afterwards. `applyCornerRadius`, `applyTextStyles` and
 * `updateProgressBar` are separate styling steps; `updateProgressBar` reads `wallet`, so it only
 * draws a bar once a wallet has been set.
 */
package com.taldaria.wazirx.views.custom

import unnamed.ViewFinder
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.PnLBuyPrice
import com.taldaria.wazirx.models.Wallet
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import unnamed.BackgroundStyler
import unnamed.CommonHelpers
import unnamed.CommonUtils2
import unnamed.BalanceProgressClip
import unnamed.ErrorUtils
import unnamed.ImageLoader
import unnamed.NumberFormatUtil
import unnamed.WalletBalanceViewBinding
import unnamed.RoundedOutlineProvider
import unnamed.ServiceLocator
import unnamed.AppSessionManager
import unnamed.WalletBalanceListener

/**
 * Has only the (context, attrs) constructor and passes defStyleAttr 0, so it is built from XML
 * inflation or with an explicit null attrs.
 */
class WalletBalanceView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Assigned exactly once in init; if any required child is missing, init throws, so a
     * constructed view always has this set.
     */
    lateinit var binding: WalletBalanceViewBinding

    var listener: WalletBalanceListener? = null
    /**
     * Read only in the last step of refreshViews, as the fallback when the built-in rule does not
     * already show the action button.
     */
    var showActionButton: Boolean = false
    /**
     * When true, refreshViews shows selectableIcon and the built-in action-button rule is skipped.
     */
    var selectableMode: Boolean = false
    /**
     * When true, refreshViews shows the check icon, forces the profit-and-loss section closed and
     * skips the built-in action-button rule.
     */
    var selectionMode: Boolean = false
    /**
     * Has an effect only while selectionMode is true; it picks the checked or unchecked icon text
     * and colour.
     */
    var walletSelected: Boolean = false
    /**
     * The setter writes the button text at once, and refreshViews writes it again. The click
     * handler compares this text with the deposit string, so the label also decides the flag
     * passed to the listener.
     */
    var walletActionLabel: String? = null
        set(value) {
            field = value
            binding.fundsCurrencyAction.text = value
        }
    /**
     * Holds a theme attribute, not a resolved colour. The radius is 4dp in pixels, for example
     * density 2.75 gives (4 * 2.75).toInt() = 11. Assigning null changes nothing until the next
     * refreshViews, which then uses the success_text_primary attribute.
     */
    var walletActionButtonColor: Int? = null
        set(value) {
            field = value
            value?.let { colorAttr ->
                BackgroundStyler.applyBackgroundColors(
                    binding.fundsCurrencyAction,
                    colorAttr,
                    -1,
                    0,
                    (4 * context.resources.displayMetrics.density).toInt()
                )
            }
        }
    /**
     * Holds a theme attribute that is resolved against the current theme when applied; the colour
     * becomes 0 when no context is available.
     */
    var walletActionTextColor: Int? = null
        set(value) {
            field = value
            value?.let { colorAttr ->
                binding.fundsCurrencyAction.setTextColor(
                    context?.let {
                        CommonUtils2.getThemeColor(
                            it.theme,
                            ServiceLocator.getInstance().themeResId,
                            intArrayOf(colorAttr),
                            0,
                            0
                        )
                    } ?: 0
                )
            }
        }

    /**
     * Takes its first value from the session manager when the view is constructed; each assignment
     * redraws the row at once.
     */
    var walletDetailedViewEnabled:  Boolean = AppSessionManager.isWalletDetailedViewEnabled()
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * Computed again on every read. It is null when there is no wallet or when the buy-price map
     * has no entry for the wallet's currency type.
     */
    private val pnlBuyPrice: PnLBuyPrice? get() = wallet?.let { wallet ->
        val walletsAssistant = ServiceLocator.getInstance().walletsAssistant
        val walletCurrency = wallet.currencyConfig.currencyType
        walletsAssistant.buyPrices[walletCurrency]
    }

    /**
     * Read live on each access, so the result follows whatever the shared wallets assistant
     * reports at refresh time.
     */
    private val portfolioPnLAvailable: Boolean get() {
        return ServiceLocator.getInstance().walletsAssistant.hasCryptoHoldings
    }

    /**
     * Assigning null also calls refreshViews, which returns at once, so the old wallet's content
     * stays on screen.
     */
    var wallet: Wallet? = null
    set(value) {
        field = value
        refreshViews()
    }

    /**
     * Rebuilds every dynamic part of the row from `wallet` and the shared singletons, in this
     * order: header, value and profit-and-loss, status badge, pending deposits, selection icons,
     * then the action button. Later steps may override visibilities set by earlier ones.
     */
    fun refreshViews() {
        // Without a wallet nothing is reset; views keep whatever they showed before.
        val wallet = wallet ?: return
        val currencyConfig = wallet.currencyConfig
        val walletPrecision = currencyConfig.walletPrecision
        // Falls back to 4 decimal places when no currency is selected from the dynamic config.
        val portfolioValuePrecision = CommonUtils2.selectCurrency(ServiceLocator.getInstance().dynamicConfig)?.precision ?: 4
        val currentDisplayCurrency = ServiceLocator.getInstance().displayCurrency
        val quotePrecision = currencyConfig.getQuotePrecision(currentDisplayCurrency)
        // Hidden up front; only the delisted or in-swap branch further down shows it again.
        binding.fundsSwapStatus.setVisibility(View.GONE)
        // A null tint is passed when the currency asks to skip tinting, instead of the secondary
        // text colour.
        val tintColor = if (!currencyConfig.isSkipIconTint) {
            context?.let {
                CommonUtils2.getThemeColor(
                    it.theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.main_text_secondary),
                    0,
                    0
                )
            } ?: 0
        } else {
            null
        }
        ImageLoader.loadIconFromUrl(binding.fundsCurrencyIcon,
            currencyConfig.getIconUrl(21),
            tintColor
        )
        binding.fundsCurrencyTitle.text = currencyConfig.currencyType.uppercase(Locale.getDefault())
        binding.fundsCurrencySubtitle.text = currencyConfig.name
        // A positive balance with a zero price cannot be valued. For example, balance 5 at price 0
        // shows "5" as the main value, clears the amount and hides all profit-and-loss rows.
        if (wallet.totalBalance > BigDecimal.ZERO && wallet.currentPrice.signum() == 0) {
            binding.fundsCurrencyValue.text = NumberFormatUtil.formatCurrency(wallet.totalBalance, 0, walletPrecision, true, true, wallet.currencyConfig)
            binding.fundsCurrencyAmount.text = ""
            binding.fundsCurrencySubtitle.visibility = View.VISIBLE
            binding.fundsRowUpper.visibility = View.GONE
            binding.fundsRowLower.visibility = View.GONE
            binding.fundsPnlUpdating.visibility = View.GONE
        } else {
            // When the wallet's own currency is the display currency, the amount would repeat the
            // value. It is blanked and made INVISIBLE, which keeps its layout space, rather than
            // GONE.
            val skipValueCalculation = wallet.currencyConfig.currencyType == currentDisplayCurrency
            if (!skipValueCalculation) {
                binding.fundsCurrencyAmount.text = NumberFormatUtil.formatCurrency(wallet.totalBalance, 0, walletPrecision, false, true, wallet.currencyConfig)
                binding.fundsCurrencyAmount.visibility = View.VISIBLE
            } else {
                binding.fundsCurrencyAmount.text = ""
                binding.fundsCurrencyAmount.visibility = View.INVISIBLE
            }
            // May be null; it is passed straight to the formatter for every display-currency
            // amount in this branch.
            val currentCurrency = CommonUtils2.selectCurrency(ServiceLocator.getInstance().dynamicConfig)
            // The string resource is used as a format pattern that wraps the formatted current
            // value.
            binding.fundsCurrencyValue.text = context.getString(R.string.variable_approximate_value).format(
                NumberFormatUtil.formatCurrency(wallet.currentValue, 0, portfolioValuePrecision, true, true, currentCurrency)
            )
            // Every condition must hold for the profit-and-loss section. A zero current value, a
            // non-crypto or skip-portfolio currency, selection mode, or a missing buy price all
            // fall to the else branch that hides it.
            if (!selectionMode && walletDetailedViewEnabled && portfolioPnLAvailable && !wallet.isEmpty  &&
                currencyConfig.isCrypto && !currencyConfig.skipPortfolio && wallet.currentValue > BigDecimal.ZERO && pnlBuyPrice != null) {
                pnlBuyPrice?.let { pnlBuyPrice ->
                    if (pnlBuyPrice.isUpdating) {
                        binding.fundsRowUpper.visibility = View.GONE
                        binding.fundsRowLower.visibility = View.GONE
                        binding.fundsCurrencySubtitle.visibility = View.GONE
                        binding.fundsPnlUpdating.visibility = View.VISIBLE
                    } else {
                        binding.fundsRowUpper.visibility = View.VISIBLE
                        binding.fundsRowLower.visibility = View.VISIBLE
                        binding.fundsCurrencySubtitle.visibility = View.GONE
                        binding.fundsPnlUpdating.visibility = View.GONE
                        val allTimeBuyPrice = pnlBuyPrice.allTimeBuyPrice
                        val quoteCurrency = pnlBuyPrice.quoteCurrency
                        // When the buy price carries no quote currency, the display currency is
                        // used as the source of the conversion.
                        val allTimeBuyPriceInDisplayCurrency = NumberFormatUtil.convertValue(quoteCurrency ?: currentDisplayCurrency, currentDisplayCurrency, allTimeBuyPrice)
                        // The decimal precision is taken from the converted price itself, not from
                        // the wallet's or the portfolio's precision.
                        val buyOrderPrecision = NumberFormatUtil.decimalPrecision(allTimeBuyPriceInDisplayCurrency)
                        val avgBuyFormatted = NumberFormatUtil.formatCurrency(allTimeBuyPriceInDisplayCurrency, 0, buyOrderPrecision, true, true, currentCurrency)
                        binding.fundsCurrencyPrice.text = context.getString(R.string.variable_avg_buy)
                            .format(avgBuyFormatted)
                        val investedFormatted = NumberFormatUtil.formatCurrency(pnlBuyPrice.invested, 0, portfolioValuePrecision, true, true, currentCurrency)
                        // Fills the single placeholder of the invested template with the invested
                        // amount formatted to portfolio precision.
                        CommonHelpers.setFormattedText(arrayOf<Any>(investedFormatted), 1, context.getString(R.string.variable_invested), binding.fundsInvested)
                        binding.fundsInvested.visibility = View.VISIBLE
                        val pnlChange = pnlBuyPrice.change
                        // Only a strictly positive change gets the buy colours and the "up"
                        // string. Zero falls to the sell styling: a change of 0 shows "down" in
                        // sell colours, and -12.5 shows the absolute 12.5 with the "down" string.
                        when {
                            pnlChange > BigDecimal.ZERO -> {
                                binding.fundsCurrencyPnlPercent.text = pnlBuyPrice.changePercent
                                binding.fundsCurrencyPnlPercent.setTextColor(BackgroundStyler.resolveThemeColor(context,R.attr.buy))
                                BackgroundStyler.applyBackgroundColor(binding.fundsCurrencyPnlPercent, R.attr.buy_chart_20)
                                binding.fundsCurrencyPnlValue.text = context.getString(R.string.variable_amount_change_up).format(
                                    NumberFormatUtil.formatCurrency(pnlChange.abs(), 0, NumberFormatUtil.decimalPrecision(pnlChange.abs()), true, true, currentCurrency)
                                )
                                binding.fundsCurrencyPnlValue.setTextColor(BackgroundStyler.resolveThemeColor(context,R.attr.buy))
                            }
                            else -> {
                                binding.fundsCurrencyPnlPercent.text = pnlBuyPrice.changePercent
                                binding.fundsCurrencyPnlPercent.setTextColor(BackgroundStyler.resolveThemeColor(context,R.attr.sell))
                                BackgroundStyler.applyBackgroundColor(binding.fundsCurrencyPnlPercent, R.attr.sell_chart_20)
                                binding.fundsCurrencyPnlValue.text = context.getString(R.string.variable_amount_change_down).format(
                                    NumberFormatUtil.formatCurrency(pnlChange.abs(), 0, NumberFormatUtil.decimalPrecision(pnlChange.abs()), true, true, currentCurrency)
                                )
                                binding.fundsCurrencyPnlValue.setTextColor(BackgroundStyler.resolveThemeColor(context,R.attr.sell))
                            }
                        }
                        // The last traded price is formatted with the quote precision for the
                        // display currency, taken at the top of the method.
                        val ltp = NumberFormatUtil.formatCurrency(wallet.currentPrice,0, quotePrecision, true, true, currentCurrency)
                        CommonHelpers.setFormattedText(arrayOf<Any>(ltp), 1, context.getString(R.string.variable_ltp), binding.fundsLtp)
                    }
                }
            } else {
                // Also hides the invested line, which only the detailed branch makes visible
                // again.
                binding.fundsRowUpper.visibility = View.GONE
                binding.fundsRowLower.visibility = View.GONE
                binding.fundsPnlUpdating.visibility = View.GONE
                binding.fundsInvested.visibility = View.GONE
                binding.fundsCurrencySubtitle.visibility = View.VISIBLE
            }
        }
        // Delisted takes precedence over in-swap. Both branches hide the price and force the upper
        // row visible, even when an earlier branch hid it, so the badge can appear.
        if (wallet.currencyConfig.delisted) {
            binding.fundsSwapStatus.visibility = View.VISIBLE
            binding.fundsSwapStatus.text = context.getString(R.string.wallet_delisted_label)
            binding.fundsSwapStatus.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.danger_text_onMuted
                )
            )
            BackgroundStyler.applyBackgroundColors(
                binding.fundsSwapStatus,
                R.attr.danger_bg_muted,
                -1,
                0,
                (4 * context.resources.displayMetrics.density).toInt()
            )
            binding.fundsCurrencyPrice.visibility = View.GONE
            binding.fundsRowUpper.visibility = View.VISIBLE
        } else if (wallet.currencyConfig.inSwapInfo != null) {
            binding.fundsSwapStatus.visibility = View.VISIBLE
            binding.fundsSwapStatus.text = context.getString(R.string.wallet_in_swap_label)
            binding.fundsSwapStatus.setTextColor(
                BackgroundStyler.resolveThemeColor(
                    context,
                    R.attr.warning_text_primary
                )
            )
            BackgroundStyler.applyBackgroundColors(
                binding.fundsSwapStatus,
                R.attr.warning_bg_muted,
                -1,
                0,
                (4 * context.resources.displayMetrics.density).toInt()
            )
            binding.fundsCurrencyPrice.visibility = View.GONE
            binding.fundsRowUpper.visibility = View.VISIBLE
        } else {
            // With no badge, the price is shown again, but the upper row keeps whatever visibility
            // the value branch chose.
            binding.fundsSwapStatus.visibility = View.GONE
            binding.fundsCurrencyPrice.visibility = View.VISIBLE
        }
        // Keeps only Deposit entries with a non-null currency and groups them by currency. For
        // example, two deposits in currency X and one with a null currency give {X: [two
        // deposits]}.
        val buyOrders = ServiceLocator.getInstance().walletsAssistant.buyOrders?.filterIsInstance<Deposit>()?.mapNotNull { deposit ->
            deposit.currency?.let { currency ->
                currency to deposit
            }
        }?.groupBy(Pair<String, Deposit>::first) { pair -> pair.second }
        // The lookup uses the wallet's currency type as is, unlike the title, which is
        // upper-cased.
        val pendingDeposits = buyOrders?.get(wallet.currencyConfig.currencyType)
        val pendingDepositsSize = pendingDeposits?.size ?: 0
        if (pendingDepositsSize > 0) {
            // Exactly one deposit uses the singular title; two or more use the plural one. The
            // count fills the single placeholder.
            val verifyTextRes = if (pendingDepositsSize == 1) R.string.verify_deposits_title else R.string.verify_deposits_title_plural
            CommonHelpers.setFormattedText(arrayOf<Any>(pendingDepositsSize), 1, context.getString(verifyTextRes), binding.verifyDepositsLabel)
            binding.verifyDepositsView.visibility = View.VISIBLE
        } else {
            binding.verifyDepositsLabel.text = ""
            binding.verifyDepositsView.visibility = View.GONE
        }

        // The check icon is a text glyph, so selected and unselected states differ only in the
        // string and the theme colour.
        if (selectionMode) {
            if (walletSelected) {
                binding.selectionModeIcon.setTextColor(
                    context?.let {
                        CommonUtils2.getThemeColor(
                            it.theme,
                            ServiceLocator.getInstance().themeResId,
                            intArrayOf(R.attr.brand_text_primary),
                            0,
                            0
                        )
                    } ?: 0
                )
                binding.selectionModeIcon.text = context.getString(R.string.icon_check_selected)
            } else {
                binding.selectionModeIcon.setTextColor(
                    context?.let {
                        CommonUtils2.getThemeColor(
                            it.theme,
                            ServiceLocator.getInstance().themeResId,
                            intArrayOf(R.attr.main_text_tertiary),
                            0,
                            0
                        )
                    } ?: 0
                )
                binding.selectionModeIcon.text = context.getString(R.string.icon_check_unselected)
            }
            binding.selectionModeIcon.visibility = View.VISIBLE
        } else {
            binding.selectionModeIcon.visibility = View.GONE
        }

        if (selectableMode) {
            binding.selectableIcon.visibility = View.VISIBLE
        } else {
            binding.selectableIcon.visibility = View.GONE
        }

        // Applied on every refresh, so the label stays in step even when it was set before the
        // binding was bound.
        binding.fundsCurrencyAction.text = walletActionLabel

        // Colours are reapplied on every refresh; when no attribute is set, the success attributes
        // are used as defaults.
        if (walletActionButtonColor != null) {
            BackgroundStyler.applyBackgroundColors(
                binding.fundsCurrencyAction,
                walletActionButtonColor!!,
                -1,
                0,
                (4 * context.resources.displayMetrics.density).toInt()
            )
        } else {
            BackgroundStyler.applyBackgroundColors(
                binding.fundsCurrencyAction,
                R.attr.success_text_primary,
                -1,
                0,
                (4 * context.resources.displayMetrics.density).toInt()
            )
        }
        if (walletActionTextColor != null) {
            binding.fundsCurrencyAction.setTextColor(
                context?.let {
                    CommonUtils2.getThemeColor(
                        it.theme,
                        ServiceLocator.getInstance().themeResId,
                        intArrayOf(walletActionTextColor!!),
                        0,
                        0
                    )
                } ?: 0
            )
        } else {
            binding.fundsCurrencyAction.setTextColor(
                context?.let {
                    CommonUtils2.getThemeColor(
                        it.theme,
                        ServiceLocator.getInstance().themeResId,
                        intArrayOf(R.attr.success_text_onPrimary),
                        0,
                        0
                    )
                } ?: 0
            )
        }

        // The button is shown outside both modes when the wallet is empty or fiat and deposits are
        // allowed. Otherwise showActionButton decides, so a fiat wallet with deposits disabled
        // depends on that flag alone.
        val shouldShowActionButton = if (!selectionMode && !selectableMode && (wallet.isEmpty || currencyConfig.isFiat) && !wallet.currencyConfig.disableDeposit) {
            true
        } else showActionButton
        if (shouldShowActionButton) {
            binding.fundsCurrencyAction.visibility = View.VISIBLE
        } else {
            binding.fundsCurrencyAction.visibility = View.GONE
        }
    }

    /**
     * Applies the same radii to the container and the progress view. The outline provider and
     * clipToOutline then clip the progress content to the rounded shape.
     */
    fun applyCornerRadius(borderColorAttr: Int, cornerRadii: FloatArray) {
        BackgroundStyler.applyBackgroundWithRadii(binding.fundsCurrencyContainer, borderColorAttr, -1, cornerRadii)
        BackgroundStyler.applyBackgroundWithRadii(binding.progressView, R.attr.funds_progress_background, -1, cornerRadii)
        binding.progressView.outlineProvider = RoundedOutlineProvider(cornerRadii)
        binding.progressView.clipToOutline = true
    }

    /**
     * Sizes the progress overlay as the wallet's share of the portfolio over the full screen
     * width, then hands the pixel count to a posted clip task. Passing hidden = true removes any
     * clip instead.
     */
    fun updateProgressBar(hidden: Boolean) {
        if (!hidden) {
            // For example, width 1080, current value 250 and portfolio value 1000 give 1080 × 250
            // / 1000 = 270, rounded toward negative infinity. With no wallet or no current value,
            // the result is 0.
            val totalInDust = wallet?.currentValue?.let { currentValue ->
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // Uses the whole display width in pixels, not the measured width of this view.
                val display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                val width = size.x
                val currentPrice = ServiceLocator.getInstance().displayCurrency
                // Receives the display currency and returns the portfolio total used as the
                // divisor.
                val currentPrice2 = ServiceLocator.getInstance().walletsAssistant.convertPortfolioValue(currentPrice)
                try {
                    // The quotient keeps the scale of the product, so FLOOR drops fractional
                    // pixels. A zero divisor throws ArithmeticException, which falls back to 0.
                    BigDecimal(width).multiply(currentValue).divide(currentPrice2, RoundingMode.FLOOR)
                } catch (e: ArithmeticException) {
                    BigDecimal.ZERO
                }
            }?.toInt() ?: 0
            val layoutParams = binding.progressView.layoutParams as? ConstraintLayout.LayoutParams
            // Width 0 means match constraints in ConstraintLayout. The params are only reassigned
            // when needed, because setting layout params requests a new layout.
            if (layoutParams != null && layoutParams.width != 0) {
                layoutParams.width = 0
                binding.progressView.layoutParams = layoutParams
            }
            // Posting runs the clip task after the pending layout pass, once the view has its
            // final size.
            binding.progressView.post(
                BalanceProgressClip(
                    totalInDust,
                    this@WalletBalanceView
                )
            )
        } else {
            // Clearing the clip bounds removes any clip left on the view by a previous visible
            // call.
            binding.progressView.clipBounds = null
        }
    }

    init {
        // The theme is set before inflation so the layout's theme attributes resolve against the
        // app's chosen theme.
        context.setTheme(ServiceLocator.getInstance().themeResId)
        // Inflates without attaching and then adds the root explicitly as this frame's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_wallet_balance, this, false)
        addView(view)
        // Binds the inflated layout's children, remembering the id of the first missing one
        var missingId = R.id.funds_currency_action
        // Each lookup sets missingId first, so a failure reports the exact missing child.
        // funds_currency_pnl and funds_row_primary are only checked for presence and are not kept.
        val viewBinding = run bind@{
            val fundsCurrencyAction = ViewFinder.findChildViewById(view, R.id.funds_currency_action) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.funds_currency_amount
            val fundsCurrencyAmount = ViewFinder.findChildViewById(view, R.id.funds_currency_amount) as TextViewPlus?
                ?: return@bind null
            // The inflated root must be a ConstraintLayout, and it is passed twice to the binding.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.funds_currency_icon
            val fundsCurrencyIcon = ViewFinder.findChildViewById(view, R.id.funds_currency_icon) as ImageView?
                ?: return@bind null
            missingId = R.id.funds_currency_icon_bg
            val fundsCurrencyIconBg = ViewFinder.findChildViewById(view, R.id.funds_currency_icon_bg) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.funds_currency_pnl
            ViewFinder.findChildViewById(view, R.id.funds_currency_pnl) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.funds_currency_pnl_percent
            val fundsCurrencyPnlPercent = ViewFinder.findChildViewById(view, R.id.funds_currency_pnl_percent) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.funds_currency_pnl_value
            val fundsCurrencyPnlValue = ViewFinder.findChildViewById(view, R.id.funds_currency_pnl_value) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.funds_currency_price
            val fundsCurrencyPrice = ViewFinder.findChildViewById(view, R.id.funds_currency_price) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.funds_currency_subtitle
            val fundsCurrencySubtitle = ViewFinder.findChildViewById(view, R.id.funds_currency_subtitle) as TextView?
                ?: return@bind null
            missingId = R.id.funds_currency_title
            val fundsCurrencyTitle = ViewFinder.findChildViewById(view, R.id.funds_currency_title) as TextView?
                ?: return@bind null
            missingId = R.id.funds_currency_value
            val fundsCurrencyValue = ViewFinder.findChildViewById(view, R.id.funds_currency_value) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.funds_invested
            val fundsInvested = ViewFinder.findChildViewById(view, R.id.funds_invested) as TextView?
                ?: return@bind null
            missingId = R.id.funds_ltp
            val fundsLtp = ViewFinder.findChildViewById(view, R.id.funds_ltp) as TextView?
                ?: return@bind null
            missingId = R.id.funds_pnl_updating
            val fundsPnlUpdating = ViewFinder.findChildViewById(view, R.id.funds_pnl_updating) as TextView?
                ?: return@bind null
            missingId = R.id.funds_row_lower
            val fundsRowLower = ViewFinder.findChildViewById(view, R.id.funds_row_lower) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.funds_row_primary
            ViewFinder.findChildViewById(view, R.id.funds_row_primary) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.funds_row_upper
            val fundsRowUpper = ViewFinder.findChildViewById(view, R.id.funds_row_upper) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.funds_swap_status
            val fundsSwapStatus = ViewFinder.findChildViewById(view, R.id.funds_swap_status) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.progress_view
            val progressView = ViewFinder.findChildViewById(view, R.id.progress_view) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.selectable_icon
            val selectableIcon = ViewFinder.findChildViewById(view, R.id.selectable_icon) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.selection_mode_icon
            val selectionModeIcon = ViewFinder.findChildViewById(view, R.id.selection_mode_icon) as TextViewPlus?
                ?: return@bind null
            missingId = R.id.verify_deposits_icon
            val verifyDepositsIcon = ViewFinder.findChildViewById(view, R.id.verify_deposits_icon) as ImageView?
                ?: return@bind null
            missingId = R.id.verify_deposits_label
            val verifyDepositsLabel = ViewFinder.findChildViewById(view, R.id.verify_deposits_label) as TextView?
                ?: return@bind null
            missingId = R.id.verify_deposits_view
            val verifyDepositsView = ViewFinder.findChildViewById(view, R.id.verify_deposits_view) as LinearLayout?
                ?: return@bind null
            WalletBalanceViewBinding(
                rootLayout,
                fundsCurrencyAction,
                fundsCurrencyAmount,
                rootLayout,
                fundsCurrencyIcon,
                fundsCurrencyIconBg,
                fundsCurrencyPnlPercent,
                fundsCurrencyPnlValue,
                fundsCurrencyPrice,
                fundsCurrencySubtitle,
                fundsCurrencyTitle,
                fundsCurrencyValue,
                fundsInvested,
                fundsLtp,
                fundsPnlUpdating,
                fundsRowLower,
                fundsRowUpper,
                fundsSwapStatus,
                progressView,
                selectableIcon,
                selectionModeIcon,
                verifyDepositsIcon,
                verifyDepositsLabel,
                verifyDepositsView,
            )
        }
        // The explicit throw ensures this block never yields a value, whatever the error helper
        // does.
        this.binding = viewBinding ?: run {
            ErrorUtils.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
        // The whole inflated row is clickable. The listener gets true only when the action text
        // equals the deposit string exactly, so the current label decides the flag.
        view.setOnClickListener {
            listener?.onButtonClick(it.context.getString(R.string.wazirx_wallet_deposit) == binding.fundsCurrencyAction.text)
        }
        // The warning icon and its tint are resolved once, at construction; later theme changes do
        // not reload it.
        ImageLoader.loadLocalIcon(
            binding.verifyDepositsIcon,
            "icon_sheild_warning",
            context?.let {
                CommonUtils2.getThemeColor(
                    it.theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.warning_text_primary),
                    0,
                    0
                )
            } ?: 0,
            null
        )
    }

    /**
     * Restyles text colours and appearances and does not touch content. The profit-and-loss and
     * action colours are left to refreshViews.
     */
    fun applyTextStyles() {
        binding.fundsCurrencyTitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.fundsCurrencyAmount.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.fundsPnlUpdating.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_tertiary))
        binding.fundsCurrencySubtitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.fundsCurrencyPrice.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.fundsCurrencyValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.fundsLtp.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.fundsInvested.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.selectableIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.verifyDepositsLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.warning_text_primary))

        // Appearances are applied after the colours, so any text colour defined by one of these
        // styles replaces the colour set above.
        binding.fundsCurrencyTitle.setTextAppearance(R.style.large_bold)
        binding.fundsCurrencyAmount.setTextAppearance(R.style.small_medium)
        binding.fundsCurrencySubtitle.setTextAppearance(R.style.small_medium)
        binding.fundsPnlUpdating.setTextAppearance(R.style.small_regular)
        binding.fundsCurrencyPrice.setTextAppearance(R.style.small_medium)
        binding.fundsCurrencyValue.setTextAppearance(R.style.large_semi_bold)
        binding.fundsCurrencyPnlValue.setTextAppearance(R.style.small_medium)
        binding.fundsCurrencyPnlPercent.setTextAppearance(R.style.xsmall_medium)
        binding.fundsCurrencyAction.setTextAppearance(R.style.small_semi_bold)
        binding.fundsLtp.setTextAppearance(R.style.small_medium)
        binding.fundsInvested.setTextAppearance(R.style.small_medium)
        binding.verifyDepositsLabel.setTextAppearance(R.style.xsmall_semi_bold)
        BackgroundStyler.applyBackgroundColor(binding.fundsCurrencyIconBg, R.attr.transparent)
        // Gives the pending-deposit notice a muted warning background with a 4dp radius converted
        // to pixels.
        BackgroundStyler.applyBackgroundColors(binding.verifyDepositsView, R.attr.warning_bg_muted, -1, 0, (4 * context.resources.displayMetrics.density).toInt())
    }

    /**
     * Sets only the label text; refreshViews controls whether the label is visible.
     */
    fun showPnlUpdatingText() {
        binding.fundsPnlUpdating.setText(R.string.pnl_avg_price_updating)
    }
}
