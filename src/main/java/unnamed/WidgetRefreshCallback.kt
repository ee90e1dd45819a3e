package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import com.taldaria.wazirx.views.widget.favoriteWidget.FavoriteWidget
import com.taldaria.wazirx.views.widget.tickerwidget.AppTickerWidget

/**
 * A home-screen widget's refresh, in two forms:
 * - favourites widget: the success of the market ticker fetch (FavoriteWidget.refreshWidget) - the list reloads, the
 *   refresh buttons come back and the time stamp is renewed;
 * - ticker widget: the background task that fetches the market tickers; when they arrive (or fail) the loading
 *   state goes, and on success the list and its time stamp are renewed.
 */
class WidgetRefreshCallback private constructor(
    @JvmField val showSpinner: Boolean,
    @JvmField val widget: Any,
    @JvmField val context: Context,
    @JvmField val appWidgetManager: AppWidgetManager,
    @JvmField val appWidgetId: Int
) : (Any?) -> Unit, Runnable {

    constructor(showSpinner: Boolean, widget: FavoriteWidget, context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) :
        this(showSpinner, widget as Any, context, appWidgetManager, appWidgetId)

    constructor(widget: AppTickerWidget, context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) :
        this(true, widget as Any, context, appWidgetManager, appWidgetId)

    /** Favourites widget: the tickers arrived. */
    override fun invoke(result: Any?) {
        FavoriteWidget.showRefreshButtons(context, appWidgetManager)
        FavoriteWidget.refreshTimestamps(appWidgetId, appWidgetManager, context)
    }

    /** Ticker widget: fetch the tickers now. */
    override fun run() {
        val tickerWidget = widget as AppTickerWidget
        ServiceLocator.getInstance().fetchMarketTickers(
            true,
            { _: Any? ->
                tickerWidget.hideLoading(context, appWidgetManager)
                tickerWidget.updateTimestamp(context, appWidgetId, appWidgetManager)
            },
            { _: Any?, _: Any? -> tickerWidget.hideLoading(context, appWidgetManager) }
        )
    }
}
