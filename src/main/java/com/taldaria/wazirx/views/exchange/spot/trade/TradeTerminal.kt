/*
 * Hosts a buy/sell form next to an order book and keeps both on the same market: assigning
 * exchange forwards it to each child, and the order book's own setter then starts its loading and
 * streaming. The layout is inflated and its two children are looked up by id by hand, and a
 * missing child is reported and stops construction. The terminal registers itself as the order
 * book's listener and wraps itself in a BuySellFormListener for the form. Its overlay-show hook
 * paints the background before delegating to both children.
 */
package com.taldaria.wazirx.views.exchange.spot.trade

import unnamed.ServiceLocator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import unnamed.LoadingOverlayLayout
import unnamed.BuySellFormListener
import unnamed.ColorUtils
import unnamed.OrderBookListener
import unnamed.ErrorReporter
import unnamed.FeeListener
import unnamed.TradeTerminalBinding
import unnamed.ViewFinder

class TradeTerminal(
    context: Context?,
    attrs: AttributeSet?,
) : LoadingOverlayLayout(
    context,
    attrs,
), OrderBookListener {

    var exchange: MarketExchange? = null
        set(value) {
            // The value is forwarded on every assignment, null included, so both children always
            // show the same market.
            field = value
            binding.buySellForm.exchange = value
            binding.orderBookView.exchange = value
        }

    var listener: FeeListener? = null

    lateinit var binding: TradeTerminalBinding

    init {
        // The layout is inflated without attaching and is added with addView once the binding is
        // built.
        val view = LayoutInflater.from(getContext()).inflate(
            R.layout.view_trade_terminal,
            this,
            false,
        )
        val buySellForm = ViewFinder.findChildViewById(view, R.id.buy_sell_form) as TradeBuySellForm?
        val orderBookView = if (buySellForm != null) {
            // The order book is looked up only when the form exists, so the error names the first
            // id that is missing.
            ViewFinder.findChildViewById(view, R.id.order_book_view) as TradeOrderBook?
        } else {
            null
        }
        if (buySellForm == null || orderBookView == null) {
            val missingId = if (buySellForm == null) R.id.buy_sell_form else R.id.order_book_view
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            // After the failure is reported, construction ends with a NullPointerException.
            throw NullPointerException()
        }
        // The root is cast to LinearLayout and fills two slots of the binding.
        val rootLayout = view as LinearLayout
        binding = TradeTerminalBinding(
            rootLayout,
            buySellForm,
            rootLayout,
            orderBookView,
        )
        addView(binding.rootView)
        onOverlayChanged()
        binding.orderBookView.listener = this
        binding.buySellForm.listener = BuySellFormListener(this)
    }

    override fun onOverlayShow() {
        // The background uses the theme's alternate surface colour, or 0 when context is null.
        binding.terminalLayout.setBackgroundColor(
            context?.let {
                ColorUtils.resolveThemeColor(
                    it.theme,
                    ServiceLocator.get().themeStyle,
                    intArrayOf(R.attr.main_bg_surface_alt),
                    0,
                    0
                )
            } ?: 0,
        )
        // Order book
        binding.orderBookView.onOverlayShow()

        binding.buySellForm.onOverlayShow()
    }

    override fun onOverlayHide() {
        val orderBookView = binding.orderBookView
        val buySellForm = binding.buySellForm
    }

}
