/*
 * Runs once broker markets arrive for the quick buy/sell search screen and sets the screen up.
 * Only markets whose quote currency type is "inr" become the activity's searchable list. The
 * search field and background view get their listeners. Two vertical lists are built: the exchange
 * list, whose item taps go to onBrokerExchangeSelected, and the empty-state list, whose adapter
 * reports to the activity. An empty filter is then applied, swipe handling is attached to the
 * exchange list, and any stored filtered markets are shown in it.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.views.broker_order.search.QbsSearchActivity

/**
 * Broker markets loaded for the quick buy/sell search: the INR markets become the searchable list, then the search field, the history and results lists and swipe-to-delete on the history are set up.
 */
class QbsMarketsLoadedCallback(@JvmField val target: com.taldaria.wazirx.views.broker_order.search.QbsSearchActivity) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val activity = target
        // A null result leaves allBrokerExchanges unchanged, and the rest of the setup still runs.
        val unfiltered = arg as List<BrokerExchange>?
        unfiltered?.let { list ->
            val inrOnly = list.filter { it.config.quoteCurrency.currencyType == "inr" }
            activity.allBrokerExchanges = inrOnly
        }

        activity.binding.searchField.requestFocus()
        activity.binding.searchField.addTextChangedListener(QbsSearchTextWatcher(activity))
        activity.binding.backgroundView.setOnClickListener(QbsSearchClickListener(activity, 1))
        activity.binding.backgroundView.setOnTouchListener(PressScaleTouchListener())
        activity.binding.emptyStateView.setIconImage("search_icon")

        val ctx1 = activity.applicationContext
        val historyLayoutManager = LinearLayoutManager(ctx1)
        historyLayoutManager.orientation = LinearLayoutManager.VERTICAL
        activity.binding.exchangeListView.layoutManager = historyLayoutManager
        val historyAdapter = QuickBuyMarketsAdapter().apply {
            itemClickListener = { item, _ -> activity.onBrokerExchangeSelected(item) }
            setHasStableIds(false)
        }
        activity.exchangeAdapter = historyAdapter
        activity.binding.exchangeListView.adapter = historyAdapter

        val ctx2 = activity.applicationContext
        val searchLayoutManager = LinearLayoutManager(ctx2)
        searchLayoutManager.orientation = LinearLayoutManager.VERTICAL
        activity.binding.emptyStateExchangesList.layoutManager = searchLayoutManager
        val searchAdapter = ExchangeListAdapter().apply {
            listener = activity
        }
        activity.searchResultsAdapter = searchAdapter
        activity.binding.emptyStateExchangesList.adapter = searchAdapter
        // An empty query is the same value QbsSearchTextWatcher passes when the field is cleared,
        // so this applies the screen's no-text filter.
        activity.applySearchFilter("")

        val swipeCallback = SwipeToDeleteCallback(activity, 1)
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        activity.dataSource = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(activity.binding.exchangeListView)

        val history = activity.filteredBrokerExchanges
        // Only a non-empty filteredBrokerExchanges makes the exchange list visible and fills it;
        // null or empty leaves its visibility and items unchanged.
        if (history != null && history.isNotEmpty()) {
            activity.binding.exchangeListView.visibility = View.VISIBLE
            val adapter = activity.exchangeAdapter
            adapter?.let {
                it.items = history
                it.notifyDataSetChanged()
            }
        }
        // Unit is returned because the (Any?) -> Any? function type requires a value.
        return Unit
    }
}
