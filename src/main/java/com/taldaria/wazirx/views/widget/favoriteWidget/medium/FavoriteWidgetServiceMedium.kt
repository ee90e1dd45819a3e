/*
 * Supplies list rows for the medium widget layout by creating a FavoriteWidgetViewsFactory with
 * the application context and 1; the intent is not read.
 */
package com.taldaria.wazirx.views.widget.favoriteWidget.medium

import android.content.Intent
import android.widget.RemoteViewsService

import java.util.Objects

import unnamed.FavoriteWidgetViewsFactory

class FavoriteWidgetServiceMedium : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return FavoriteWidgetViewsFactory(Objects.requireNonNull(applicationContext),
            1)
    }
}
