/*
 * Checks that the home screen's market tabs include P2P and that its convert row leads to the
 * signed P2P page. Robolectric only records started activities, so `started` picks each recorded
 * intent. The test builds each handler from that intent to run the next step of the chain.
 */
package com.taldaria.wazirx.trading

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkHandler
import com.taldaria.wazirx.models.action.PlaceP2POrderHandler
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The market tabs end with the P2P tab; its convert row opens the signed P2P buy/sell page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class P2PTest : LocalServerTest() {


    /**
     * The tab titles come in after the home screen's loads, so each step waits instead of idling
     * once.
     */
    @Test
    fun p2pTabOpensTheBuyPage() {
        signIn()
        loadDynamicConfigs()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.exchange_tab).performClick()
        awaitUntil("the P2P tab") { home.spotExchangesFragment?.pagerAdapter?.titles?.contains("P2P") == true }
        val tabs = home.spotExchangesFragment!!
        (tabs.binding!!.viewPager as ViewPager).currentItem = tabs.pagerAdapter!!.titles.indexOf("P2P")
        // The pager creates page fragments lazily, so the view only exists once the page has been
        // shown.
        awaitUntil("the P2P page") { tabs.pagerAdapter!!.fragments["P2P"]!!.view != null }
        val steps = tabs.pagerAdapter!!.fragments["P2P"]!!.requireView().findViewById<TextView>(R.id.p2p_steps_title)
        assertEquals(home.getString(R.string.p2p_how_it_works), steps.text.toString())
        show(home, "p2p")
        tabs.pagerAdapter!!.fragments["P2P"]!!.requireView().findViewById<View>(R.id.p2p_home_convert_row).performClick()

        // Each handler is built from the intent its predecessor started: home, then the order
        // handler, then the link handler, and finally the web page's intent.
        val placeHandler = Robolectric.buildActivity(PlaceP2POrderHandler::class.java, started(home, PlaceP2POrderHandler::class.java)).setup().get()
        val linkHandler = Robolectric.buildActivity(OpenAuthenticatedLinkHandler::class.java, started(placeHandler, OpenAuthenticatedLinkHandler::class.java)).setup().get()
        val page = started(linkHandler, AuthenticatedWebViewActivity::class.java)
        val url = page.getStringExtra("web_view_url")!!
        assertTrue(url, url.startsWith("https://exchange.example/p2p/USDT-INR?tab=buy-sell"))
        // The opened URL must carry the P2P buy/sell path and a signature query parameter.
        assertTrue(url, url.contains("signature="))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
