/*
 * Fragment listing the spot markets whose base is one currency, read from the "currency" argument.
 * Markets come from the shared market data store. When the store is empty they are fetched first
 * and the list is filled in the fetch callback; otherwise the cached markets are filtered at once.
 * onRefresh, onResume and reload all go through fetchMarkets, and the refresh spinner is stopped
 * either right away or by the fetch callbacks. Update receivers are registered with
 * LocalBroadcastManager when the view is created and unregistered when it is destroyed.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.enums.MarketListSortMode

class MarketListFragment : SpotMarketListFragment<ExchangeListListener>(), MarketSortHelper  {
    /**
     * Stays null when there is no "currency" argument, and then fetchMarkets does nothing.
     */
    private var currencyConfig: CurrencyConfig? = null
    lateinit var listAdapter: ExchangeListAdapter
    private val marketReceiver by lazy { MarketExchangeReceiver(this) }
    private val exchangeUpdatedReceiver by lazy { MarketExchangeReceiver(this) }
    private val exchangeRateUpdatedReceiver by lazy { MarketExchangeReceiver(this) }


    @Override
    override fun onDataLoadStart() {
        binding.noMarketAvailable.setText(R.string.no_markets_available)
    }



    @Override
    override fun onStopRefresh() {
        hideLoading()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun createAdapter(): ExchangeListAdapter {
        // The adapter reports item events to this fragment, which also acts as its own sort
        // helper.
        listAdapter = ExchangeListAdapter()
        listAdapter.listener = this
        isAdded
        sortHelper = this
        return listAdapter
    }

    override fun onSortModeChanged(mode: MarketListSortMode) {
    }

    private fun fetchMarkets() {
        // Without a currency type nothing is loaded, and the list keeps what it already shows.
        currencyConfig?.currencyType?.let { currencyType ->
            val store = ServiceLocator.marketDataStore()
            // The list shows the spot markets whose base is this currency.
            val readMarkets = {
                setExchangeList(ArrayList<Exchange>(store.getMarketExchanges().filter { it.baseCurrency == currencyType }))
            }
            // Nothing cached yet: fetch the spot markets first, then read them
            if (store.getMarketExchanges().isEmpty()) {
                // Return here so markets are not read from the still-empty store. The fetch is
                // handed readMarkets; a failure only ends the refresh.
                store.fetchSpotMarkets(false, { _ -> activity?.runOnUiThread { readMarkets(); onStopRefresh() } }, { _, _ -> activity?.runOnUiThread { onStopRefresh() } })
                return
            }
            readMarkets.invoke()
        }
    }

    /** Loads the currency's markets again (a market update was broadcast). */
    fun reload() {
        fetchMarkets()
    }

    @Override
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        // pending must be worked out before fetchMarkets runs, because the fetch may fill the
        // store. When it is true, the fetch callbacks end the refresh; otherwise it ends at once.
        // For example, with a currency set and an empty store, the spinner stays until
        // fetchSpotMarkets answers.
        val pending = currencyConfig?.currencyType != null && ServiceLocator.marketDataStore().getMarketExchanges().isEmpty()
        this.fetchMarkets()
        if (!pending) this.onStopRefresh()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument holds the currency as JSON, which is parsed into a map before
        // CurrencyConfig.init.
        arguments?.let { args ->
            currencyConfig = CurrencyConfig.init(args.getString("currency")?.let { GsonUtils.fromJsonMap(it) })
        }
    }

    @Override
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Registered on each view creation and unregistered in onDestroyView, so registrations
        // follow the view's lifetime.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(exchangeUpdatedReceiver, IntentFilter("Market_Exchange_Updated"))
            LocalBroadcastManager.getInstance(it).registerReceiver(exchangeRateUpdatedReceiver, IntentFilter("Market_Exchange_Rate_Updated"))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(marketReceiver)
            LocalBroadcastManager.getInstance(it).unregisterReceiver(exchangeUpdatedReceiver)
            LocalBroadcastManager.getInstance(it).unregisterReceiver(exchangeRateUpdatedReceiver)
        }
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(exchangeUpdatedReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(exchangeRateUpdatedReceiver)
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Runs on every resume: the favourites prompt is hidden and the list is read again from
        // the store.
        binding.addFavTextview.visibility = View.GONE
        fetchMarkets()
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-state text starts visible once the view exists; its wording is set in
        // onDataLoadStart.
        binding.noMarketAvailable.visibility = View.VISIBLE
    }

    @Override
    override fun applyTheme() {
        super.applyTheme()
        // Colours are looked up with the store's theme style and fall back to 0 when the view has
        // no context.
        binding.noMarketAvailable.setTextColor(binding.noMarketAvailable.context?.let { CommonUtils2.getThemeColor(it.theme, ServiceLocator.marketDataStore().themeStyle, intArrayOf(R.attr.colorSubtitle), 0, 0) } ?: 0)
        binding.noMarketAvailable.setTextAppearance(binding.noMarketAvailable.context, R.style.heading_6_regular)
        binding.noMarketLayout.setBackgroundColor(binding.noMarketLayout.context?.let { CommonUtils2.getThemeColor(it.theme, ServiceLocator.marketDataStore().themeStyle, intArrayOf(R.attr.colorBackgroundPrimary), 0, 0) } ?: 0)
    }
}
