/*
 * Hands the ticker widget's list its row factory, built with the application context and the
 * widget id taken from the intent, or the invalid id when the intent has none.
 */
package com.taldaria.wazirx.views.widget.tickerwidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

public class AppTickerService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);
        return new TickerListFactory(getApplicationContext(), widgetId);
    }


}
