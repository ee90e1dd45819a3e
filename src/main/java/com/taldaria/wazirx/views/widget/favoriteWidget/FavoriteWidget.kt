/*
 * Drives the home-screen favorites widget. onUpdate and setupWidget build each instance's views
 * and register a list service per size. refreshWidget then asks ServiceLocator to fetch market
 * tickers, with a callback and update action bound to this provider and instance. Below Android 12
 * one large layout is used, and the spinner, refresh button and timestamp are toggled by partial
 * updates on every instance; from Android 12 three sized layouts are mapped. The shared
 * remoteViews list is cleared on each onUpdate, and when it is empty refreshWidget rebuilds the
 * instance first.
 */
package com.taldaria.wazirx.views.widget.favoriteWidget

import unnamed.ServiceLocator
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.widget.favoriteWidget.large.FavoriteWidgetServiceLarge
import com.taldaria.wazirx.views.widget.favoriteWidget.medium.FavoriteWidgetServiceMedium
import com.taldaria.wazirx.views.widget.favoriteWidget.small.FavoriteWidgetServiceSmall

import java.text.SimpleDateFormat
import java.util.Date

import unnamed.AppContextProvider
import unnamed.CommonUtils2
import unnamed.FavoriteWidgetUpdateAction
import unnamed.ViewHelper
import unnamed.WidgetRefreshCallback

/**
 * Implementation of App Widget functionality.
 */
class FavoriteWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Cleared first so the list holds only the views built in this pass, since setupWidget
        // appends one entry per instance.
        remoteViews.clear()
        for (appWidgetId in appWidgetIds) {
            setupWidget(appWidgetId, appWidgetManager, context)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        // The system calls onDisabled when the last instance of this provider is removed and
        // onEnabled when the first is added, so the saved flag follows whether any widget exists.
        ServiceLocator.getInstance().saveTickerWidgetEnabled(false)
    }

    override fun onEnabled(context: Context) {
        ServiceLocator.getInstance().saveTickerWidgetEnabled(true)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A resize or other option change re-fetches tickers without forcing the spinner; if
        // either argument is null there is no refresh.
        if(appWidgetManager != null && context != null) refreshWidget(false, context, appWidgetManager, appWidgetId)
    }

    fun refreshWidget(
        showSpinner: Boolean,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // An empty list means setupWidget has not run since the last onUpdate, as in a fresh
        // process. setupWidget builds the views and calls back into this method, which then finds
        // the list non-empty, so the return avoids a second fetch.
        if (remoteViews.size == 0) {
            setupWidget(appWidgetId, appWidgetManager, context)
            return
        }
        // Below Android 12 the spinner replaces the refresh button on every instance of this
        // provider, not only appWidgetId; the partial update changes just these two visibilities.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            for (id in appWidgetManager.getAppWidgetIds(ComponentName(context, FavoriteWidget::class.java))) {
                val views = RemoteViews(context.packageName, R.layout.widget_favorites_l)
                views.setViewVisibility(R.id.widget_favorite_loading, View.VISIBLE)
                views.setViewVisibility(R.id.widget_favorite_refresh, View.INVISIBLE)
                appWidgetManager.partiallyUpdateAppWidget(id, views)
            }
        }
        // showSpinner goes to both the fetch and the callback; a refresh tap passes true and the
        // automatic refreshes pass false.
        val callback: WidgetRefreshCallback = WidgetRefreshCallback(showSpinner, this, context, appWidgetManager, appWidgetId)
        val updateAction: FavoriteWidgetUpdateAction = FavoriteWidgetUpdateAction(this, context, appWidgetManager, appWidgetId, 0)
        ServiceLocator.getInstance()
            .fetchMarketTickers(showSpinner, callback, updateAction)
    }

    fun setupWidget(
        appWidgetId: Int,
        appWidgetManager: AppWidgetManager,
        context: Context
    ) {
        val views: RemoteViews
        // Below Android 12 a single large layout is used whatever the widget's size.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) views = buildLargeViews(context, appWidgetId)
        else {
            val smallView: Pair<SizeF, RemoteViews> = run {
                // Sizes are in dp: small is 2 × 75 = 150 wide by 100 high, medium 4 × 65 = 260 by
                // 100, and large 320 by 200; the system picks among the three by the widget's
                // current size.
                val size = SizeF(
                    2 * 75.0F,
                    100F
                )
                val view = RemoteViews(context.packageName, R.layout.widget_favorites_s)
                val svcIntent = Intent(context, FavoriteWidgetServiceSmall::class.java)
                svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Intent equality ignores extras, so copying the whole intent, id included, into
                // its data makes each instance's service intent distinct and gives each its own
                // list factory.
                svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
                view.setRemoteAdapter(R.id.widget_favorites_list, svcIntent)
                view.setPendingIntentTemplate(R.id.widget_favorites_list, createLaunchIntent(context))
                Pair(size, view)
            }
            val mediumView: Pair<SizeF, RemoteViews> = run {
                val size = SizeF(
                    4 * 65.0F,
                    100F
                )
                val view = RemoteViews(context.packageName, R.layout.widget_favorites_m)
                val svcIntent = Intent(context, FavoriteWidgetServiceMedium::class.java)
                svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
                view.setRemoteAdapter(R.id.widget_favorites_list, svcIntent)
                view.setPendingIntentTemplate(R.id.widget_favorites_list, createLaunchIntent(context))
                Pair(size, view)
            }
            val largeView: Pair<SizeF, RemoteViews> = run {
                val size = SizeF(
                    320.0F,
                    200F
                )
                val views = buildLargeViews(context, appWidgetId)
                Pair(size, views)
            }
            views = RemoteViews(mapOf(smallView, mediumView, largeView))
        }
        // Recorded before the update so that refreshWidget, called next, finds a non-empty list
        // and goes straight to the fetch.
        remoteViews.add(views)
        appWidgetManager.updateAppWidget(appWidgetId, views)
        refreshWidget(false, context, appWidgetManager, appWidgetId)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Unmatched actions, including the standard widget broadcasts, only reach super.onReceive,
        // which dispatches them to onUpdate, onEnabled and the other callbacks.
        val action: String? = CommonUtils2.getIntentAction(context, intent)
        when (action) {
            "com.taldaria.wazirx.views.widgets.favoriteWidget.FavoriteWidget.WIDGET_ACTION_REFRESH_CLICK" -> {
                val data = intent?.data
                val extra = data?.getQueryParameter("app_widget_id")?.toInt()
                if (extra != null && extra != AppWidgetManager.INVALID_APPWIDGET_ID)
                    refreshWidget(
                        true,
                        context,
                        AppWidgetManager.getInstance(context),
                        extra
                    )
            }
            "com.taldaria.wazirx.views.widgets.favoriteWidget.FavoriteWidget.WIDGET_ACTION_APP_OPEN" -> {
                // A broadcast receiver has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed
                // to start HomeActivity.
                context.startActivity(Intent(context, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        super.onReceive(context, intent)
    }

    companion object {
        /**
         * The views setupWidget built since the last onUpdate. Loading and timestamp changes are
         * pushed to each instance as partial updates.
         */
        val remoteViews: ArrayList<RemoteViews> = ArrayList()

        /**
         * Builds the large layout, which is used alone below Android 12 and as the largest size
         * from Android 12. FavoriteWidgetServiceLarge fills its list, and its refresh button
         * broadcasts back to this provider.
         */
        fun buildLargeViews(context: Context, appWidgetId: Int): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_favorites_l)
            val svcIntent = Intent(context, FavoriteWidgetServiceLarge::class.java)
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
            views.setRemoteAdapter(R.id.widget_favorites_list, svcIntent)

            // The refresh glyph is a string drawn as a 32 dp square bitmap; its pixel size is 32 ×
            // densityDpi / 160 in integer math, so at 480 dpi it is 96 px.
            val refreshIcon = context.getString(R.string.icon_refresh)
            views.setImageViewBitmap(R.id.widget_favorite_refresh,
                ViewHelper.renderTextBitmap(context,
                    refreshIcon, 24.0F,
                    context
                        .getColor(R.color.widget_item_subtitle),
                    32 * context.resources.displayMetrics.densityDpi / 160,
                    32 * context.resources.displayMetrics.densityDpi / 160
                )
            )

            val refreshIntent = Intent(context, FavoriteWidget::class.java)
            refreshIntent.action = "com.taldaria.wazirx.views.widgets.favoriteWidget.FavoriteWidget.WIDGET_ACTION_REFRESH_CLICK"
            refreshIntent.putExtra("app_widget_id", appWidgetId)
            // Request code appWidgetId and this per-instance URI keep each instance's
            // PendingIntent separate, so FLAG_UPDATE_CURRENT replaces only that instance's own
            // intent.
            refreshIntent.data = Uri.parse("WazirX://widget/?app_widget_id=$appWidgetId")

            val refreshPendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    appWidgetId,
                    refreshIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            views.setOnClickPendingIntent(R.id.widget_favorite_refresh, refreshPendingIntent)
            // Starts idle, with the refresh button shown and the spinner hidden.
            views.setViewVisibility(R.id.widget_favorite_refresh, View.VISIBLE)
            views.setViewVisibility(R.id.widget_favorite_loading, View.INVISIBLE)

            // From Android 12 the timestamp stays hidden, because refreshTimestamps sets it only
            // below Android 12.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) views.setViewVisibility(R.id.widget_favorite_timestamp, View.GONE)
            views.setPendingIntentTemplate(R.id.widget_favorites_list, createLaunchIntent(context))
            return views
        }

        /**
         * Uses request code 0, so every list item and widget share one launch PendingIntent. It is the list rows'
         * click template, which each row fills in with its market, so it is mutable.
         */
        fun createLaunchIntent(context: Context): PendingIntent?
            = PendingIntent.getActivity(context, 0,
                context.packageManager.getLaunchIntentForPackage(AppContextProvider.getContext().packageName),
                PendingIntent.FLAG_MUTABLE)

        /**
         * Undoes refreshWidget's spinner on every instance below Android 12; from Android 12 it
         * changes nothing.
         */
        fun showRefreshButtons(context: Context, appWidgetManager: AppWidgetManager) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                for (id in appWidgetManager.getAppWidgetIds(ComponentName(context, FavoriteWidget::class.java))) {
                    val views = RemoteViews(context.packageName, R.layout.widget_favorites_l)
                    views.setViewVisibility(R.id.widget_favorite_loading, View.INVISIBLE)
                    views.setViewVisibility(R.id.widget_favorite_refresh, View.VISIBLE)
                    appWidgetManager.partiallyUpdateAppWidget(id, views)
                }
            }
        }

        fun refreshTimestamps(appWidgetId: Int, appWidgetManager: AppWidgetManager, context: Context) {
            // Makes the RemoteViewsFactory behind this instance's list reload its data.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_favorites_list)
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // hh:mm a gives 12-hour time in the default locale, so 21:05 becomes 09:05 PM. It
                // is placed into the widget_timestamp string and shown on every instance.
                val timestamp = SimpleDateFormat("hh:mm a").format(Date())
                for (id in appWidgetManager.getAppWidgetIds(ComponentName(context, FavoriteWidget::class.java))) {
                    val views = RemoteViews(context.packageName, R.layout.widget_favorites_l)
                    val format = context.getString(R.string.widget_timestamp)
                    views.setTextViewText(R.id.widget_favorite_timestamp, String.format(format, timestamp))
                    views.setViewVisibility(R.id.widget_favorite_timestamp, View.VISIBLE)
                    appWidgetManager.partiallyUpdateAppWidget(id, views)
                }
            }
        }
    }

}
