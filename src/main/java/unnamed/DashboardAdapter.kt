/*
 * Maps each dashboard item to a card holder. The item reports its own view type, and
 * onCreateViewHolder picks a holder class and layout for that type; any type not listed falls back
 * to a card built entirely in code. Quick buy and newly listed share one layout through
 * inflateExchangeList. The news and image cards look up their child views by id instead of through
 * an inflate helper. The item list is only swapped as a whole, and each swap redraws every card.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * The cards of the home dashboard: one card per [DashboardItemBase], its holder chosen by the item's
 * getItemViewType(). Each bind styles the card and sets its texts again (so a theme or language
 * change shows after notifyDataSetChanged), then binds the item; a card's broadcast receivers live
 * while the card is attached to the window.
 */
class DashboardAdapter : RecyclerView.Adapter<DashboardViewHolder>() {

    /** The cards shown. Assigned, not copied. */
    @JvmField
    var items: List<DashboardItemBase> = ArrayList()

    /**
     * A null list clears the dashboard to an empty list. No per-item change is computed, so every
     * visible card is rebound.
     */
    fun setItems(cards: List<DashboardItemBase>?) {
        items = cards ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type comes from the item itself, so RecyclerView recycles holders only among items that
     * report the same type.
     */
    override fun getItemViewType(position: Int): Int = items[position].getItemViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DashboardItemBase.DASHBOARD_ITEM_VIEW_TYPE_ACTIONS ->
                DashboardItemViewHolder(DashboardActionsBinding.inflate(inflater, parent, false))
            DashboardItemBase.DASHBOARD_ITEM_VIEW_TYPE_MARKETS ->
                DashboardMarketViewHolder(DashboardMarketsBinding.inflate(inflater, parent, false))
            // Quick buy and newly listed both inflate view_dashboard_exchange_list but wrap it in
            // different holders.
            DashboardItemBase.DASHBOARD_ITEM_VIEW_TYPE_QUICK_BUY ->
                DashboardQuickBuyViewHolder(inflateExchangeList(inflater, parent))
            DashboardItemBase.DASHBOARD_ITEM_VIEW_TYPE_NEWLY_LISTED ->
                ExchangeListViewHolder(inflateExchangeList(inflater, parent))
            DashboardItemBase.DASHBOARD_ITEM_VIEW_TYPE_TWEETS ->
                DashboardTweetsViewHolder(DashboardTweetsBinding.inflate(inflater, parent, false))
            DashboardItemBase.DASHBOARD_ITEM_VIEW_TYPE_NEWS -> {
                // The news layout is bound by hand. Its root is cast to ConstraintLayout, so a
                // layout with a different root type throws ClassCastException here.
                val view = inflater.inflate(R.layout.view_dashboard_news, parent, false)
                DashboardNewsViewHolder(
                    WalletRecoveryTokenBinding(
                        view as ConstraintLayout,
                        view.findViewById<TextViewPlus>(R.id.info_view),
                        view.findViewById<ImageView>(R.id.icon_view),
                        view.findViewById<RecyclerView>(R.id.news_list),
                        view.findViewById<TextView>(R.id.subtitle_view),
                        view.findViewById<TextView>(R.id.title_view),
                        view.findViewById<TextView>(R.id.view_all),
                        1
                    )
                )
            }
            DashboardItemBase.DASHBOARD_ITEM_VIEW_TYPE_PNL ->
                DepositInrViewHolder(DepositInrCardBinding.inflate(inflater, parent, false))
            DashboardItemBase.DASHBOARD_ITEM_VIEW_TYPE_IMAGE -> {
                val view = inflater.inflate(R.layout.view_dashboard_image, parent, false)
                // The image holder gets the inflated root and its image_view child.
                DashboardImageViewHolder(ImageHolderViews(view, view.findViewById(R.id.image_view), 0))
            }
            // Action cards, trending markets, videos, grouped actions and the login prompt.
            else -> DashboardCardHolder(parent.context)
        }
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        // The cards name their styling and text hooks differently; each overrides the ones it has.
        holder.applyTheme()
        holder.applyTextStyles()
        holder.bindColors()
        holder.bindTexts()
        holder.setSeeAllText()
        holder.bindViewAll()
        // The item is bound last, after the hooks have set the card's colours and texts, so
        // anything bind writes to the same view replaces the hooks' values.
        holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: DashboardViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Registration comes after the super call, and unregistration below comes before it. The
        // receivers are therefore live only between these two callbacks.
        holder.registerReceiver()
    }

    override fun onViewDetachedFromWindow(holder: DashboardViewHolder) {
        holder.unregisterReceiver()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Builds the shared exchange list binding by looking up its six children by id. The root is
     * cast to ConstraintLayout, so the layout's root must be one.
     */
    private fun inflateExchangeList(inflater: LayoutInflater, parent: ViewGroup): ExchangeListBinding {
        val view = inflater.inflate(R.layout.view_dashboard_exchange_list, parent, false)
        return ExchangeListBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.title),
            view.findViewById(R.id.subtitle),
            view.findViewById(R.id.info),
            view.findViewById(R.id.caption),
            view.findViewById(R.id.see_all),
            view.findViewById(R.id.recycler_view)
        )
    }
}
