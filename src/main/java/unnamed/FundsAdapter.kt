/*
 * Feeds a RecyclerView with a funds screen. rebuildItems flattens the wallets, futures positions
 * and status info held here into one items list. Each entry's LayoutConfig mode picks the view
 * type, onCreateViewHolder inflates and checks a layout per mode, and onBindViewHolder hands the
 * entry to its holder. Callers set wallets, positions, statusInfo, showPnl or hideBalances, and
 * the rows only change once rebuildItems runs, directly or through setPositions. Wallet-update and
 * status-change callbacks, like position-row actions, reach the screen only through fragmentRef
 * and do nothing while it is null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWalletFundTransferAction
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.views.custom.StatusInfoView
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.custom.WalletBalanceView

/**
 * Serves as both the list adapter and a WalletStatusListener. Several holders below are built with
 * this adapter as an argument.
 */
class FundsAdapter(val context: Context) : BaseRecyclerAdapter(),
    WalletStatusListener {

    /**
     * Read only by rebuildItems, so assigning a new list leaves the rows as they are until the
     * next rebuild.
     */
    var wallets: List<Wallet> = emptyList()
    /**
     * Replaced through setPositions, which rebuilds right away. Each position becomes one row, and
     * the whole list is also handed to every position item.
     */
    var positions: List<FuturesPosition> = emptyList()
    /**
     * Copied into each FuturesPositionItem at rebuild time, so a change shows only after the next
     * rebuildItems.
     */
    var showPnl = false
    /**
     * Fixed at true and passed to every futures position holder the adapter creates.
     */
    val balancesVisible = true
    /**
     * Like showPnl, this is captured per position item when the items are rebuilt.
     */
    var hideBalances = false
    /**
     * Wrapped into the status row on every rebuild. A null value still gets its own row.
     */
    var statusInfo: StatusInfo? = null
    /**
     * Screen that wallet-update and status-change actions are started from. While it is null,
     * those callbacks do nothing.
     */
    var fragmentRef: WalletsListFragment? = null
    /**
     * Every element must be a LayoutConfig, since getItemViewType and onBindViewHolder cast to it.
     * rebuildItems swaps in a new list rather than editing this one.
     */
    var items = ArrayList<Any>()

    override fun getItemCount(): Int = items.size

    /**
     * The entry's mode becomes the view type that onCreateViewHolder switches on. An entry that is
     * not a LayoutConfig throws ClassCastException here.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as LayoutConfig).mode
    }

    /**
     * Start, stop and error events from the listener leave the rows and items untouched.
     */
    override fun onStarted() {
    }

    override fun onStopped() {
    }

    /**
     * Any wallet update, whatever the wallet, triggers a fund-transfer action from SPOT to FUTURES
     * in that wallet's currency, using the fragment's context.
     */
    override fun onWalletUpdated(wallet: Wallet) {
        fragmentRef?.let {
            OpenWalletFundTransferAction(
                Wallet.WalletType.SPOT,
                Wallet.WalletType.FUTURES,
                wallet.currencyConfig.currencyType
            ).trigger(it.context, null)
        }
    }

    override fun onError() {
    }

    /**
     * Runs the action attached to the new status, if it has one. The parameter shadows the
     * statusInfo field, which is not updated here, so the status row keeps its old value until a
     * rebuild after the field changes.
     */
    override fun onStatusChanged(statusInfo: StatusInfo) {
        fragmentRef?.let {
            statusInfo.action?.trigger(it.context, null)
        }
    }

    /**
     * Row order is fixed: ViewTypeItem, status row, two more ViewTypeItems, an optional wallet
     * block, an optional positions block, then a closing ViewTypeItem. With 2 wallets and 3
     * positions this gives 4 + (1 + 2) + (1 + 1 + 3) + 1 = 13 entries. With neither wallets nor
     * positions it gives 5.
     */
    fun rebuildItems() {
        // A fresh list is built each time, so nothing from an earlier rebuild survives.
        items = ArrayList<Any>()
        items.add(ViewTypeItem(2, false, false))
        items.add(StatusInfoItem(statusInfo))
        items.add(ViewTypeItem(2, false, false))
        items.add(ViewTypeItem(1, false, false))
        // An empty wallet list adds nothing, not even the leading ViewTypeItem of the block.
        if (wallets.isNotEmpty()) {
            items.add(ViewTypeItem(2, false, false))
            // Only the wallet at index 0 gets true for both WalletItem flags. Every later wallet
            // gets false, false.
            wallets.forEachIndexed { index, wallet ->
                items.add(
                    WalletItem(
                        wallet,
                        index == 0,
                        index == 0
                    )
                )
            }
        }
        // The positions block opens with a ViewTypeItem and a DynamicCtaAction titled with the
        // positions string, passed null as its second argument.
        if (positions.isNotEmpty()) {
            items.add(ViewTypeItem(2, false, false))
            items.add(
                DynamicCtaAction(
                    context.getString(R.string.positions),
                    null
                )
            )
            // Each position item carries the showPnl and hideBalances values read at this moment,
            // plus the full positions list.
            positions.forEach {
                items.add(
                    FuturesPositionItem(it, showPnl, hideBalances, positions)
                )
            }
        }
        items.add(ViewTypeItem(2, false, false))
        // The whole data set is reported as changed, so every visible row is rebound rather than
        // updated by position.
        notifyDataSetChanged()
    }

    /**
     * The field is set before rebuildItems runs so that the rebuild sees the new positions.
     */
    fun setPositions(
        positions: List<FuturesPosition>,
        requestRefresh: Boolean
    ) {
        this.positions = positions
        // When asked, a FundsListNeedsRefresh broadcast goes out through LayoutInflaterHelper
        // before the rows are rebuilt. The rebuild happens either way.
        if (requestRefresh) {
            val intent = Intent(
                "FundsListNeedsRefresh"
            )
            LayoutInflaterHelper.sendBroadcast(intent)
        }
        rebuildItems()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder this adapter hands out must be a FundsRefreshViewHolder, or this cast
        // throws. A position past the end of items yields null and skips binding, while a non-null
        // entry that is not a LayoutConfig throws.
        val viewHolder = holder as FundsRefreshViewHolder
        val item = items.getOrNull(position) as LayoutConfig?
        if (item != null) {
            viewHolder.bind(item)
        }
    }

    /**
     * Each call inflates a new layout using the parent's context. The position holder's action
     * lambda reads fragmentRef each time it runs, not when the holder is made, so a fragment set
     * after creation is still reached.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Modes 1, 3, 6, 9 and 11 have their own layouts. Any other mode falls through to a
        // futures position row, whose item clicks go to fragmentRef and are dropped while it is
        // null.
        return when (viewType) {
            // The status row holder gets the inflated status binding and this adapter.
            1 -> StatusInfoViewHolder(
                StatusItemBinding.inflate(inflater, parent),
                this
            )

            // The portfolio layout is inflated unattached, and its children are looked up one at a
            // time in a fixed order. Only the first missing ID is recorded, and later IDs are
            // never checked. For example, if pnl_status_info and portfolio_container exist but
            // portfolio_header_info does not, only portfolio_header_info is reported and no holder
            // is built.
            3 -> {
                val viewId: Int
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.list_item_futures_wallet_portfolio,
                        parent,
                        false
                    )
                val statusInfoView = ViewFinder.findChildViewById(
                    view,
                    R.id.pnl_status_info
                ) as StatusInfoView?
                if (statusInfoView != null) {
                    val portfolioContainer = ViewFinder.findChildViewById(
                        view,
                        R.id.portfolio_container
                    ) as ConstraintLayout?
                    if (portfolioContainer != null) {
                        val portfolioHeaderInfo = ViewFinder.findChildViewById(
                            view,
                            R.id.portfolio_header_info
                        ) as TextViewPlus?
                        if (portfolioHeaderInfo != null) {
                            // The root is cast only after the first three children are found. A
                            // root that is not a ConstraintLayout throws ClassCastException here
                            // rather than being reported.
                            val constraintLayout = view as ConstraintLayout
                            val portfolioPnlContainer = ViewFinder.findChildViewById(
                                view,
                                R.id.portfolio_pnl_container
                            ) as ConstraintLayout?
                            if (portfolioPnlContainer != null) {
                                val tvGainIcon = ViewFinder.findChildViewById(
                                    view,
                                    R.id.portfolio_pnl_gain_icon
                                ) as TextViewPlus?
                                if (tvGainIcon != null) {
                                    val tvGainLabel = ViewFinder.findChildViewById(
                                        view,
                                        R.id.portfolio_pnl_gain_label
                                    ) as TextView?
                                    if (tvGainLabel != null) {
                                        val tvGainPercent = ViewFinder.findChildViewById(
                                            view,
                                            R.id.portfolio_pnl_gain_percent
                                        ) as TextViewPlus?
                                        if (tvGainPercent != null) {
                                            val tvGainValue = ViewFinder.findChildViewById(
                                                view,
                                                R.id.portfolio_pnl_gain_value
                                            ) as TextView?
                                            if (tvGainValue != null) {
                                                val tvInvestedIcon = ViewFinder.findChildViewById(
                                                    view,
                                                    R.id.portfolio_pnl_invested_icon
                                                ) as TextViewPlus?
                                                if (tvInvestedIcon != null) {
                                                    val tvInvestedLabel = ViewFinder.findChildViewById(
                                                        view,
                                                        R.id.portfolio_pnl_invested_label
                                                    ) as TextView?
                                                    if (tvInvestedLabel != null) {
                                                        val tvInvestedValue = ViewFinder.findChildViewById(
                                                            view,
                                                            R.id.portfolio_pnl_invested_value
                                                        ) as TextView?
                                                        if (tvInvestedValue != null) {
                                                            val portfolioPnlParent = ViewFinder.findChildViewById(
                                                                view,
                                                                R.id.portfolio_pnl_parent
                                                            ) as ConstraintLayout?
                                                            if (portfolioPnlParent != null) {
                                                                val tvPortfolioPnlShare = ViewFinder.findChildViewById(
                                                                    view,
                                                                    R.id.portfolio_pnl_share
                                                                ) as TextViewPlus?
                                                                if (tvPortfolioPnlShare != null) {
                                                                    val tvPortfolioValue = ViewFinder.findChildViewById(
                                                                        view,
                                                                        R.id.portfolio_summary_value
                                                                    ) as TextViewPlus?
                                                                    if (tvPortfolioValue != null) {
                                                                        val tvPortfolioValueLabel = ViewFinder.findChildViewById(
                                                                            view,
                                                                            R.id.portfolio_summary_value_label
                                                                        ) as TextView?
                                                                        if (tvPortfolioValueLabel != null) {
                                                                            val portfolioValueContainer = ViewFinder.findChildViewById(
                                                                                view,
                                                                                R.id.portfolio_value_container
                                                                            ) as ConstraintLayout?
                                                                            if (portfolioValueContainer != null) {
                                                                                // Reached only when all sixteen child lookups above
                                                                                // found their views.
                                                                                return PortfolioViewHolder(
                                                                                    FuturesWalletPortfolioBinding(
                                                                                        constraintLayout,
                                                                                        statusInfoView,
                                                                                        portfolioContainer,
                                                                                        portfolioHeaderInfo,
                                                                                        tvGainIcon,
                                                                                        tvGainLabel,
                                                                                        tvGainPercent,
                                                                                        tvGainValue,
                                                                                        tvInvestedIcon,
                                                                                        tvInvestedLabel,
                                                                                        tvInvestedValue,
                                                                                        tvPortfolioPnlShare,
                                                                                        tvPortfolioValue,
                                                                                        tvPortfolioValueLabel
                                                                                    ),
                                                                                    this
                                                                                )
                                                                            } else {
                                                                                viewId = R.id.portfolio_value_container
                                                                            }
                                                                        } else {
                                                                            viewId = R.id.portfolio_summary_value_label
                                                                        }
                                                                    } else {
                                                                        viewId = R.id.portfolio_summary_value
                                                                    }
                                                                } else {
                                                                    viewId = R.id.portfolio_pnl_share
                                                                }
                                                            } else {
                                                                viewId = R.id.portfolio_pnl_parent
                                                            }
                                                        } else {
                                                            viewId = R.id.portfolio_pnl_invested_value
                                                        }
                                                    } else {
                                                        viewId = R.id.portfolio_pnl_invested_label
                                                    }
                                                } else {
                                                    viewId = R.id.portfolio_pnl_invested_icon
                                                }
                                            } else {
                                                viewId = R.id.portfolio_pnl_gain_value
                                            }
                                        } else {
                                            viewId = R.id.portfolio_pnl_gain_percent
                                        }
                                    } else {
                                        viewId = R.id.portfolio_pnl_gain_label
                                    }
                                } else {
                                    viewId = R.id.portfolio_pnl_gain_icon
                                }
                            } else {
                                viewId = R.id.portfolio_pnl_container
                            }
                        } else {
                            viewId = R.id.portfolio_header_info
                        }
                    } else {
                        viewId = R.id.portfolio_container
                    }
                } else {
                    viewId = R.id.pnl_status_info
                }
                // Reached only when a lookup failed. The full resource name of the first missing
                // ID, kept in viewId, is passed to ErrorReporter.report, and no portfolio holder
                // is returned.
                ErrorReporter.report(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(viewId)
                    )
                )
            }

            // The wallet rows (WalletItem, mode 6).
            6 -> {
                val viewId: Int
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.list_item_futures_wallet,
                        parent,
                        false
                    )
                // Unlike the portfolio branch, the root is cast before any child lookup, so a root
                // that is not a ConstraintLayout throws before anything can be reported.
                val walletContainer = view as ConstraintLayout
                val walletBalanceView = ViewFinder.findChildViewById(
                    view,
                    R.id.wallet_balance_view
                ) as WalletBalanceView?
                if (walletBalanceView != null) {
                    // The separator is fetched as a plain view with no cast, so any view type with
                    // this ID satisfies the check.
                    val walletItemSeparator = ViewFinder.findChildViewById(
                        view,
                        R.id.wallet_item_separator
                    )
                    if (walletItemSeparator != null) {
                        return WalletViewHolder(
                            WalletItemBinding(
                                walletContainer,
                                walletBalanceView,
                                walletItemSeparator,
                                0
                            ),
                            this
                        )
                    } else {
                        viewId = R.id.wallet_item_separator
                    }
                } else {
                    viewId = R.id.wallet_balance_view
                }
                // Reached only when the balance view or the separator is missing. If both are, the
                // balance view is the one reported, since it is checked first.
                ErrorReporter.report(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(viewId)
                    )
                )
            }

            9 -> {
                val binding = SectionCtaBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                // The section holder gets a binding inflated into parent and this adapter.
                return SectionCtaViewHolder(binding, this)
            }

            // The spacer row's root is a ConstraintLayout.
            11 -> {
                val inflateSpacer = ListItemWalletsSpacerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ).root
                return SpacerViewHolder(inflateSpacer, this)
            }

            else -> FuturesPositionViewHolder(
                FuturesPositionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ),
                balancesVisible,
                ScreenMode.FUNDS,
                FuturesPositionActions { fragmentRef }
            )
        }
    }
}
