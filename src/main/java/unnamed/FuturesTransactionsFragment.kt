/*
 * Shows a futures market's transactions in a paged list filtered by transaction type. The view is
 * inflated and its required children are looked up one by one; if any is missing, an error is
 * reported and no view is returned. The parsed "market_exchange" argument supplies the exchange
 * code that createPresenter passes, together with the current transactionType, to a new
 * FuturesTransactionsPresenter. showTransactions sets the first page and addTransactions appends
 * later pages. Each call updates the adapter's items and its loading and hasMore flags.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContracts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.futures.FuturesTransaction
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.NoChildStateRecyclerView
import java.util.ArrayList

class FuturesTransactionsFragment : MvpFragment<FuturesTransactionsView, FuturesTransactionsPresenter>(),
    FuturesTransactionsView {
    lateinit var binding: FuturesTransactionsBinding
    var adapter: TypeItemPresenter? = null
    var exchange: MarketExchange? = null
    /**
     * Starts as ALL; createPresenter reads it, so it sets the filter the presenter starts with.
     */
    var transactionType: FuturesTransaction.TransactionType = FuturesTransaction.TransactionType.ALL
    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed. The Activity Result API requires registration before the fragment is created.
     * Results go to TransactionsFilterResultCallback.
     */
    val resultLauncher: ActivityResultLauncher<*> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), TransactionsFilterResultCallback(
            this
        )
    )

    override fun addTransactions(list: List<FuturesTransaction?>) {
        val transactionsAdapter = adapter
        if (transactionsAdapter != null) {
            // The count is taken before addAll so the inserted range starts at the old end: with
            // 20 rows and a page of 10, rows 20 to 29 are announced.
            val itemCount = transactionsAdapter.itemCount
            transactionsAdapter.items.addAll(list)
            transactionsAdapter.loading = false
            // An empty page clears hasMore and inserts nothing, marking the end of the list.
            transactionsAdapter.hasMore = !list.isEmpty()
            if (!list.isEmpty()) {
                transactionsAdapter.notifyItemRangeInserted(itemCount, list.size)
            }
        }
    }

    /**
     * The first page replaces the list; an empty one shows the empty state, any other hides it.
     */
    override fun showTransactions(transactions: List<FuturesTransaction>) {
        val transactionsAdapter = adapter ?: return
        transactionsAdapter.items = ArrayList(transactions)
        transactionsAdapter.loading = false
        transactionsAdapter.hasMore = transactions.isNotEmpty()
        transactionsAdapter.notifyDataSetChanged()
        if (transactions.isEmpty()) {
            showEmptyState()
        } else {
            (binding.emptyStateView as EmptyStateView).visibility = View.GONE
        }
    }

    /**
     * Leaves the list visible and shows the empty-state message over it, with no action button.
     */
    fun showEmptyState() {
        (binding.recyclerView as NoChildStateRecyclerView).visibility = View.VISIBLE
        (binding.emptyStateView as EmptyStateView).setMessage(getString(R.string.error_no_transactions_present))
        (binding.emptyStateView as EmptyStateView).setActionButtonVisible(false)
        (binding.emptyStateView as EmptyStateView).visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val kCreateView: View =
            LayoutInflater.from(context).inflate(R.layout.fragment_futures_my_transaction, container, false)
        // i holds the ID of the view currently being looked up, so when a lookup fails the error
        // names the first missing view.
        var i: Int = R.id.empty_state_view
        val emptyState = ViewBindings.findChildViewById<EmptyStateView>(kCreateView, R.id.empty_state_view)
        if (emptyState != null) {
            i = R.id.list_container
            val listContainer = ViewBindings.findChildViewById<RelativeLayout>(kCreateView, R.id.list_container)
            if (listContainer != null) {
                i = R.id.trades_list
                val tradesList = ViewBindings.findChildViewById<NoChildStateRecyclerView>(kCreateView, R.id.trades_list)
                if (tradesList != null) {
                    val rootLayout = kCreateView as LinearLayout
                    // The binding is built only after all three children were found, so every view
                    // it holds came from a successful lookup.
                    this.binding = FuturesTransactionsBinding(rootLayout, emptyState, listContainer, tradesList)
                    val bundleArguments = getArguments()
                    if (bundleArguments != null) {
                        val exchangeJson = bundleArguments.getString("market_exchange")
                        val marketExchange = MarketExchange.init(exchangeJson?.let { GsonUtils.fromJsonMap(it) })
                        if (marketExchange != null) {
                            exchange = marketExchange
                        }
                    }
                    val layoutManager = LinearLayoutManager(getContext())
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
                    (binding.recyclerView as NoChildStateRecyclerView).setLayoutManager(layoutManager)
                    exchange?.exchangeCode
                    val transactionsAdapter = TypeItemPresenter()
                    transactionsAdapter.items = ArrayList()
                    // hasMore starts true; the first showTransactions call then sets it from
                    // whether that page was empty.
                    transactionsAdapter.hasMore = true
                    adapter = transactionsAdapter
                    transactionsAdapter.listener = this
                    (binding.recyclerView as NoChildStateRecyclerView).setAdapter(transactionsAdapter)
                    return rootLayout
                }
            }
        }
        // Reached only when a lookup failed; the resources turn i into its resource name for the
        // report.
        ErrorReporter.fail("Missing required view with ID: ".plus(kCreateView.getResources().getResourceName(i)))
        return null
    }

    /**
     * Parses the arguments again instead of depending on onCreateView, so the presenter gets the
     * exchange code whichever method runs first.
     */
    public override fun createPresenter(): FuturesTransactionsPresenter {
        val bundleArguments = getArguments()
        if (bundleArguments != null) {
            val exchangeJson = bundleArguments.getString("market_exchange")
            val marketExchange = MarketExchange.init(exchangeJson?.let { GsonUtils.fromJsonMap(it) })
            if (marketExchange != null) {
                exchange = marketExchange
            }
        }
        val currencyPairName = exchange?.exchangeCode
        val transactionType = this.transactionType
        val futuresTransactionsPresenter = FuturesTransactionsPresenter()
        futuresTransactionsPresenter.exchangeCode = currencyPairName
        futuresTransactionsPresenter.transactionType = transactionType
        return futuresTransactionsPresenter
    }

    public override fun createView(): FuturesTransactionsView {
        return this
    }

    override fun applyTheme() {
        val relativeLayout: View = binding.listContainer as RelativeLayout
        val context: Context? = getContext()
        // Without a context the color stays 0, which as an ARGB value is fully transparent.
        var themeColor = 0
        if (context != null) {
            val theme = context.getTheme()
            val lazyInstance = AppSessionManager.lazyInstance
            // Resolves colorBackgroundPrimary using the theme resource from ServiceLocator.
            themeColor = CommonUtils2.getThemeColor(
                theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.colorBackgroundPrimary), 0, 0
            )
        }
        relativeLayout.setBackgroundColor(themeColor)
        (binding.emptyStateView as EmptyStateView).onOverlayShow()
        // Rows are rebound after the container color changes.
        val adapter = this.adapter
        adapter?.notifyDataSetChanged()
    }
}
