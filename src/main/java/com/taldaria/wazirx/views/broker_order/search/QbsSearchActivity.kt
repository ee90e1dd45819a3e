/*
 * Screen that lists broker exchanges and narrows them as the user types. onCreate requests broker
 * exchanges through ServiceLocator, hands the result to QbsMarketsLoadedCallback, and attaches
 * QbsSearchClickListener to the toolbar field. applySearchFilter picks one of five states (recent
 * visits, full list, text matches, market suggestions, or invalid search) by swapping adapter
 * items and toggling four views. Picking an entry opens either a broker exchange or a spot
 * exchange, and the binding created in getView is the shared state the other UI methods read.
 */
package com.taldaria.wazirx.views.broker_order.search

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.action.OpenBrokerExchangeAction
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction

import unnamed.ExchangeSearchBinding
import unnamed.QbsSearchClickListener
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.ServiceLocator
import unnamed.QuickBuyMarketsAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import unnamed.QbsMarketsLoadedCallback
import unnamed.ExchangeListListener
import unnamed.ExchangeListAdapter
import unnamed.QbsSearchView

class QbsSearchActivity : BaseActivity(), QbsSearchView, ExchangeListListener {

  /**
   * Assigned only in getView; getRootView, updateAppearance, onCreate and applySearchFilter all
   * read it, so they depend on getView having run first or the lateinit access throws.
   */
  lateinit var binding: ExchangeSearchBinding
  /**
   * Nullable list adapters; while either is null, the ?. calls in applySearchFilter skip the item
   * update but the visibility changes still happen.
   */
  var exchangeAdapter: QuickBuyMarketsAdapter? = null
  var searchResultsAdapter: ExchangeListAdapter? = null
  /**
   * Source list for the empty-query fallback and for text filtering; it starts empty, so until it
   * is replaced a non-empty query never matches a broker exchange.
   */
  var allBrokerExchanges: List<BrokerExchange> = emptyList()
  var filteredBrokerExchanges: List<BrokerExchange> = emptyList()
  /**
   * Reset to false on every applySearchFilter call and set true only when recent visits are being
   * shown.
   */
  var showingAllTokens = false
  var dataSource: ItemTouchHelper? = null

  override fun getActivityInstance() = this

  override fun getLayoutResourceId() = -1

  override fun createPresenter(bundle: Bundle?) = BasePresenter3()

  override fun getView(): View {
    // Inflates the layout through data binding, which also makes it the content view, and keeps
    // the binding for the other methods.
    val rootView = DataBindingUtil.setContentView<ExchangeSearchBinding>(
      this,
        R.layout.activity_quick_buy_sell_search
    )
    binding = rootView
    return binding.root
  }

  override fun getViewInterface() = this

  override fun getRootView(): View = binding.rootLayout

  /**
   * Both text fields take the same onBrand primary theme color, while the search container and the
   * root layout get different theme backgrounds.
   */
  override fun updateAppearance() {
    super.updateAppearance()

    binding.searchField.setTextAppearance(R.style.large_semi_bold)
    binding.backgroundView.setTextAppearance(R.style.base_regular)

    binding.searchField.setTextColor(
      BackgroundStyler.resolveThemeColor(
        this,
        R.attr.main_navigation_text_onBrand_primary
      )
    )
    binding.backgroundView.setTextColor(
      BackgroundStyler.resolveThemeColor(
        this,
        R.attr.main_navigation_text_onBrand_primary
      )
    )

    binding.emptyStateView.onOverlayHide()

    binding.searchContainer.setBackgroundColor(
      BackgroundStyler.resolveThemeColor(
        this,
        R.attr.main_bg_surface
      )
    )
    binding.rootLayout.setBackgroundColor(
      BackgroundStyler.resolveThemeColor(
        this,
        R.attr.main_navigation_bg
      )
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The success result goes to a new QbsMarketsLoadedCallback bound to this screen; the failure
    // lambda ignores both of its arguments, so a failed fetch changes nothing on screen.
    ServiceLocator.get().fetchBrokerExchanges(false, { result -> QbsMarketsLoadedCallback(this).invoke(result) }, { _: Any?, _: Any? -> })

    binding.toolbarSearchField.setOnClickListener(
        QbsSearchClickListener(
            this,
            0
        )
    )
  }

  override fun updateTextAppearance() {
    super.updateTextAppearance()
  }

  fun applySearchFilter(searchText: String) {
    // Cleared first so a query never inherits the flag from the previous call.
    showingAllTokens = false
    if (searchText.length <= 0) {
      // search field is empty
      // 1. find broker exchanges visited by the user in recent past
      // 2. if exists, show them in recent searches section
      val brokerExchanges = ArrayList<BrokerExchange>()
      // Each recently visited token is resolved to a broker exchange and non-null results are
      // appended in visit order; the emptiness check runs right after the loop, so only results
      // delivered before it ends are counted.
      for (token in ServiceLocator.get().quickBuyVisits.value) {
        ServiceLocator.get().withBrokerExchanges(token) { result ->
          (result as BrokerExchange?)?.let { brokerExchange ->
            brokerExchanges.add(
                brokerExchange
            )
          }
        }
      }
      // For example, two visited tokens that both resolve give a two-item list with the recent
      // searches header shown; if none resolve, the full list is shown without that header.
      if (brokerExchanges.isNotEmpty()) {
        showingAllTokens = true
        exchangeAdapter?.let { adapter ->
          adapter.items = brokerExchanges
          adapter.notifyDataSetChanged()
        }
        exchangeAdapter?.notifyDataSetChanged()
        binding.exchangeListView.visibility = View.VISIBLE
        binding.recentSearches.visibility = View.VISIBLE
        binding.emptyStateView.visibility = View.GONE
        binding.emptyStateExchangesContainer.visibility = View.GONE
      } else {
        // 3. if not found, show all broker exchanges
        exchangeAdapter?.let { adapter ->
          adapter.items = allBrokerExchanges
          adapter.notifyDataSetChanged()
        }
        binding.exchangeListView.visibility = View.VISIBLE
        binding.emptyStateView.visibility = View.GONE
        binding.recentSearches.visibility = View.GONE
        binding.emptyStateExchangesContainer.visibility = View.GONE
      }
    } else {
      // search field has strings to filter token/pair names
      filteredBrokerExchanges = ArrayList()
      // Keeps only broker exchanges whose matchesSearchString accepts the text, in their original
      // order.
      filteredBrokerExchanges = allBrokerExchanges.filter { exchange: BrokerExchange ->
        exchange.matchesSearchString(
            searchText
        )
      }

      if (filteredBrokerExchanges.isNotEmpty()) {
        exchangeAdapter?.let { adapter: QuickBuyMarketsAdapter ->
          adapter.items = filteredBrokerExchanges
          adapter.notifyDataSetChanged()
        }
        binding.exchangeListView.visibility = View.VISIBLE
        binding.emptyStateView.visibility = View.GONE
        binding.recentSearches.visibility = View.GONE
        binding.emptyStateExchangesContainer.visibility = View.GONE
      } else {
        // provide display property to display empty state view
        binding.emptyStateView.visibility = View.VISIBLE
        binding.emptyStateView.setIcon(null)
        // if search text is valid "market exchange" and not an available "broker exchange"
        // display market options as suggestions
        val marketExchanges = ServiceLocator.get().marketExchanges().filter { exchange: MarketExchange -> exchange.config.isVisible() }
        val filteredExchanges = ArrayList<MarketExchange>()
        for (exchange in marketExchanges) {
          if (exchange.matchesSearchString(searchText)) {
            filteredExchanges.add(exchange)
          }
        }
        // A match means the text names a market exchange but no broker exchange, so the
        // unavailable texts appear with the suggestion list; no match shows the invalid texts and
        // hides that list, and both cases hide the broker list and recent searches.
        if (filteredExchanges.isNotEmpty()) {
          binding.emptyStateView.setTitle(getString(R.string.quick_buy_token_unavailable_title))
          binding.emptyStateView.setMessage(getString(R.string.quick_buy_token_unavailable_message))
          searchResultsAdapter?.setExchanges(filteredExchanges)
          searchResultsAdapter?.notifyDataSetChanged()
          binding.exchangeListView.visibility = View.GONE
          binding.recentSearches.visibility = View.GONE
          binding.emptyStateView.visibility = View.VISIBLE
          binding.emptyStateExchangesContainer.visibility = View.VISIBLE
        } else {
          binding.emptyStateView.setTitle(getString(R.string.quick_buy_token_invalid_title))
          binding.emptyStateView.setMessage(getString(R.string.quick_buy_token_invalid_message))
          binding.exchangeListView.visibility = View.GONE
          binding.recentSearches.visibility = View.GONE
          binding.emptyStateView.visibility = View.VISIBLE
          binding.emptyStateExchangesContainer.visibility = View.GONE
        }
      }
    }
  }

  override fun onBrokerExchangeSelected(brokerExchange: BrokerExchange?) {
    hideSoftKeyboard()
    // brokerExchange must not be null, since the !! throws before any navigation; the keyboard is
    // hidden before the exchange's market is opened.
    OpenBrokerExchangeAction(
            brokerExchange!!.getMarket()
    ).trigger(this, null)
  }

  override fun onExchangeToggled(isMarketAvailable: Boolean, exchange: Exchange) {
    // do nothing
  }

  override fun onExchangeSelected(exchange: Exchange?) {
    // A null selection is ignored; otherwise the spot exchange is opened by its exchangeCode.
    if (exchange != null) {
      OpenSpotExchangeAction(
              exchange.exchangeCode
      ).trigger(this, null)
    }
  }
}
