/*
 * Shows a market's order book in a vertical list, with two toggles: amount or cumulative display,
 * and quote currency or selected currency. onCreateView finds every required view, parses the
 * market from the "market_exchange" JSON argument, builds the OrderBookAdapter and restores the
 * saved mode. createPresenter parses the same argument to give the exchange config to
 * OrderBookPresenter. Each toggle updates the adapter's current book and resubmits its rows, and a
 * local broadcast about changed open orders rebinds every row. onDestroyView disposes the
 * presenter's disposable and unregisters the receiver that onCreateView registered.
 */
package unnamed

import android.content.Intent
import android.content.BroadcastReceiver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.SpotExchangeInfo
import com.taldaria.wazirx.views.custom.TextViewPlus

class OrderBookFragment : BaseMvpFragment<OrderBookPresenterView, OrderBookPresenter>(), OrderBookPresenterView {

    var marketExchange: MarketExchange? = null
    var spotExchangeInfo: SpotExchangeInfo? = null
    var orderBookAdapter: OrderBookAdapter? = null
    var hostActivity: Activity? = null
    /**
     * This is the last value given to setQuoteEnabled. It starts false, so the first tap on the
     * quote button passes true.
     */
    private var quoteEnabled = false

    /**
     * This is assigned only when every required view is found. If onCreateView returns null early,
     * any later access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderBookViews

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the context is not an Activity.
        hostActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Every lookup below must succeed. The first missing view calls ErrorHelper.fail, and
        // because let and run are inline, the return inside run leaves onCreateView with null.
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_order_book, container, false)

        (ViewFinder.findChildViewById(root, R.id.buy_price_label) as TextView?)?.let { buyPriceLabel ->
            (ViewFinder.findChildViewById(root, R.id.buy_volume_label) as TextView?)?.let { buyVolumeLabel ->
                (ViewFinder.findChildViewById(root, R.id.list_container) as RelativeLayout?)?.let { listContainer ->
                    (ViewFinder.findChildViewById(root, R.id.order_book_list) as RecyclerView?)?.let { orderBookList ->
                        (ViewFinder.findChildViewById(root, R.id.order_book_mode_btn) as TextViewPlus?)?.let { orderBookModeBtn ->
                            (ViewFinder.findChildViewById(root, R.id.order_book_option_bg_view) as LinearLayout?)?.let { orderBookOptionBgView ->
                                (ViewFinder.findChildViewById(root, R.id.order_book_quote_enabled_btn) as TextViewPlus?)?.let { orderBookQuoteEnabledBtn ->
                                    (ViewFinder.findChildViewById(root, R.id.sell_price_label) as TextView?)?.let { sellPriceLabel ->
                                        (ViewFinder.findChildViewById(root, R.id.sell_volume_label) as TextView?)?.let { sellVolumeLabel ->
                                            ViewFinder.findChildViewById(root, R.id.separator)?.let { separator ->
                                                binding = OrderBookViews(root as LinearLayout, buyPriceLabel, buyVolumeLabel, listContainer, orderBookList, orderBookModeBtn, orderBookOptionBgView, orderBookQuoteEnabledBtn, sellPriceLabel, sellVolumeLabel, separator)
                                            } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.separator)}"); return null }
                                        } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.sell_volume_label)}"); return null }
                                    } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.sell_price_label)}"); return null }
                                } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.order_book_quote_enabled_btn)}"); return null }
                            } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.order_book_option_bg_view)}"); return null }
                        } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.order_book_mode_btn)}"); return null }
                    } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.order_book_list)}"); return null }
                } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.list_container)}"); return null }
            } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.buy_volume_label)}"); return null }
        } ?: run { ErrorHelper.fail("Missing required view with ID: ${root.resources.getResourceName(R.id.buy_price_label)}"); return null }

        val args = arguments
        if (args != null) {
            val asMap = args.getString("market_exchange")?.let { GsonUtils.fromJsonMap(it) }
            val exchange = MarketExchange.init(asMap)
            // When no exchange comes back, both fields keep whatever values they already had.
            if (exchange != null) {
                marketExchange = exchange
                spotExchangeInfo = exchange.config
            }
        }

        binding.orderBookList.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        // A null exchange code is passed when no market was parsed.
        orderBookAdapter = OrderBookAdapter(marketExchange?.exchangeCode).apply {
            listener = this@OrderBookFragment
        }
        binding.orderBookList.adapter = orderBookAdapter

        binding.quoteEnabledBtn.setOnClickListener { view ->
            val currentString = (view as? TextViewPlus)?.text ?: ""
            // The value passed is the opposite of the last state given to setQuoteEnabled.
            val isQuote = !quoteEnabled
            setQuoteEnabled(isQuote)
        }

        binding.orderBookModeBtn.setOnClickListener { view ->
            val currentString = (view as? TextViewPlus)?.text ?: ""
            // The current mode is read back from the button label, so this test depends on
            // setOrderBookMode writing exactly these strings.
            val isCumulative = getString(R.string.order_book_option_cumulative) in currentString
            // The cumulative label switches to AMOUNT, and the volume label to CUMULATIVE.
            setOrderBookMode(if (isCumulative) OrderBookMode.AMOUNT else OrderBookMode.CUMULATIVE)
        }
        // This restores the saved mode. The label and the stored setting change even while the
        // adapter has no book yet.
        setOrderBookMode(OrderBookSettings.getInstance().mode)

        context?.let { ctx ->
            LocalBroadcastManager.getInstance(ctx).registerReceiver(orderUpdateReceiver, IntentFilter("Open_Orders_Updated"))
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.disposable?.dispose()
        context?.let { ctx ->
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(orderUpdateReceiver)
        }
    }

    override fun createPresenter(): OrderBookPresenter {
        // Here the config comes from marketExchange, not spotExchangeInfo, and marketExchange
        // keeps any earlier value when the argument is absent or does not parse.
        var info: SpotExchangeInfo? = null

        arguments?.let { bundle ->
            val asMap = bundle.getString("market_exchange")?.let { GsonUtils.fromJsonMap(it) }
            val exchange = MarketExchange.init(asMap)
            if (exchange != null) {
                marketExchange = exchange
            }
        }

        marketExchange?.let { exchange ->
            info = exchange.config
        }
        // The presenter gets a null exchangeInfo when no market is known.
        return OrderBookPresenter().apply {
            exchangeInfo = info
        }
    }

    override fun createView(): OrderBookPresenterView = this

    /**
     * Touch listeners are set here as well, so each call replaces the listener on both buttons
     * with a new instance.
     */
    override fun applyTheme() {
        val resolveThemeColor = BackgroundStyler.resolveThemeColor(context, R.attr.colorLabel)
        binding.buyVolumeLabel.setTextColor(resolveThemeColor)
        binding.buyPriceLabel.setTextColor(resolveThemeColor)
        binding.sellVolumeLabel.setTextColor(resolveThemeColor)
        binding.sellPriceLabel.setTextColor(resolveThemeColor)
        binding.orderBookModeBtn.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorButtonDarkText))
        binding.quoteEnabledBtn.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorButtonDarkText))
        binding.optionBgView.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.colorBackgroundPrimary)
        )
        binding.separator.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.separator
            )
        )
        binding.listContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.colorBackgroundPrimary
            )
        )
        binding.buyVolumeLabel.setTextAppearance(R.style.small_semi_bold)
        binding.buyPriceLabel.setTextAppearance(R.style.small_semi_bold)
        binding.sellVolumeLabel.setTextAppearance(R.style.small_semi_bold)
        binding.sellPriceLabel.setTextAppearance(R.style.small_semi_bold)
        binding.orderBookModeBtn.setTextAppearance(R.style.base_semi_bold)
        binding.quoteEnabledBtn.setTextAppearance(R.style.base_semi_bold)
        BackgroundStyler.applyBackgroundColor(binding.orderBookModeBtn, R.attr.colorButtonDark)
        BackgroundStyler.applyBackgroundColor(binding.quoteEnabledBtn, R.attr.colorButtonDark)
        binding.orderBookModeBtn.setOnTouchListener(PressScaleTouchListener())
        binding.quoteEnabledBtn.setOnTouchListener(PressScaleTouchListener())
    }

    override fun setLabels() {
        // Both volume columns use the same string resource.
        binding.buyVolumeLabel.setText(R.string.volume)
        binding.buyPriceLabel.setText(R.string.buy_price)
        binding.sellPriceLabel.setText(R.string.sell_price)
        binding.sellVolumeLabel.setText(R.string.volume)
    }

    fun setQuoteEnabled(enable: Boolean) {
        quoteEnabled = enable
        // When enabled, the label shows the selected currency; when disabled, it shows the spot
        // quote currency. Both are uppercased and follow the toggle icon, and a missing currency
        // leaves only the icon and a space.
        val toggleText = if (enable) {
            getString(R.string.icon_toggle) + " " +
                (ServiceLocator.getInstance().selectedCurrency?.uppercase() ?: "")
        } else {
            getString(R.string.icon_toggle) + " " +
                (spotExchangeInfo?.quoteCurrency?.currencyType?.uppercase() ?: "")
        }
        // With no current book, only the flag and the label change.
        orderBookAdapter?.let { adapter ->
            adapter.orderBook?.let { orderBook ->
                orderBook.quoteEnabled = enable
                // A new ArrayList copy is submitted rather than the book's own list object.
                adapter.submitList(ArrayList(orderBook.orderBookItems))
            }
        }
        binding.quoteEnabledBtn.setText(toggleText)
    }

    /**
     * CUMULATIVE maps to the cumulative label, and every other mode maps to the volume label. The
     * mode is saved in the shared store, where the presenter reads it for each new book.
     */
    fun setOrderBookMode(mode: OrderBookMode) {
        // The mode is saved first, so the choice is kept even when no book is loaded.
        OrderBookSettings.getInstance().save(mode)
        val modeText = if (mode == OrderBookMode.CUMULATIVE) {
            getString(R.string.order_book_option_cumulative)
        } else {
            getString(R.string.order_book_option_volume)
        }
        // The mode also applies to the book on screen right away.
        orderBookAdapter?.let { adapter ->
            adapter.orderBook?.let { orderBook ->
                orderBook.mode = mode
                adapter.submitList(ArrayList(orderBook.orderBookItems))
            }
        }
        binding.orderBookModeBtn.setText(modeText)
    }

    /**
     * The receiver is created with the fragment, so register and unregister get the same object.
     */
    val orderUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The user's orders changed: the book's rows are bound again on the main thread.
        override fun onReceive(context: Context, intent: Intent) {
            // If the fragment is no longer attached, activity is null and nothing runs.
            activity?.runOnUiThread { orderBookAdapter?.notifyDataSetChanged() }
        }
    }
}
