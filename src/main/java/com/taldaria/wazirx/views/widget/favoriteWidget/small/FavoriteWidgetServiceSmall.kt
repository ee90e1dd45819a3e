/*
 * Supplies list rows for the small widget layout by creating a FavoriteWidgetViewsFactory with the
 * application context and 2; the intent is not read.
 */
package com.taldaria.wazirx.views.widget.favoriteWidget.small

import android.content.Intent
import android.widget.RemoteViewsService

import java.util.Objects

import unnamed.FavoriteWidgetViewsFactory

class FavoriteWidgetServiceSmall : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return FavoriteWidgetViewsFactory(Objects.requireNonNull(applicationContext),
            2)
    }
}
