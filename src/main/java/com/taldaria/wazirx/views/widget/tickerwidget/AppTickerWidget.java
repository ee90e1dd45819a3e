/*
 * Runs a home-screen ticker widget whose list rows come from TickerListFactory through
 * AppTickerService. A system update rebuilds the full views for each widget and then starts a
 * refresh. A refresh shows a spinner on every instance and runs WidgetRefreshCallback on a new
 * thread. Taps on refresh, mode and the list come back as broadcasts or activity launches, and
 * onReceive routes them by action string. The shared activeViews list tells refreshWidget whether
 * views were built yet: when it is empty, a refresh first falls back to a full rebuild.
 */
package com.taldaria.wazirx.views.widget.tickerwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import unnamed.CurrencySettings;
import unnamed.WidgetRefreshCallback;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.app.WazirApp;
import unnamed.DimensionUtils;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.home.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppTickerWidget extends AppWidgetProvider {

    /**
     * Shared by every widget instance of this provider. Holds the most recently built views.
     * Loading and timestamp changes are pushed to each instance as partial updates.
     */
    private static List<RemoteViews> activeViews = new ArrayList<>();

    /**
     * Rebuilds one widget from scratch and pushes it as a full update. activeViews is filled
     * before refreshWidget is called, so refreshWidget takes its loading path and does not call
     * back here, which ends the mutual recursion.
     */
    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews widgetView = buildRemoteViews(context, appWidgetId);
        activeViews.clear();
        activeViews.add(widgetView);
        appWidgetManager.updateAppWidget(appWidgetId,widgetView);
        refreshWidget(context, appWidgetManager, appWidgetId);
    }

    /**
     * Builds the complete widget tree: list adapter, empty view, icon bitmaps, click intents, and
     * the idle state with the refresh icon shown and the spinner hidden.
     */
    private RemoteViews buildRemoteViews(Context context, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ticker_layout);
        Intent intent = new Intent(context, AppTickerService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent extras are ignored when intents are compared, so the intent's own URI is copied
        // into its data to make each widget id's adapter intent distinct. Without it, every
        // instance could be served by one factory.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(appWidgetId, R.id.widget_ticker_list, intent);
        // The empty view is shown in place of the list whenever the adapter reports no rows.
        views.setEmptyView(R.id.widget_ticker_list, R.id.widget_ticker_empty);
        // RemoteViews can only carry standard views, so each icon glyph is drawn into a 32dp
        // square bitmap. 24 is the text size in sp.
        views.setImageViewBitmap(R.id.widget_ticker_refresh, renderIconBitmap(context, context.getString(R.string.icon_refresh), 24.0f, ContextCompat.getColor(context, R.color.widget_item_subtitle), DimensionUtils.dpToPx(context, 32.0f), DimensionUtils.dpToPx(context, 32.0f)));
        views.setImageViewBitmap(R.id.widget_ticker_mode, renderIconBitmap(context, context.getString(R.string.icon_shuffle), 24.0f, ContextCompat.getColor(context, R.color.widget_item_subtitle), DimensionUtils.dpToPx(context, 32.0f), DimensionUtils.dpToPx(context, 32.0f)));
        views.setOnClickPendingIntent(R.id.widget_ticker_refresh, buildRefreshIntent(context, appWidgetId));
        views.setOnClickPendingIntent(R.id.widget_ticker_mode, buildModeIntent(context, appWidgetId));
        views.setViewVisibility(R.id.widget_ticker_refresh, View.VISIBLE);
        views.setViewVisibility(R.id.widget_ticker_loading, View.INVISIBLE);
        // Row clicks merge their own fill-in intent into this template.
        views.setPendingIntentTemplate(R.id.widget_ticker_list, buildLaunchIntent(context));
        return views;
    }

    /**
     * Called when the last instance of this widget is removed; the flag is stored in
     * CurrencySettings.
     */
    @Override
    public void onDisabled(Context context) {
        CurrencySettings.getInstance().setTickerEnabled(false);
    }

    /**
     * Called when the first instance is added, even if others are added later.
     */
    @Override
    public void onEnabled(Context context) {
        CurrencySettings.getInstance().setTickerEnabled(true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.taldaria.wazirx.views.widgets.tickerwidget.AppTickerWidget.WIDGET_ACTION_REFRESH_CLICK") && intent.hasExtra("app_widget_id")) {
            // The id is read from the data URI's query parameter, which the intent builders below
            // write next to the extra.
            int appWidgetId = Integer.parseInt(intent.getData().getQueryParameter("app_widget_id"));
            // 0 equals AppWidgetManager.INVALID_APPWIDGET_ID.
            if (appWidgetId != 0)
                refreshWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
        } else if (intent.getAction().equals("com.taldaria.wazirx.views.widgets.tickerwidget.AppTickerWidget.WIDGET_ACTION_MODE_CLICK") && intent.hasExtra("app_widget_id")) {
            int appWidgetId = Integer.parseInt(intent.getData().getQueryParameter("app_widget_id"));
            if (appWidgetId != 0) {
                // The mode lives in a static on the factory, so it changes for every instance, but
                // only the tapped widget's list is told to reload here.
                TickerListFactory.toggleMode();
                notifyListChanged(appWidgetId, AppWidgetManager.getInstance(context));
            }
        } else if (intent.getAction().equals("com.taldaria.wazirx.views.widgets.tickerwidget.AppTickerWidget.WIDGET_ACTION_APP_OPEN")) {
            context.startActivity(new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // The base class still dispatches the standard widget broadcasts to onUpdate, onEnabled
        // and onDisabled. Custom actions reach it too and pass through.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each call clears activeViews, so after the loop it holds only the last id's views.
        for (int updateWidget : appWidgetIds) {
            updateWidget(context, appWidgetManager, updateWidget);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Asks the given widget's list to reload rows from its factory, then stamps every instance
     * with the current time. For example, 2:05 in the afternoon gives "02:05 PM" inside the
     * widget_timestamp string.
     */
    public void updateTimestamp(Context context, int appWidgetId, AppWidgetManager appWidgetManager) {
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_ticker_list);
        for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context, AppTickerWidget.class))) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ticker_layout);
            // Uses the device's default locale and time zone.
            String lastUpdateTime = new SimpleDateFormat("hh:mm a").format(new Date());
            views.setTextViewText(R.id.widget_ticker_timestamp, String.format(context.getString(R.string.widget_timestamp), lastUpdateTime));
            views.setViewVisibility(R.id.widget_ticker_timestamp, View.VISIBLE);
            appWidgetManager.partiallyUpdateAppWidget(id, views);
        }
    }

    /**
     * With no views built yet it does a full update instead of a refresh.
     */
    private void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (activeViews == null || activeViews.size() == 0) {
            updateWidget(context, appWidgetManager, appWidgetId);
            return;
        }
        // The spinner is shown before the thread starts, so it stays visible until hideLoading
        // runs.
        showLoading(context, appWidgetManager);
        // The fetch runs on a new thread, and this method returns without waiting for it.
        new Thread(new WidgetRefreshCallback(this, context, appWidgetManager, appWidgetId)).start();
    }

    /**
     * A partial update changes only these two visibilities. The adapter and click intents set by
     * buildRemoteViews stay as they are, and every instance shows the spinner.
     */
    private void showLoading(Context context, AppWidgetManager appWidgetManager) {
        for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context, AppTickerWidget.class))) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ticker_layout);
            views.setViewVisibility(R.id.widget_ticker_loading, View.VISIBLE);
            views.setViewVisibility(R.id.widget_ticker_refresh, View.INVISIBLE);
            appWidgetManager.partiallyUpdateAppWidget(id, views);
        }
    }

    /**
     * Reverses showLoading on every instance of the widget.
     */
    public void hideLoading(Context context, AppWidgetManager appWidgetManager) {
        for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context, AppTickerWidget.class))) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ticker_layout);
            views.setViewVisibility(R.id.widget_ticker_loading, View.INVISIBLE);
            views.setViewVisibility(R.id.widget_ticker_refresh, View.VISIBLE);
            appWidgetManager.partiallyUpdateAppWidget(id, views);
        }
    }

    private PendingIntent buildRefreshIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, AppTickerWidget.class);
        intent.setAction("com.taldaria.wazirx.views.widgets.tickerwidget.AppTickerWidget.WIDGET_ACTION_REFRESH_CLICK");
        intent.putExtra("app_widget_id", appWidgetId);
        intent.setData(Uri.parse("WazirX://widget/?app_widget_id=" + appWidgetId));
        // The widget id is the request code, and FLAG_UPDATE_CURRENT replaces the extras of a
        // matching pending intent, so each widget gets its own refresh intent.
        return PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void notifyListChanged(int appWidgetId, AppWidgetManager appWidgetManager) {
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_ticker_list);
    }

    public static PendingIntent buildModeIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, AppTickerWidget.class);
        intent.setAction("com.taldaria.wazirx.views.widgets.tickerwidget.AppTickerWidget.WIDGET_ACTION_MODE_CLICK");
        intent.putExtra("app_widget_id", appWidgetId);
        intent.setData(Uri.parse("WazirX://widget/?app_widget_id=" + appWidgetId));
        // Request code 0 is shared, but the data URI differs per widget id, so the pending intents
        // still differ between widgets.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent buildLaunchIntent(Context context) {
        // Used as the click template for list rows, which open the app's launcher activity.
        // The rows fill it in with their market, so it is mutable.
        return PendingIntent.getActivity(context, 0, context.getPackageManager().getLaunchIntentForPackage(WazirApp.getInstance().getPackageName()), PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Draws a text glyph centred in a width-by-height ARGB_8888 bitmap by laying out a
     * TextViewPlus off screen and drawing it onto a canvas. width and height are pixels, and size
     * is a text size in sp.
     */
    public static Bitmap renderIconBitmap(Context context, String icon, float size, int color, int width, int height) {
        TextView textView = new TextViewPlus(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.measure(width, height);
        textView.layout(0, 0, width, height);
        textView.setText(icon);
        textView.setTextSize(size);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(color);
        Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(destBitmap));
        return destBitmap;
    }
}
