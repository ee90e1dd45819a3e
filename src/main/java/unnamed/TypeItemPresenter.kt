/*
 * Shared state ties the list to its fragment. listener gives access to the presenter for paging
 * and filtering, and loading and hasMore gate page requests. The list is one header followed by
 * the items, so adapter positions are item indexes plus one. A page request is made only when the
 * bound position equals itemCount - 5, so a list must hold at least five items before paging can
 * start. Setting loading to true here is never undone inside this class.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesTransaction
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity
import java.util.Locale

/**
 * The futures transactions list: a header (market filter and type spinner, FuturesTypeViewHolder)
 * above one row per transaction (TextStylesViewHolder). Binding the row five from the end asks
 * the presenter for the next page while [hasMore] and no page is [loading].
 */
class TypeItemPresenter : BaseRecyclerAdapter() {
    var items: ArrayList<FuturesTransaction?> = ArrayList()
    var loading = false
    var hasMore = true
    var listener: FuturesTransactionsFragment? = null

    /** The header's type spinner adapter (set by FuturesTypeViewHolder). */
    @JvmField
    var adapter: HintSpinnerAdapter? = null

    val fragment: FuturesTransactionsFragment?
        get() = listener

    /**
     * The extra one is the header. For example, 20 transactions give 21 positions, 0 through 20.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            FuturesTypeViewHolder(this, FuturesHistoryHeaderBinding.inflate(inflater, parent))
        } else {
            TextStylesViewHolder(this, ListItemFuturesTransactionBinding.inflate(inflater, parent))
        }
    }

    /**
     * Theme and labels are applied to both holder kinds before the header branch returns.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).applyTheme()
        holder.bindLabels()
        holder.setTypeLabel()
        if (holder is FuturesTypeViewHolder) {
            bindHeader(holder)
            return
        }
        // Position 1 maps to items[0]. A null entry or an out-of-range position leaves the row
        // unbound and also skips the paging check below.
        val transaction = items.getOrNull(position - 1) ?: return
        bindRow(holder as TextStylesViewHolder, transaction)
        val fragment = listener ?: return
        // With 20 items, itemCount is 21, so the request fires when position 16 binds, which is
        // items[15].
        if (hasMore && !loading && position == itemCount - 5) {
            // Set before the call so that rows bound while the page is loading make no second
            // request.
            loading = true
            // The last item's id is passed as the cursor for the next page.
            fragment.presenter?.loadTransactions(items.lastOrNull()?.id)
        }
    }

    private fun bindHeader(holder: FuturesTypeViewHolder) {
        val context = holder.itemView.context
        val info = listener?.presenter?.exchangeInfo
        // With no exchange chosen, the header shows the all-pairs label; otherwise it shows BASE /
        // QUOTE in upper case.
        holder.binding.symbolText.text = if (info != null) {
            info.baseCurrency.uppercase(Locale.getDefault()) + " / " + info.quoteCurrency.uppercase(Locale.getDefault())
        } else {
            context.getString(R.string.all_pairs)
        }
        holder.binding.symbolContainer.setOnClickListener { openMarketFilter() }
        // Tapping anywhere in the side area opens the type spinner's dropdown.
        holder.binding.sideContainer.setOnClickListener { holder.binding.sideSpinner.performClick() }
    }

    /** Opens the market filter; its answer comes back through the fragment's resultLauncher. */
    private fun openMarketFilter() {
        val fragment = listener ?: return
        val intent = Intent(fragment.requireContext(), FuturesMarketFilterActivity::class.java)
        // The exchange extra is added only when one is already selected, so the filter opens
        // without a preselection otherwise.
        fragment.presenter?.exchangeInfo?.exchange?.let { intent.putExtra("extra_exchange_type", it) }
        @Suppress("UNCHECKED_CAST")
        (fragment.resultLauncher as ActivityResultLauncher<Intent>).launch(intent)
    }

    private fun bindRow(holder: TextStylesViewHolder, transaction: FuturesTransaction) {
        val views = holder.binding
        val context = holder.itemView.context
        val exchange = transaction.exchange
        // The title falls back from the exchange's base currency, to the raw symbol, to an empty
        // string.
        views.titleText.text = (exchange?.baseCurrency ?: transaction.symbol ?: "").uppercase(Locale.getDefault())
        views.subtitleText.text = exchange?.let {
            GeneralUtils.getStringFromView(holder.itemView, R.string.variable_market_currency_sub)
                .format(it.quoteCurrency.uppercase(Locale.getDefault()))
        } ?: ""
        // Only the first character is title-cased, so a value such as "perpetual" shows as
        // "Perpetual".
        views.extraText.text = transaction.contractType?.value?.replaceFirstChar { it.titlecase(Locale.getDefault()) } ?: ""
        views.noteText.text = transaction.getDisplayDate()
        views.detailText.text = transaction.type?.displayName() ?: ""
        val currency = transaction.assetCurrency
        // The precision is 4 when the asset currency is null or the dynamic config has no entry
        // for it.
        val precision = currency?.let { ServiceLocator.getInstance().dynamicConfig.getCurrency(it)?.precision } ?: 4
        views.valueText.text = transaction.amount.formatCurrency(currency, FormatStyle.SHORT, 0, precision)
        // Only negative amounts use the danger color; zero and positive amounts use the success
        // color.
        views.valueText.setTextColor(
            context.resolveThemeColor(
                if (transaction.amount.signum() < 0) R.attr.danger_text_primary else R.attr.success_text_primary
            )
        )
        views.container.visibility = View.VISIBLE
    }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_ROW = 2
    }
}
