/*
 * Feeds a RecyclerView with either the open futures orders or the futures positions, depending on
 * which tab is set. getItemCount and getItemViewType together decide the rows. An empty list still
 * yields one empty-state row of type 0, while orders get type 1 and positions type 2.
 * onCreateViewHolder turns each type into a matching holder, and onBindViewHolder fills it. The
 * fragment sets the exchange, fragment, lists and flags from outside, and the adapter never calls
 * notify itself, so whoever changes them must.
 */
package com.taldaria.wazirx.views.exchange.futures.trade

import unnamed.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesPosition
import unnamed.BaseRecyclerAdapter
import unnamed.EmptyStateItemBinding
import unnamed.EmptyStateViewHolder
import unnamed.FuturesOrderItemBinding
import unnamed.FuturesOrderViewHolder
import unnamed.FuturesPositionBinding
import unnamed.FuturesPositionViewHolder
import unnamed.ImageLoader
import unnamed.ScreenMode
import unnamed.FuturesTradeOrderListener
import unnamed.FuturesPositionActions

class FuturesTradeAdapter : BaseRecyclerAdapter() {
    /**
     * Compared with each row's exchange code during binding to flag rows of the current market;
     * while it is null, no row matches.
     */
    var exchange: FuturesExchange? = null
    var fragment: FuturesTradeFragment? = null
    var orders: List<FuturesOrder> = emptyList()
    var positions: List<FuturesPosition> = emptyList()
    /**
     * Selects which list is shown; while null, getItemCount returns 0 and nothing is drawn.
     */
    var tab: FuturesTradeFragment.InfoTab? = null
    @JvmField var compactMode: Boolean = false
    @JvmField var showActions: Boolean = false

    override fun getItemCount(): Int {
        // Example: the open orders tab with three orders gives 3 rows; with no orders it gives 1,
        // the empty-state row.
        return this.tab?.let { t ->
            when (t) {
                FuturesTradeFragment.InfoTab.OPEN_ORDERS -> if (this.orders.isNotEmpty()) this.orders.size else 1
                FuturesTradeFragment.InfoTab.POSITIONS -> if (this.positions.isNotEmpty()) this.positions.size else 1
                else -> 0
            }
        } ?: 0
    }

    override fun getItemViewType(i: Int): Int {
        if (this.tab == FuturesTradeFragment.InfoTab.OPEN_ORDERS) {
            // An empty list still shows one row, so position 0 gets type 0, which
            // onCreateViewHolder inflates as the placeholder.
            if (this.orders.isEmpty() && i == 0) {
                return 0
            }
            if (i < this.orders.size) {
                return 1
            }
        }

        return if (this.tab == FuturesTradeFragment.InfoTab.POSITIONS) {
            // Same rule for positions with type 2; a position past the list falls back to the base
            // type, which onCreateViewHolder turns into a bare TextView.
            if (this.positions.isEmpty() && i == 0) 0 else if (i < this.positions.size) 2 else super.getItemViewType(
                i
            )
        } else {
            super.getItemViewType(i)
        }
    }

    /**
     * Each safe cast matches at most one holder type, so only the branch for this row's holder
     * runs. The current-market flag is true only when exchange is set and its code equals the
     * row's exchange.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as? EmptyStateViewHolder)?.let { emptyView ->
            tab?.let {
                // Icon and text come from the tab, so both tabs share this one placeholder holder.
                val icon = it.emptyStateIcon()
                val message = it.emptyStateText()
                with(emptyView) {
                    ImageLoader.load(
                        binding.iconView,
                        icon,
                        null
                    )
                    binding.messageView.text = message
                }
            }
        }

        (holder as? FuturesOrderViewHolder)?.let { orderView ->
            orderView.bind(
                orders[i],
                this.exchange?.exchangeCode == this.orders[i].exchangeConfig.exchange,
                this.orders
            )
        }

        (holder as? FuturesPositionViewHolder)?.let { positionView ->
            positionView.bindPosition(
                positions[i],
                compactMode,
                showActions,
                this.exchange?.exchangeCode == this.positions[i].exchangeInfo.exchange,
                this.positions
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == 0) {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            val emptyStateListItemBinding = EmptyStateItemBinding.inflate(layoutInflater, viewGroup)
            return EmptyStateViewHolder(emptyStateListItemBinding)
        } else if (i == 1) {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            val futuresOrderItemBinding = FuturesOrderItemBinding.inflate(layoutInflater, viewGroup)
            return FuturesOrderViewHolder(futuresOrderItemBinding, false, FuturesTradeOrderListener(this))
        } else if (i == 2) {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            val positionsListItemBinding = FuturesPositionBinding.inflate(layoutInflater, viewGroup)
            // The lambda reads fragment each time it runs, so actions reach whichever fragment is
            // set at that moment rather than the one present when the holder was made.
            return FuturesPositionViewHolder(
                positionsListItemBinding,
                false,
                ScreenMode.MY_ACTIVITY,
                FuturesPositionActions { fragment }
            )
        }
        // Any other view type gets a plain TextView holder that onBindViewHolder leaves untouched.
        return BaseViewHolder(TextView(viewGroup.context))
    }
}
