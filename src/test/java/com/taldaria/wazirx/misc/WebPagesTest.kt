/*
 * Opens the signed-in web pages through their actions and checks where they land: the URL the
 * WebView last loaded, the title bar and, for the fee dashboard, where its help button sits. Each
 * test signs in, triggers an action from home, then launches the handler and the web activity it
 * starts, in order. The fee dashboard is tested both from a built action and from a server-shaped
 * map, with and without a title, on a narrow screen. The controls test feeds the shadow WebView a
 * history so the bottom bar can react to a second page. The last test clears session state, and
 * the reports action then goes to authentication instead.
 */
package com.taldaria.wazirx.misc

import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.funds.onScreen
import com.taldaria.wazirx.models.action.AuthenticationHandler
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkAction
import com.taldaria.wazirx.models.action.OpenFeeDashboardAction
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkHandler
import com.taldaria.wazirx.models.action.OpenFeeDashboardHandler
import com.taldaria.wazirx.models.action.OpenReportsAction
import com.taldaria.wazirx.models.action.OpenReportsHandler
import com.taldaria.wazirx.views.fee_model.FeeDashboardActivity
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLocator

/** The signed-in web pages (reports, fee dashboard) open in the app's web screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPagesTest : FlowTest() {

    @Test
    fun reportsOpenInTheSignedInWebScreen() {
        signIn()
        // TRADING becomes the "type=trading" query parameter, with the redirect parameter appended
        // after it, as the expected URL shows.
        OpenReportsAction(OpenReportsAction.ReportType.TRADING).trigger(home())
        launchNext(OpenReportsHandler::class.java)
        val web = launchNext(AuthenticatedWebViewActivity::class.java)
        show(web, "reports")
        assertEquals("https://exchange.example/settings/reports?type=trading&redirectUrl=exchange://",
            shadowOf(web.getWebView()).lastLoadedUrl)
        // The binding's title view is cast to TextView to read its text, which must equal the
        // download_reports string resource.
        assertEquals(web.getString(R.string.download_reports), (web.binding.titleView as TextView).text.toString())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun feeDashboardOpensItsOwnScreenWithItsHelpLink() {
        signIn()
        OpenFeeDashboardAction().trigger(home())
        launchNext(OpenFeeDashboardHandler::class.java)
        val dashboard = launchNext(FeeDashboardActivity::class.java)
        // The fee dashboard loads in its own activity rather than the general authenticated web
        // screen, and from another host.
        assertEquals("https://app.example/fee-models?redirectUrl=exchange://", shadowOf(dashboard.getWebView()).lastLoadedUrl)
        // its help button stands in the title bar, whose one ✕ closes the page
        val help = android.graphics.Rect().also { dashboard.binding2!!.root.getGlobalVisibleRect(it) }
        // Global visible rects put both views in window coordinates, so containment checks that
        // the help button is drawn inside the top bar.
        val bar = android.graphics.Rect().also { dashboard.binding.topBar.getGlobalVisibleRect(it) }
        // show yields the screen's texts, and exactly one of them may be the close icon string.
        assertTrue(bar.contains(help) && show(dashboard, "fee_dashboard").count { it == dashboard.getString(R.string.icon_close) } == 1)
        // its help button shows its icon and word
        assertTrue(dashboard.binding2!!.let { listOf(it.helpIcon, it.helpLabel) }.all { it.isShown && it.text.isNotBlank() })
        // Tapping the help button runs a link action; the authenticated-link handler then opens
        // the FAQ page in the general web screen.
        dashboard.binding2!!.root.performClick()
        launchNext(OpenAuthenticatedLinkHandler::class.java)
        val faq = launchNext(AuthenticatedWebViewActivity::class.java)
        assertEquals("https://exchange.example/fee-models/faqs?redirectUrl=exchange://", shadowOf(faq.getWebView()).lastLoadedUrl)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A server's fee dashboard action shows its title on the page, on a narrow screen ended with "…" before the help; one without a title keeps the default. */
    @Test
    @Config(qualifiers = "w320dp")
    fun feeDashboardFromTheServerShowsItsTitle() {
        signIn()
        // Each pair is a title and a screenshot name, with null standing for a server action
        // without a title; the "urlTitle" key is added only when a title is given.
        listOf("ExampleExchange ZERO fee plan" to "fee_dashboard_server_title", null to "fee_dashboard_default_title").forEach { (title, png) ->
            BaseAction.parseAction(mapOf("type" to "OpenFeeDashboard") + (title?.let { mapOf("urlTitle" to it) } ?: emptyMap()))!!.trigger(home())
            launchNext(OpenFeeDashboardHandler::class.java)
            val dashboard = launchNext(FeeDashboardActivity::class.java)
            // With no server title, the screen must show the default title string resource
            // instead.
            val shown = title ?: dashboard.getString(R.string.wazirx_zero_title)
            val titleView = dashboard.binding.titleView as TextView
            assertTrue(show(dashboard, png).contains(shown) && titleView.text.toString() == shown)
            val (titleAt, help) = listOf(titleView, dashboard.binding2!!.root).map { android.graphics.Rect().also { r -> it.getGlobalVisibleRect(r) } }
            assertTrue(titleAt.right <= help.left && (title == null || titleView.layout.getEllipsisCount(0) > 0))
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A page opened with its controls (as a page's or a push's action asks) shows the bottom bar, each button with its symbol or word; the bar follows the pages. */
    @Test
    fun pageOpenedWithItsControlsShowsTheBottomBar() {
        signIn()
        // All four controls are switched on, with back-and-forward navigation, before the action
        // is triggered.
        OpenAuthenticatedLinkAction("https://exchange.example/account").apply {
            accessoryControls = OpenAuthenticatedLinkAction.AccessoryControls().apply {
                navigationControlType = OpenAuthenticatedLinkAction.AccessoryControls.NavigationControlType.BackAndForward
                showReload = true
                showShare = true
                showOpenExternalBrowser = true
            }
        }.trigger(home())
        launchNext(OpenAuthenticatedLinkHandler::class.java)
        val web = launchNext(AuthenticatedWebViewActivity::class.java)
        // a second page finishes: the bar follows it (back to the first page, reload)
        val page = shadowOf(web.getWebView())
        // Two entries are pushed into the shadow history and onPageFinished is called by hand,
        // standing for a move to the second page without loading anything.
        listOf("https://exchange.example/account", "https://exchange.example/account/orders").forEach { page.pushEntryToHistory(it) }
        page.webViewClient.onPageFinished(web.getWebView(), "https://exchange.example/account/orders")
        show(web, "web_page_controls")
        val buttons = listOf(R.id.navigation_back, R.id.navigation_forward, R.id.navigation_reload, R.id.navigation_share, R.id.navigation_external)
        // Each of the five buttons must be on screen and carry non-blank text, whether a symbol or
        // a word.
        assertTrue(buttons.all { web.findViewById<TextView>(it).let { button -> onScreen(button) && button.text.isNotBlank() } })
        // Only back and reload must be enabled: with the second page current, back has a page to
        // return to, and forward is not checked.
        assertTrue(listOf(R.id.navigation_back, R.id.navigation_reload).all { web.findViewById<TextView>(it).isEnabled })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun signedOutReportsAskForTheLoginFirst() {
        ServiceLocator.get().clearAllSessionState() // the session object outlives a test that signed in
        // The report type may be null; with no session the reports handler passes on to the
        // authentication handler launched next.
        OpenReportsAction(null).trigger(home())
        launchNext(OpenReportsHandler::class.java)
        launchNext(AuthenticationHandler::class.java)
    }
}
