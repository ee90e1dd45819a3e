/*
 * RecyclerView adapter that lays out a wallet screen as a flat list of row configs and answers the
 * status and wallet callbacks its rows raise. populateItems rebuilds items from statusInfo, the
 * three wallet lists and pendingDepositCount, then notifies. Each row's mode becomes its view
 * type, which onCreateViewHolder maps to a layout and holder, and onBindViewHolder styles the
 * holder before binding the row. Callbacks route to the fragment's activity or presenter, and
 * onStopped opens a bottom-sheet dialog holding a config view for the first wallet. host and all
 * three wallet lists must be assigned before populateItems runs.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.models.action.VerifyPendingDepositsAction
import com.taldaria.wazirx.views.custom.StatusInfoView
import com.taldaria.wazirx.views.custom.TextViewPlus

class WalletListAdapter : BaseRecyclerAdapter(), WalletStatusListener {

    /**
     * Used for the dialog in onStopped and the wallets string in populateItems; reading it before
     * assignment throws.
     */
    lateinit var host: Context
    /**
     * Every callback that reaches the activity or presenter goes through this and does nothing
     * while it is null.
     */
    var fragment: SpotWalletsListFragment? = null
    /**
     * Source for the final block of rows in populateItems and for the first wallet shown by
     * onStopped.
     */
    lateinit var wallets: List<Wallet>
    /**
     * Each entry becomes a featured row, preceded by one spacer-type row when the list is
     * non-empty.
     */
    lateinit var featuredWallets: List<Wallet>
    /**
     * Each entry becomes either a recovery-token row or a plain wallet row, chosen per wallet by
     * its currency config.
     */
    lateinit var otherWallets: List<Wallet>
    /**
     * Holds the dialog last opened by onStopped; each call replaces it with a new one.
     */
    var bottomSheetDialog: AppDialog? = null
    /**
     * Passed as-is into the status row, so a null here still yields that row.
     */
    var statusInfo: StatusInfo? = null
    /**
     * The pending-deposit row appears only when this is above zero.
     */
    var pendingDepositCount = 0
    /**
     * Rows in display order; item count, view types and binding all read from this list, so it
     * must be replaced through populateItems to keep them in step.
     */
    var items = ArrayList<LayoutConfig>()

    /**
     * Runs the status info's own action against the fragment's activity; nothing happens when the
     * fragment or the action is null.
     */
    override fun onStatusChanged(statusInfo: StatusInfo) {
        fragment?.let {
            statusInfo.action?.trigger(it.activity, null)
        }
    }

    /**
     * Asks the presenter to refetch balances with false as its argument; skipped when either the
     * fragment or its presenter is null.
     */
    override fun onStarted() {
        fragment?.presenter?.fetchBalances(false)
    }

    /**
     * Builds and shows a bottom-sheet dialog with a config view for the first wallet, then records
     * an analytics event.
     */
    override fun onStopped() {
        val context = host
        // With an empty wallet list no dialog is built and nothing is tracked.
        val wallet = wallets.firstOrNull() ?: return
        val configView = WalletConfigView(context, wallet).apply {
            // Callbacks from this view come back to this adapter.
            listener = WalletConfigOwner(this@WalletListAdapter)
        }

        // Bottom sheet styled with the app's dialog theme and form background colour
        val builder = AppDialogBuilder(context, ServiceLocator.getInstance().themeResId)
        builder.setContentView(configView)
        // Params are edited on the builder before create(), so they are in place when the dialog
        // is made.
        val params = builder.params
        params.dialogType = DialogType.BOTTOM_SHEET
        params.cornerRadius = 16.0f
        params.backgroundColor = ThemeUtils.resolveColor(
            context.theme,
            ServiceLocator.getInstance().themeResId,
            intArrayOf(R.attr.form_dialog_background),
            0,
            0
        )
        params.padding = 0

        val dialog = builder.create()
        // Kept in bottomSheetDialog so the adapter still holds the dialog after show() returns.
        bottomSheetDialog = dialog
        dialog.show()
        // Tracking is skipped when there is no analytics instance or no tracker.
        AnalyticsHolder.instance?.analyticsTracker?.let { tracker ->
            tracker.mixpanelAPI.track("pnl_view_selector_clicked")
        }
    }

    /**
     * Opens the wallet for the updated wallet's currency type in the fragment's activity.
     */
    override fun onWalletUpdated(wallet: Wallet) {
        fragment?.let { OpenWalletAction(wallet.currencyConfig.currencyType).trigger(it.activity, null) }
    }

    /**
     * Starts the verify-pending-deposits flow in the fragment's activity when a fragment is
     * attached.
     */
    override fun onError() {
        fragment?.let { VerifyPendingDepositsAction().trigger(it.activity, null) }
    }

    override fun getItemCount() = items.size

    /**
     * Ids are positions, so a row keeps its id only while it stays at the same index.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The row's mode is what onCreateViewHolder receives as viewType.
     */
    override fun getItemViewType(position: Int) = items[position].mode

    /**
     * Rebuilds every row from the current fields in a fixed order and tells the adapter the whole
     * list changed. Example: two featured wallets, no other wallets, no pending deposits and three
     * wallets give 4 + 3 + 0 + 2 + 0 + 1 + 3 + 1 = 14 rows.
     */
    fun populateItems() {
        // A new list replaces the old one instead of being cleared, and no change is reported
        // until notifyDataSetChanged at the end.
        items = ArrayList()

        items.add(ViewTypeItem(2, false, false))
        items.add(StatusInfoItem(statusInfo))
        items.add(ViewTypeItem(2, false, false))
        // These four leading rows are always present, whatever the wallet lists hold.
        items.add(ViewTypeItem(3, false, false))

        if (featuredWallets.isNotEmpty()) {
            items.add(ViewTypeItem(2, false, false))
            // First and last flags mark the ends of the section; a one-wallet list gets a row with
            // both set to true.
            featuredWallets.forEachIndexed { index, wallet ->
                val isFirstItem = index == 0
                val isLastItem = index == featuredWallets.size - 1
                items.add(FeaturedWalletItem(wallet, isFirstItem, isLastItem))
            }
        }

        if (otherWallets.isNotEmpty()) {
            items.add(ViewTypeItem(2, false, false))
            otherWallets.forEachIndexed { index, wallet ->
                val useRecoveryTokenCell = wallet.currencyConfig.useRecoveryTokenCell
                val isFirstItem = index == 0
                val isLastItem = index == otherWallets.size - 1
                // The choice is made per wallet, so recovery-token rows and plain rows can mix
                // within this one section.
                if (useRecoveryTokenCell) items.add(RecoveryTokenWalletItem(wallet, isFirstItem, isLastItem))
                else items.add(WalletItem(wallet, isFirstItem, isLastItem))
            }
        }

        items.add(ViewTypeItem(2, false, false))
        // The call-to-action row takes its title from host resources and its payload from the
        // static config.
        items.add(
            DynamicCtaAction(
                host.getString(R.string.wallets),
                ServiceLocator.getInstance().staticConfig.walletsDynamicCTA
            )
        )

        if (pendingDepositCount > 0) items.add(DepositItem(pendingDepositCount))

        items.add(ViewTypeItem(0, false, false))

        // Every wallet is listed again here, each with isFirstItem false, and only the last one
        // marked as last.
        wallets.forEachIndexed { index, wallet ->
            val isLastItem = index == wallets.size - 1
            items.add(WalletItem(wallet, false, isLastItem))
        }

        items.add(ViewTypeItem(2, false, false))
        // Rebinds every row, since the whole list was replaced.
        notifyDataSetChanged()
    }

    /**
     * Applies theme, styles and colours on every bind, before the row data is set. The cast throws
     * if a holder is not a BaseViewHolder. A position past the end of items leaves the holder
     * styled but unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        // The rows name their colour hooks differently; each overrides the ones it has.
        viewHolder.applyTheme()
        viewHolder.applyStyles()
        viewHolder.applyColors()
        items.getOrNull(position)?.let { viewModel ->
            viewHolder.bind(viewModel)
        }
    }

    /**
     * Reports an error (it throws) when a required child view is absent from an inflated
     * layout. Unknown view types get a wallet item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 4, 5, 12 and any unlisted type all yield a WalletViewHolder, each from a different
        // binding. Types 2, 5 and 12 look up child views by hand and fail on the first one that is
        // missing.
        return when (viewType) {
            1 -> {
                val binding = StatusItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The adapter is passed in as the holder's callback target.
                StatusInfoViewHolder(binding, this)
            }
            2 -> {
                // The view is inflated without attaching it to parent, and its children are looked
                // up one at a time.
                val view = ViewUtils.inflate(parent, R.layout.list_item_wallet_portfolio, parent, false)
                // Id of the child view that was looked up last, reported when it is missing
                var missingId = R.id.delisted_info
                // The labelled run lets each absent view end the block early with null, so only
                // the first missing id is reported and later lookups never run.
                val binding = run lookup@{
                    val delistedInfo = ViewFinder.findChildViewById(view, R.id.delisted_info) as LinearLayout?
                        ?: return@lookup null
                    missingId = R.id.delisted_info_arrow
                    val delistedInfoArrow =
                        ViewFinder.findChildViewById(view, R.id.delisted_info_arrow) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.delisted_info_icon
                    val delistedInfoIcon =
                        ViewFinder.findChildViewById(view, R.id.delisted_info_icon) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.delisted_info_label
                    val delistedInfoLabel =
                        ViewFinder.findChildViewById(view, R.id.delisted_info_label) as TextView?
                            ?: return@lookup null
                    missingId = R.id.pnl_status_info
                    val pnlStatusInfo =
                        ViewFinder.findChildViewById(view, R.id.pnl_status_info) as StatusInfoView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_beta_label
                    val portfolioBetaLabel =
                        ViewFinder.findChildViewById(view, R.id.portfolio_beta_label) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_container
                    val portfolioContainer =
                        ViewFinder.findChildViewById(view, R.id.portfolio_container) as ConstraintLayout?
                            ?: return@lookup null
                    missingId = R.id.portfolio_crypto_holdings_container
                    val cryptoHoldingsContainer =
                        ViewFinder.findChildViewById(view, R.id.portfolio_crypto_holdings_container) as ConstraintLayout?
                            ?: return@lookup null
                    missingId = R.id.portfolio_crypto_info
                    val cryptoInfo =
                        ViewFinder.findChildViewById(view, R.id.portfolio_crypto_info) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.portfolio_crypto_pnl
                    val cryptoPnl =
                        ViewFinder.findChildViewById(view, R.id.portfolio_crypto_pnl) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.portfolio_crypto_pnl_label
                    val cryptoPnlLabel =
                        ViewFinder.findChildViewById(view, R.id.portfolio_crypto_pnl_label) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_crypto_summary_label
                    val cryptoSummaryLabel =
                        ViewFinder.findChildViewById(view, R.id.portfolio_crypto_summary_label) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_crypto_summary_value
                    val cryptoSummaryValue =
                        ViewFinder.findChildViewById(view, R.id.portfolio_crypto_summary_value) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_header_info
                    val headerInfo =
                        ViewFinder.findChildViewById(view, R.id.portfolio_header_info) as TextViewPlus?
                            ?: return@lookup null
                    // The root is cast only after the earlier lookups succeed; a root that is not
                    // a ConstraintLayout throws a ClassCastException here rather than the
                    // missing-view error.
                    val root = view as ConstraintLayout
                    missingId = R.id.portfolio_pnl_bg
                    // This view is only checked for presence; it is not passed into the binding.
                    ViewFinder.findChildViewById(view, R.id.portfolio_pnl_bg) as ConstraintLayout?
                        ?: return@lookup null
                    missingId = R.id.portfolio_pnl_container
                    val pnlContainer =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_container) as ConstraintLayout?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_expand
                    val pnlExpand =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_expand) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_gain_icon
                    val pnlGainIcon =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_gain_icon) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_gain_label
                    val pnlGainLabel =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_gain_label) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_gain_percent
                    val pnlGainPercent =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_gain_percent) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_gain_updating
                    val pnlGainUpdating =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_gain_updating) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_gain_value
                    val pnlGainValue =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_gain_value) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_invested_icon
                    val pnlInvestedIcon =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_invested_icon) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_invested_label
                    val pnlInvestedLabel =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_invested_label) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_invested_updating
                    val pnlInvestedUpdating =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_invested_updating) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_invested_value
                    val pnlInvestedValue =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_invested_value) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_pnl_share
                    val pnlShare =
                        ViewFinder.findChildViewById(view, R.id.portfolio_pnl_share) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.portfolio_summary_value
                    val summaryValue =
                        ViewFinder.findChildViewById(view, R.id.portfolio_summary_value) as TextViewPlus?
                            ?: return@lookup null
                    missingId = R.id.portfolio_summary_value_label
                    val summaryValueLabel =
                        ViewFinder.findChildViewById(view, R.id.portfolio_summary_value_label) as TextView?
                            ?: return@lookup null
                    missingId = R.id.portfolio_value_container
                    // Checked for presence only, like the background container above; the binding
                    // does not receive it.
                    ViewFinder.findChildViewById(view, R.id.portfolio_value_container) as ConstraintLayout?
                        ?: return@lookup null
                    // Arguments are positional and must follow the binding constructor's parameter
                    // order; swapping two views of the same type would still compile.
                    ListItemWalletPortfolioBinding(
                        root, delistedInfo, delistedInfoArrow, delistedInfoIcon,
                        delistedInfoLabel, pnlStatusInfo, portfolioBetaLabel, portfolioContainer,
                        cryptoHoldingsContainer, cryptoInfo, cryptoPnl, cryptoPnlLabel,
                        cryptoSummaryLabel, cryptoSummaryValue, headerInfo, pnlContainer,
                        pnlExpand, pnlGainIcon, pnlGainLabel, pnlGainPercent,
                        pnlGainUpdating, pnlGainValue, pnlInvestedIcon, pnlInvestedLabel,
                        pnlInvestedUpdating, pnlInvestedValue, pnlShare, summaryValue,
                        summaryValueLabel
                    )
                }
                if (binding != null) {
                    PortfolioPnlViewHolder(binding, this)
                } else {
                    // getResourceName turns the numeric id into its package:type/name form for the
                    // message.
                    ErrorUtils.error("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
            4 -> {
                val binding = WalletItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Built the same way as the fallback branch for unlisted types.
                WalletViewHolder(binding, this)
            }
            5 -> {
                val view = ViewUtils.inflate(parent, R.layout.list_item_wallet_currency_header, parent, false)
                // Id of the child view that was looked up last, reported when it is missing
                var missingId = R.id.container_hide_low_balance
                val binding = run lookup@{
                    // The outer container only has to exist; the binding takes the root view in
                    // its place.
                    ViewFinder.findChildViewById(view, R.id.container_hide_low_balance) as ConstraintLayout?
                        ?: return@lookup null
                    missingId = R.id.hide_low_balance_title
                    val hideLowBalanceTitle =
                        ViewFinder.findChildViewById(view, R.id.hide_low_balance_title) as TextView?
                            ?: return@lookup null
                    missingId = R.id.list_item_container
                    val listItemContainer =
                        ViewFinder.findChildViewById(view, R.id.list_item_container) as ConstraintLayout?
                            ?: return@lookup null
                    missingId = R.id.view_configure_btn
                    val configureButton =
                        ViewFinder.findChildViewById(view, R.id.view_configure_btn) as ConstraintLayout?
                            ?: return@lookup null
                    missingId = R.id.view_configure_icon
                    val configureIcon =
                        ViewFinder.findChildViewById(view, R.id.view_configure_icon) as ImageView?
                            ?: return@lookup null
                    missingId = R.id.view_configure_label
                    val configureLabel =
                        ViewFinder.findChildViewById(view, R.id.view_configure_label) as TextView?
                            ?: return@lookup null
                    missingId = R.id.wallet_hide_low_balance_switch
                    val hideLowBalanceSwitch =
                        ViewFinder.findChildViewById(view, R.id.wallet_hide_low_balance_switch) as SwitchCompat?
                            ?: return@lookup null
                    // The root cast happens inside the block, so a wrong root type throws a
                    // ClassCastException instead of reaching the missing-id message.
                    WalletListHeaderBinding(
                        view as ConstraintLayout, hideLowBalanceTitle, listItemContainer, configureButton,
                        configureIcon, configureLabel, hideLowBalanceSwitch
                    )
                }
                if (binding != null) {
                    WalletViewHolder(binding, this)
                } else {
                    ErrorUtils.error("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
            9 -> {
                val binding = WalletRecoveryTokenBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Recovery-token layouts get a currency-balance holder rather than a wallet
                // holder.
                CurrencyBalanceViewHolder(binding, this)
            }
            10 -> {
                val binding = RowBinding.inflate(LayoutInflater.from(parent.context), parent)
                // This holder is given no reference to the adapter.
                ItemViewHolder(binding)
            }
            11 -> {
                val binding =
                    ListItemWalletsSpacerBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Only the inflated root view is passed on, together with the adapter.
                SpacerViewHolder(binding.root, this)
            }
            12 -> {
                val view = ViewUtils.inflate(parent, R.layout.list_item_wallet_verify_deposits, parent, false)
                // Unlike type 2, the root is cast before any lookup, so a wrong root type throws
                // before the child views are checked.
                val root = view as ConstraintLayout
                // Id of the child view that was looked up last, reported when it is missing
                var missingId = R.id.verify_deposits_arrow
                val binding = run lookup@{
                    val arrow = ViewFinder.findChildViewById(view, R.id.verify_deposits_arrow) as TextViewPlus?
                        ?: return@lookup null
                    missingId = R.id.verify_deposits_container
                    val container =
                        ViewFinder.findChildViewById(view, R.id.verify_deposits_container) as ConstraintLayout?
                            ?: return@lookup null
                    missingId = R.id.verify_deposits_icon
                    val icon = ViewFinder.findChildViewById(view, R.id.verify_deposits_icon) as ImageView?
                        ?: return@lookup null
                    missingId = R.id.verify_deposits_subtitle
                    val subtitle = ViewFinder.findChildViewById(view, R.id.verify_deposits_subtitle) as TextView?
                        ?: return@lookup null
                    missingId = R.id.verify_deposits_title
                    val title = ViewFinder.findChildViewById(view, R.id.verify_deposits_title) as TextView?
                        ?: return@lookup null
                    ListItemWalletVerifyDepositsBinding(root, arrow, container, icon, subtitle, title)
                }
                if (binding != null) {
                    WalletViewHolder(binding, this)
                } else {
                    ErrorUtils.error("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
            else -> {
                // Any view type not matched above falls back to a plain wallet row.
                val binding = WalletItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                WalletViewHolder(binding, this)
            }
        }
    }

    /**
     * Lets each holder release what it attached while bound; the cast throws if the holder is not
     * a BaseViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BaseViewHolder
        viewHolder.onDetached()
    }
}
