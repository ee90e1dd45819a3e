/*
 * Shows a futures market's recent trades in a vertical list with a themed header. The exchange is
 * parsed from the "market_exchange" JSON argument both when the presenter is created and when the
 * view is built. Its exchange code goes to the presenter and to the list adapter. Batches of
 * trades arrive through addTrades, which prepends them and trims the list; showEmptyState swaps
 * the list for an empty-state view. Destroying the view cancels the presenter's subscription.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.models.futures.FuturesExchange

class FuturesTradesFragment : MvpFragment<TradesView, PresenterHolder>(), TradesView {
    lateinit var binding: FragmentTradesBinding
    var adapter: MultiTypeAdapter2? = null
    var exchange: FuturesExchange? = null

    override fun setLabels() {
        binding.timeLabel.setText(R.string.time)
        binding.volumeLabel.setText(R.string.volume)
        binding.priceLabel.setText(R.string.price)
    }

    fun showEmptyState() {
        binding.emptyStateView.setIcon(getString(R.string.icon_warning))
        binding.emptyStateView.setMessage(getString(R.string.error_no_trades))
        binding.emptyStateView.setActionButtonVisible(false)
        binding.emptyStateView.setVisibility(View.VISIBLE)
        binding.tradesList.setVisibility(View.INVISIBLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentTradesBinding.inflate(LayoutInflater.from(context), container)
        val kCreateView: LinearLayout = binding.root
        val bundleArguments = arguments
        if (bundleArguments != null) {
            val marketExchangeJson = bundleArguments.getString("market_exchange")
            // A missing or unparseable argument leaves exchange as it was, so the adapter and
            // presenter may get a null exchange code.
            val futuresExchange = FuturesExchange.init(marketExchangeJson?.let { GsonUtils.fromJsonMap(it) })
            if (futuresExchange != null) {
                exchange = futuresExchange
            }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.tradesList.setLayoutManager(layoutManager)
        val currencyPairName = exchange?.exchangeCode
        val multiTypeAdapter = MultiTypeAdapter2(currencyPairName, 1)
        this.adapter = multiTypeAdapter
        multiTypeAdapter.listener = this
        binding.tradesList.setAdapter(multiTypeAdapter)
        return kCreateView
    }

    /**
     * New trades (oldest first) go to the top of the list, so the list stays newest first; it
     * keeps at most PresenterHolder.MAX_TRADES trades. The empty state is hidden.
     */
    fun addTrades(trades: List<Trade>) {
        binding.emptyStateView.setVisibility(View.INVISIBLE)
        binding.tradesList.setVisibility(View.VISIBLE)
        val adapter = this.adapter ?: return
        @Suppress("UNCHECKED_CAST")
        val items = adapter.primaryItems as ArrayList<Any?>
        for (trade in trades) {
            trade.isNeedsAnimation = true
            // Inserting each trade at index 0 reverses the batch: trades A then B become B, A,
            // followed by the older rows, so the newest trade is on top.
            items.add(0, trade)
        }
        if (items.size > PresenterHolder.MAX_TRADES) {
            // Keeping the first MAX_TRADES items drops the oldest rows at the end; the copy gives
            // the adapter a new list rather than a view of the old one.
            adapter.primaryItems = ArrayList(items.subList(0, PresenterHolder.MAX_TRADES))
        }
        // A full refresh is used because the inserts at the top and the trim both shift every
        // position.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val presenterHolder = presenter
        if (presenterHolder != null) {
            // Cancelling here ties the presenter's subscription to the view's lifetime; a null
            // presenter or subscription is skipped.
            val subscription = presenterHolder.subscription
            if (subscription != null) {
                subscription.cancel()
            }
        }
    }

    /**
     * Parses the arguments itself rather than relying on onCreateView, and hands the exchange code
     * to a new PresenterHolder.
     */
    public override fun createPresenter(): PresenterHolder {
        val bundleArguments = arguments
        if (bundleArguments != null) {
            val marketExchangeJson = bundleArguments.getString("market_exchange")
            val futuresExchange = FuturesExchange.init(marketExchangeJson?.let { GsonUtils.fromJsonMap(it) })
            if (futuresExchange != null) {
                exchange = futuresExchange
            }
        }
        val currencyPairName = exchange?.exchangeCode
        val presenterHolder = PresenterHolder()
        presenterHolder.exchangeCode = currencyPairName
        return presenterHolder
    }

    public override fun createView(): TradesView {
        return this
    }

    override fun applyTheme() {
        binding.timeLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorLabel))
        binding.volumeLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorLabel))
        binding.priceLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorLabel))
        binding.headerLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorBackgroundPrimary))
        binding.separator.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.separator))
        binding.listContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorBackgroundPrimary))
        binding.timeLabel.setTextAppearance(R.style.small_semi_bold)
        binding.volumeLabel.setTextAppearance(R.style.small_semi_bold)
        binding.priceLabel.setTextAppearance(R.style.small_semi_bold)
        // Notifying the adapter rebinds existing rows after the header and container colors
        // change.
        binding.emptyStateView.onOverlayShow()
        val adapter = this.adapter
        adapter?.notifyDataSetChanged()
    }
}
