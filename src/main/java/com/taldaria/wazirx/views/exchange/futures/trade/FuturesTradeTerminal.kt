/*
 * Hosts a futures trading panel that inflates a header, an order book and a buy/sell form, then
 * keeps them fed from two properties. Assigning exchange pushes it into both child views, fills
 * the contract and margin labels, and starts a mark-price lookup whose result goes to a
 * FuturesMarketPriceCallback. Assigning marketPrice passes the price to both children and redraws
 * the funding rate and countdown. Both setters dereference binding, so the constructor must build
 * it before either runs. The overlay show and hide hooks restyle or refill the header, then
 * forward the same call to the order book and the form.
 */
package com.taldaria.wazirx.views.exchange.futures.trade

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesMarketPrice
import com.taldaria.wazirx.views.custom.DottedUnderlineTextView
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.RoundingMode
import java.util.Date
import unnamed.BackgroundStyler
import unnamed.ListLoadedAction
import unnamed.NumberFormatter
import unnamed.CommonHelpers
import unnamed.DateParser
import unnamed.ErrorReporter
import unnamed.FuturesTradeListenerImpl
import unnamed.FuturesTradeTerminalBinding
import unnamed.LoadingOverlayLayout
import unnamed.ServiceLocator
import unnamed.FuturesMarketPriceCallback
import unnamed.FuturesOrderBookOwner
import unnamed.TerminalClickListener
import unnamed.AppSessionManager
import unnamed.ViewFinder
import unnamed.FuturesTradeListener

class FuturesTradeTerminal(context: Context?, attrs: AttributeSet?) : LoadingOverlayLayout(context, attrs) {
    /**
     * Every non-null assignment starts a fresh mark-price lookup, even when the same exchange is
     * assigned again.
     */
    var exchange: FuturesExchange? = null
        set( value) {
            field = value
            // Null is stored but ends the setter here, so the child views, labels and any earlier
            // price keep their old values.
            val _exchange = field ?: return
            binding.buySellForm.exchange = _exchange
            binding.orderBookView.exchange = _exchange
            binding.futuresContractTypeLabel.text = DateParser.formatLabel(_exchange.config.contractType.value)
            binding.futuresMarginTypeLabel.text = DateParser.formatLabel(_exchange.config.marginType.value)
            exchange?.let { exchangeDetails ->
                val userSession = AppSessionManager.lazyHolder
                val store = ServiceLocator.marketDataStore()
                // One callback serves both outcomes: the store's price for this exchange's config
                // key, or null when the fetch fails.
                val callback = FuturesMarketPriceCallback(this)
                // The task is built before the branch so the same lookup can run either at once or
                // after the mark-price list has loaded.
                val task = { callback.invoke(store.getFuturesMarketPrice(exchangeDetails.config.exchange)) }
                // Load the mark prices first when they have not been fetched yet
                if (store.futuresMarketPrices.isEmpty()) {
                    // When no mark price is held, the task runs through the refresh
                    // dispatcher. Otherwise it runs at once. A failed load hands the callback no
                    // price.
                    store.fetchMarkPrices(ListLoadedAction(task)) { _: Any?, _: Any? -> callback.invoke(null) }
                } else {
                    task.invoke()
                }
            }
        }
    lateinit var binding: FuturesTradeTerminalBinding
    /**
     * Every assignment repaints the funding value and the countdown, including null. A null price
     * clears the mark price on both children and shows "--" in both texts.
     */
    var marketPrice: FuturesMarketPrice? = null
        set( value) {
            field = value
            binding.orderBookView.markPrice = marketPrice?.marketPrice
            binding.buySellForm.markPrice = marketPrice?.marketPrice
            val fundingRate = marketPrice?.fundingRatePercentage
            // Four decimal places with HALF_UP rounding are requested for the rate. Without a rate
            // the text falls back to "--".
            binding.futuresFundingValue.text = fundingRate?.let { "${NumberFormatter.formatDecimal(it, 4, true, RoundingMode.HALF_UP)}%" } ?: "--"
            // This return leaves the whole setter, not just the run block, so nothing below runs
            // when no funding time is known.
            val nextFundingTime = marketPrice?.nextFundingTime ?: run { binding.futuresCountdownValue.text = "--"; return }
            // The countdown is computed once from the device clock at assignment. This setter does
            // not refresh it as time passes.
            val now = Date().time
            // A funding time at or before now shows zero rather than a negative span.
            if (nextFundingTime <= now) { binding.futuresCountdownValue.text = "00:00:00"; return }
            // Time left until the next funding, split into hours, minutes and seconds
            val remainingSeconds = (nextFundingTime - now) / 1000
            // Worked example: 3,725,000 ms left gives 3725 s, so h = 1, m = 125 / 60 = 2 and s =
            // 5. Hours are not wrapped at 24, so 90,000 s gives h = 25. Integer division drops any
            // sub-second remainder.
            val h = remainingSeconds / 3600; val m = (remainingSeconds % 3600) / 60; val s = remainingSeconds % 60
            // The three parts are passed in h, m, s order, with a count of 3, together with the
            // variable_countdown_timer format string and the target view.
            CommonHelpers.setFormattedText(arrayOf<Any>(h, m, s), 3, context.getString(R.string.variable_countdown_timer), binding.futuresCountdownValue)
        }
    /**
     * Assignment only stores the value and has no side effect.
     */
    var listener: FuturesTradeListener? = null
        set(value) {
            field = value
        }

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    init {
        val inflater = LayoutInflater.from(getContext())
        // Inflated with attachToRoot false so every required child can be checked first. The view
        // is attached only by the addView call after all lookups succeed.
        val view = inflater.inflate(R.layout.view_futures_trade_terminal, this, false)
        // missingId tracks the ID of the first missing view, so the error below can name it. It only
        // changes on a failed lookup.
        var missingId = R.id.buy_sell_form
        // Because missingId starts at this first ID, a failed first lookup needs no else branch to
        // record it.
        val buySellForm = ViewFinder.findChildViewById(view, missingId) as FuturesTradeBuySellForm?
        if (buySellForm != null) {
            val contractTypeId = R.id.futures_contract_type
            val contractType = ViewFinder.findChildViewById(view, contractTypeId) as ConstraintLayout?
            if (contractType != null) {
                val contractTypeInfoId = R.id.futures_contract_type_info
                val contractTypeInfo = ViewFinder.findChildViewById(view, contractTypeInfoId) as TextViewPlus?
                if (contractTypeInfo != null) {
                    val contractTypeLabelId = R.id.futures_contract_type_label
                    val contractTypeLabel = ViewFinder.findChildViewById(view, contractTypeLabelId) as TextView?
                    if (contractTypeLabel != null) {
                        val countdownValueId = R.id.futures_countdown_value
                        val countdownValue = ViewFinder.findChildViewById(view, countdownValueId) as TextView?
                        if (countdownValue != null) {
                            val fundingId = R.id.futures_funding
                            val funding = ViewFinder.findChildViewById(view, fundingId) as ConstraintLayout?
                            if (funding != null) {
                                val fundingLabelId = R.id.futures_funding_label
                                val fundingLabel = ViewFinder.findChildViewById(view, fundingLabelId) as DottedUnderlineTextView?
                                if (fundingLabel != null) {
                                    val fundingSlashId = R.id.futures_funding_slash
                                    val fundingSlash = ViewFinder.findChildViewById(view, fundingSlashId) as TextView?
                                    if (fundingSlash != null) {
                                        val fundingValueId = R.id.futures_funding_value
                                        val fundingValue = ViewFinder.findChildViewById(view, fundingValueId) as TextView?
                                        if (fundingValue != null) {
                                            val marginTypeLabelId = R.id.futures_margin_type_label
                                            val marginTypeLabel = ViewFinder.findChildViewById(view, marginTypeLabelId) as TextView?
                                            if (marginTypeLabel != null) {
                                                val orderBookViewId = R.id.order_book_view
                                                val orderBookView = ViewFinder.findChildViewById(view, orderBookViewId) as FuturesTradeOrderBook?
                                                if (orderBookView != null) {
                                                    val spacerId = R.id.spacer
                                                    // The spacer, container and header must exist, but
                                                    // they are not kept in the binding; only their
                                                    // presence is checked.
                                                    val spacer = ViewFinder.findChildViewById(view, spacerId) as Barrier?
                                                    if (spacer != null) {
                                                        val containerId = R.id.trade_terminal_container
                                                        val container = ViewFinder.findChildViewById(view, containerId) as LinearLayout?
                                                        if (container != null) {
                                                            val headerId = R.id.trade_terminal_header
                                                            val header = ViewFinder.findChildViewById(view, headerId) as ConstraintLayout?
                                                            if (header != null) {
                                                                // The cast assumes the layout root is a
                                                                // ConstraintLayout; any other root type throws
                                                                // ClassCastException here.
                                                                binding = FuturesTradeTerminalBinding(view as ConstraintLayout, buySellForm, contractTypeInfo, contractTypeLabel, countdownValue, fundingLabel, fundingSlash, fundingValue, marginTypeLabel, orderBookView)
                                                                addView(binding.root)
                                                                // Runs only after binding is set and the view is
                                                                // added, so any overlay hook it reaches finds
                                                                // binding ready.
                                                                onOverlayChanged()
                                                                binding.orderBookView.listener = FuturesOrderBookOwner(this)
                                                                binding.buySellForm.listener = FuturesTradeListenerImpl(this)
                                                                // One listener type serves both header taps. The
                                                                // second argument, 0 for the info icon and 1 for the
                                                                // funding label, tells them apart.
                                                                binding.futuresContractTypeInfo.setOnClickListener(TerminalClickListener(this, 0))
                                                                binding.futuresFundingLabel.setOnClickListener(TerminalClickListener(this, 1))
                                                            } else {
                                                                missingId = headerId
                                                            }
                                                        } else {
                                                            missingId = containerId
                                                        }
                                                    } else {
                                                        missingId = spacerId
                                                    }
                                                } else {
                                                    missingId = orderBookViewId
                                                }
                                            } else {
                                                missingId = marginTypeLabelId
                                            }
                                        } else {
                                            missingId = fundingValueId
                                        }
                                    } else {
                                        missingId = fundingSlashId
                                    }
                                } else {
                                    missingId = fundingLabelId
                                }
                            } else {
                                missingId = fundingId
                            }
                        } else {
                            missingId = countdownValueId
                        }
                    } else {
                        missingId = contractTypeLabelId
                    }
                } else {
                    missingId = contractTypeInfoId
                }
            } else {
                missingId = contractTypeId
            }
        }
        // Only reached without a binding when one of the required views is missing
        if (!::binding.isInitialized) {
            // getResourceName turns the ID into its package:id/entry form, such as one ending in
            // id/futures_funding, so the report names the view. The exception that follows aborts
            // construction, so no instance exists without a binding.
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
    }

    /**
     * Colors are resolved from the current theme on every call, so a theme change is picked up the
     * next time this hook runs.
     */
    public override fun onOverlayShow() {
        binding.futuresContractTypeInfo.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.futuresContractTypeLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.futuresMarginTypeLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.futuresFundingLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.futuresFundingValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.futuresFundingSlash.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.futuresCountdownValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))

        // These appearances are applied after the colors. The single-argument setTextAppearance
        // requires API level 23 or later.
        binding.futuresContractTypeLabel.setTextAppearance(R.style.xsmall_regular)
        binding.futuresMarginTypeLabel.setTextAppearance(R.style.xsmall_semi_bold)
        binding.futuresFundingLabel.setTextAppearance(R.style.xsmall_regular)
        binding.futuresFundingValue.setTextAppearance(R.style.xsmall_medium)
        binding.futuresFundingSlash.setTextAppearance(R.style.xsmall_regular)
        binding.futuresCountdownValue.setTextAppearance(R.style.xsmall_medium)

        // The last argument converts 6 dp to whole pixels: density 2.0 gives 12 px, and density
        // 2.625 gives 15.75, which toInt truncates to 15.
        BackgroundStyler.applyBackgroundColors(binding.futuresMarginTypeLabel, R.attr.main_bg_primary, -1, 0, (6.0f * context.resources.displayMetrics.density).toInt())
        binding.orderBookView.onOverlayShow()
        binding.buySellForm.onOverlayShow()
    }

    /**
     * Refills the info glyph and the funding label text from string resources, then forwards the
     * hook. Unlike onOverlayShow, it leaves colors, styles and backgrounds as they are.
     */
    public override fun onOverlayHide() {
        binding.futuresContractTypeInfo.text =
            getContext().getString(R.string.icon_info_filled)
        binding.futuresFundingLabel.text =
            getContext().getString(R.string.funding_countdown_label)
        val orderBook = binding.orderBookView
        val buySellForm = binding.buySellForm
        // The order book is notified before the buy/sell form, the same order as in onOverlayShow.
        orderBook.onOverlayHide()
        buySellForm.onOverlayHide()
    }
}
