package com.taldaria.wazirx.views.widget.favoriteWidget.large

import android.content.Intent
import android.widget.RemoteViewsService

import java.util.Objects

import unnamed.FavoriteWidgetViewsFactory

/**
 * Serves list items for the large layout.
 */
class FavoriteWidgetServiceLarge : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        // Passes 0 to the factory (the large item layout), where the medium service passes 1 and the
        // small one 2. requireNonNull throws if there is no application context.
        return FavoriteWidgetViewsFactory(Objects.requireNonNull(applicationContext),
            0)
    }
}
