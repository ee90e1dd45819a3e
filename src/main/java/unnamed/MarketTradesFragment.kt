/*
 * Shows the trades of one market in a vertical list. Both onCreateView and createPresenter read
 * the market from the "market_exchange" argument. The list's adapter is keyed by that market's
 * exchange code, and the TradesViewState presenter is given the same code. Stream updates reach
 * onTradeListFetched, which puts new trades at the top, keeps at most 50 rows, and switches
 * between the list and the empty state. Destroying the view cancels the presenter's subscription.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Trade

/**
 * The fragment is its own TradesView, because createView returns this.
 */
class MarketTradesFragment : BaseMvpFragment<TradesView, TradesViewState>(),
    TradesView {

    /**
     * This is lateinit and assigned only in onCreateView, so any method that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTradesBinding
    /**
     * Stays null until onCreateView builds it; onTradeListFetched returns early while it is null.
     */
    var adapter: MultiTypeAdapter2? = null
    /**
     * Stays null when there are no arguments, the key is missing, or MarketExchange.init returns
     * null; a null exchange code then goes to both the adapter and the presenter.
     */
    var marketExchange: MarketExchange? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentTradesBinding.inflate(LayoutInflater.from(context), container)
        val view = binding.root
        val arguments = arguments
        if (arguments != null) {
            // The argument holds the market as a JSON string; a missing string gives a null map,
            // which is passed on to MarketExchange.init.
            val serializedExchange = arguments.getString("market_exchange")
            @Suppress("UNCHECKED_CAST")
            MarketExchange.init(serializedExchange?.fromJsonMap() as Map<String, Any>?)?.let { marketExchange = it }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // The adapter is created after the arguments are parsed, so it receives the exchange code
        // read just above; the fragment is set as its listener.
        adapter = MultiTypeAdapter2(marketExchange?.exchangeCode, 4)
        adapter?.listener = this
        binding.recyclerView.adapter = adapter
        return view
    }

    override fun setLabels() {
        binding.timeHeader.setText(R.string.time)
        binding.volumeHeader.setText(R.string.volume)
        binding.priceHeader.setText(R.string.price)
    }

    /**
     * Hides the list with INVISIBLE, so it keeps its layout space, and shows a warning with no
     * action button.
     */
    fun showEmptyState() {
        with(binding) {
            binding.emptyState.setIcon(getString(R.string.icon_warning))
            binding.emptyState.setMessage(getString(R.string.error_no_trades))
            binding.emptyState.setActionButtonVisible(false)
            binding.emptyState.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.INVISIBLE
        }
    }

    /** Covers the list with the activity's progress view while a stream update is read. */
    fun showProgress() {
        (activity as? BaseActivity)?.showProgressView(
            binding.headerBar,
            arrayListOf<View>(binding.recyclerView),
            false
        )
    }

    /**
     * A stream update's trades of this market: they go on top of the list, newest first, which
     * keeps at most 50 rows; the progress view and the empty state are hidden.
     */
    fun onTradeListFetched(trades: List<Trade>) {
        (activity as? BaseActivity)?.hideProgressView()
        val adapter = adapter ?: return
        // The empty state appears only when the update is empty and the list already has no rows;
        // an empty update on a list of 10 rows leaves those 10 rows shown.
        if (trades.isEmpty() && (adapter.primaryItems as ArrayList<*>).isEmpty()) {
            showEmptyState()
            return
        }
        binding.emptyState.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        @Suppress("UNCHECKED_CAST")
        val rows = adapter.primaryItems as ArrayList<Any?>
        // Each trade is inserted at index 0, so the input [t1, t2] gives rows [t2, t1, older
        // rows].
        for (trade in trades) {
            // A stream's state sent again (another listener's subscribe, a reconnect) holds trades already listed.
            if (trade in rows) continue
            // Only rows added by this update get the animation flag; rows already listed keep
            // theirs.
            trade.isNeedsAnimation = true
            rows.add(0, trade)
        }
        // For example, 45 rows plus 10 new ones make 55; only the first 50 are kept, which drops
        // the 5 oldest at the bottom.
        if (rows.size > 50) {
            adapter.primaryItems = ArrayList(rows.subList(0, 50))
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription is cancelled together with the view; when the presenter or its
        // subscription is null, nothing is cancelled.
        presenter?.subscription?.cancel()
    }

    /**
     * Parses the arguments again, so marketExchange is set whichever of this and onCreateView runs
     * first.
     */
    override fun createPresenter(): TradesViewState {
        val arguments = arguments
        if (arguments != null) {
            val serializedExchange = arguments.getString("market_exchange")
            @Suppress("UNCHECKED_CAST")
            MarketExchange.init(serializedExchange?.fromJsonMap() as Map<String, Any>?)?.let { marketExchange = it }
        }
        val tradesPresenter = TradesViewState()
        tradesPresenter.exchangeCode = marketExchange?.exchangeCode
        return tradesPresenter
    }

    override fun createView(): TradesView = this

    override fun applyThemeColors() {
        binding.timeHeader.setTextColor(resolveThemeColor(context, R.attr.colorLabel))
        binding.volumeHeader.setTextColor(resolveThemeColor(context, R.attr.colorLabel))
        binding.priceHeader.setTextColor(resolveThemeColor(context, R.attr.colorLabel))
        binding.headerContainer.setBackgroundColor(resolveThemeColor(context, R.attr.colorBackgroundPrimary))
        binding.divider.setBackgroundColor(resolveThemeColor(context, R.attr.separator))
        binding.headerBar.setBackgroundColor(resolveThemeColor(context, R.attr.colorBackgroundPrimary))
        binding.timeHeader.setTextAppearance(R.style.small_semi_bold)
        binding.volumeHeader.setTextAppearance(R.style.small_semi_bold)
        binding.priceHeader.setTextAppearance(R.style.small_semi_bold)
        binding.emptyState.onOverlayShow()
        // Refreshes all rows after the theme changes, when the adapter exists.
        adapter?.notifyDataSetChanged()
    }
}
