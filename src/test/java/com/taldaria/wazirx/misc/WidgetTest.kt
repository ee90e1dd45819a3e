package com.taldaria.wazirx.misc

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.action.OpenSpotExchangeHandler
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.widget.favoriteWidget.FavoriteWidget
import com.taldaria.wazirx.views.widget.tickerwidget.AppTickerWidget
import com.taldaria.wazirx.views.widget.favoriteWidget.large.FavoriteWidgetServiceLarge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.FavoriteWidgetViewsFactory
import unnamed.ViewHelper

/** The ticker widget is placed with its buttons; the favourites home-screen widget is placed and lists the signed-in user's favourite markets, each row showing its market and opening it when tapped. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest : FlowTest() {

    @Test
    fun favouritesWidgetListsTheUsersFavourites() {
        signIn()
        loadDynamicConfigs()
        val app = RuntimeEnvironment.getApplication()
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FavoriteWidget::class.java, R.layout.widget_favorites_l)
        assertTrue(awaitTrue { FavoriteWidget.remoteViews.isNotEmpty() })
        val list = Intent(app, FavoriteWidgetServiceLarge::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val factory = Robolectric.buildService(FavoriteWidgetServiceLarge::class.java, list).create().get()
            .onGetViewFactory(list) as FavoriteWidgetViewsFactory
        factory.onCreate()
        // the host asks the factory again each time the widget announces new data (after the tickers arrive)
        assertTrue(awaitTrue { factory.onDataSetChanged(); factory.exchanges.isNotEmpty() })
        assertEquals(listOf("btc"), factory.exchanges.map { (it as MarketExchange).baseCurrency })
        assertEquals(1, factory.count)
        // the host asks for each row on a binder thread (the row's icon is loaded there) and shows it
        var row: RemoteViews? = null
        val binder = Thread { row = factory.getViewAt(0) }.apply { start() }
        assertTrue(awaitTrue { !binder.isAlive })
        // as a collection's row (the host marks it so before showing it)
        row!!.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD)
        val shown = row!!.apply(app, FrameLayout(app))
        assertEquals("BTC", shown.findViewById<TextView>(R.id.widget_ticker_item_base_market).text.toString())
        // the market and its price read dark on the white widget
        for (id in listOf(R.id.widget_ticker_item_base_market, R.id.widget_ticker_item_price)) {
            assertTrue(Color.luminance(shown.findViewById<TextView>(id).currentTextColor) < 0.2f)
        }
        // the change reads on its badge
        val trend = shown.findViewById<TextView>(R.id.widget_ticker_item_trend)
        val badge = (trend.background as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        assertTrue(ColorUtils.calculateContrast(trend.currentTextColor, badge) >= 3.0)

        // a tap on the row sends the list's launch template filled in with the row's intent: the app opens that market
        val container = shown.findViewById<View>(R.id.widget_ticker_item_container)
        val fillIn = (container.getTag(com.android.internal.R.id.fillInIntent) as RemoteViews.RemoteResponse).getLaunchOptions(container).first
        FavoriteWidget.createLaunchIntent(app)!!.send(app, 0, fillIn)
        val launched = nextStarted()
        assertEquals(HomeActivity::class.java.name, launched.component?.className)
        launch<HomeActivity>(launched)
        launchNext(OpenSpotExchangeHandler::class.java)
        val market = launchNext(SpotExchangeActivity::class.java)
        assertEquals("btcinr", market.marketExchange?.exchangeCode)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The widgets' text icons are drawn in the middle of their square: a text smaller than the square sits centred in it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun widgetTextIconIsDrawnCentred() {
        val icon = ViewHelper.renderTextBitmap(RuntimeEnvironment.getApplication(), "O", 24f, Color.BLACK, 64, 64)
        val inked = (0 until icon.width).flatMap { x -> (0 until icon.height).filter { y -> Color.alpha(icon.getPixel(x, y)) > 0 }.map { y -> x to y } }
        assertTrue(inked.isNotEmpty())
        assertEquals(icon.width / 2f, (inked.minOf { it.first } + inked.maxOf { it.first } + 1) / 2f, icon.width / 16f)
        assertEquals(icon.height / 2f, (inked.minOf { it.second } + inked.maxOf { it.second } + 1) / 2f, icon.height / 16f)
    }

    /** The ticker widget is placed: its refresh and mode buttons take taps (their broadcasts name the widget). */
    @Test
    fun tickerWidgetIsPlacedWithItsButtons() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = manager.createWidget(AppTickerWidget::class.java, R.layout.widget_ticker_layout)
        val shown = manager.getViewFor(widgetId)
        assertTrue(shown.findViewById<View>(R.id.widget_ticker_refresh).hasOnClickListeners())
        assertTrue(shown.findViewById<View>(R.id.widget_ticker_mode).hasOnClickListeners())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
