/*
 * Binds a dashboard row that shows a horizontal list of market exchanges under a title, subtitle
 * and info button. The constructor wires the list adapter and a local broadcast receiver tied to
 * window attachment. bind refreshes the exchanges every time through loadExchanges, which uses the
 * markets ServiceLocator already holds or fetches spot markets first. The adapter calls back into
 * this holder on selection, which opens the spot exchange and logs an analytics event, and on
 * favourite toggles, which add or remove the market through ServiceLocator.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.app.Activity
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import org.json.JSONException
import org.json.JSONObject

internal class ExchangeListViewHolder(val binding: ExchangeListBinding) :
    DashboardViewHolder(binding.root), ExchangeListListener {

    val adapter =  ExchangeListAdapter()

    init {
        // Orientation 0 is horizontal, and the list is not reversed.
        val managr = LinearLayoutManager(itemView.context, 0, false)
        val recyclerView = binding.recyclerView
        with(recyclerView) {
            layoutManager = managr
            addItemDecoration(SpacingItemDecoration(this@ExchangeListViewHolder, 3))
            adapter = this@ExchangeListViewHolder.adapter.apply {
                listener = this@ExchangeListViewHolder
                showHeader = false
                showAlerts = true
                showFavorites = true
                // The adapter's layoutStyle takes the list's start padding in pixels.
                layoutStyle = recyclerView.paddingStart
            }
        }
        // The receiver is registered while the row is attached to a window, not on each bind.
        val receiver = ActionReceiver(this@ExchangeListViewHolder, 13)
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                LocalBroadcastManager.getInstance(itemView.context).registerReceiver(
                    receiver,
                    IntentFilter("Market_Exchange_Updated")
                )
            }

            // Each attach registers again, so this matching unregister keeps at most one
            // registration alive.
            override fun onViewDetachedFromWindow(v: View) {
                LocalBroadcastManager.getInstance(itemView.context).unregisterReceiver(receiver)
            }
        })
    }

    override fun applyTheme() = with(binding) {
        val context = root.context
        val c = context.resolveThemeColor(R.attr.main_text_primary)
        title.setTextColor(c)
        info.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
        subtitle.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
        caption.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
        title.setTextAppearance(R.style.heading_6_semi_bold)
        subtitle.setTextAppearance(R.style.small_regular)
        caption.setTextAppearance(R.style.small_semi_bold)
        caption.applyBackgroundColor(R.attr.main_bg_tertiary)
    }

    override fun bind(any: DashboardItemBase) {
        // Exchanges are reloaded on every bind, before the header fields are set.
        loadExchanges()
        with(binding) {
            val title = any.getTitle()
            // A null title, subtitle or info action hides its view with GONE; otherwise a recycled
            // row would keep showing the previous item's text or listener.
            if (title != null) {
                this.title.text = title
                this.title.visibility = View.VISIBLE
            } else {
                this.title.visibility = View.GONE
            }
            val subtitle = any.getSubtitle()
            if (subtitle != null) {
                this@with.subtitle.text = subtitle
                this@with.subtitle.visibility = View.VISIBLE
            } else {
                this@with.subtitle.visibility = View.GONE
            }
            val infoAction = any.getInfoAction()
            if (infoAction != null) {
                info.setOnClickListener(
                    ActionTriggerClickListener(infoAction)
                )
                info.visibility = View.VISIBLE
            } else {
                info.visibility = View.GONE
            }
        }
    }

    public override fun onExchangeSelected(market: Exchange?) {

        // A null market is ignored: nothing opens and nothing is tracked.
        if (market != null) {
            OpenSpotExchangeAction(market.exchangeCode).trigger(itemView.context, null)
            val holder = AnalyticsHolder.instance
            if (holder != null) {
                // The event is sent only when both the holder and its tracker are present; a JSON
                // failure is printed and swallowed after navigation has already happened.
                val tracker = holder.tracker as MixpanelTracker?
                if (tracker != null) {
                    val exchangeCode = market.exchangeCode
                    try {
                        val properties = JSONObject()
                        properties.put("market", exchangeCode)
                        tracker.mixpanelAPI.track("new_listing_clicked", properties)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun getActivityInstance(): Activity? {
        // The row is inflated with the hosting screen's context (possibly wrapped for the theme).
        var context: android.content.Context? = itemView.context
        // Walks down wrapper contexts, e.g. a theme wrapper around the screen, until an Activity
        // is found; returns null if the chain ends without one.
        while (context is android.content.ContextWrapper && context !is Activity) context = context.baseContext
        return context as? Activity
    }

    override fun onExchangeToggled(favourite: Boolean, market: Exchange) {
        if (favourite) {
            // The completion callbacks ignore their results, so a failed add or remove is not
            // reported here.
            ServiceLocator.getInstance().addFavoriteMarket(market) { _: Any?, _: Any? -> }
            return
        }
        ServiceLocator.getInstance().removeFavoriteMarket(market) { _: Any?, _: Any? -> }
    }

    // uses the already loaded exchanges, otherwise requests them
    fun loadExchanges() {
        val manager = ServiceLocator.getInstance()
        val callback = ExchangeListLoadCallback(this, 22)
        // A non-empty list makes the callback run synchronously, with no request.
        if (!manager.getMarketExchanges().isEmpty()) {
            callback.invoke(manager.getMarketExchanges())
            return
        }
        // On success the callback reads the freshly stored list from the manager; on failure it
        // receives null.
        manager.fetchSpotMarkets(false, { _ -> callback.invoke(manager.getMarketExchanges()) }, { _, _ -> callback.invoke(null) })
    }
}
