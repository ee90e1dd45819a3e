/*
 * Tests the bridge between a signed-in web page and the app's actions. askFromPage opens the
 * authenticated web screen and calls the page bridge's call method reflectively with an action
 * serialised into the bridge's argument object. It then launches the handler the action starts and
 * waits until script evaluated in the page mentions the callback id. Each test signs in first,
 * then checks either the decoded answer or the app state the action changed. The status-notice
 * test edits the server store between two reads so the refresh has something new to show.
 */
package com.taldaria.wazirx.misc

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.GetApiCacheAction
import com.taldaria.wazirx.models.action.GetApiCacheHandler
import com.taldaria.wazirx.models.action.GetFingerprintAction
import com.taldaria.wazirx.models.action.GetFingerprintHandler
import com.taldaria.wazirx.models.action.GetSessionDataAction
import com.taldaria.wazirx.models.action.GetSessionDataHandler
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkAction
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkHandler
import com.taldaria.wazirx.models.action.UpdateDynamicConfigsAction
import com.taldaria.wazirx.models.action.UpdateDynamicConfigsHandler
import com.taldaria.wazirx.models.action.UpdateStatusInfoHandler
import com.taldaria.wazirx.models.action.UpdateStatusInfosAction
import com.taldaria.wazirx.views.custom.StatusInfoView
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AnalyticsHolder
import unnamed.FingerprintClient
import unnamed.GsonUtils
import unnamed.ServiceLocator
import java.net.URLDecoder

/** A signed-in page asks the app for data through the page bridge and gets the answer back. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest : FlowTest() {

    /** Opens a signed-in page, then calls the bridge as the page's script does; gives the script the app ran in the page. */
    private fun askFromPage(action: Map<String, Any?>, handler: Class<out android.app.Activity>, host: android.app.Activity = home()): String {
        // The URL only has to open the authenticated web screen; the bridge is then read from that
        // screen's WebView.
        OpenAuthenticatedLinkAction("https://exchange.example/account").trigger(host)
        launchNext(OpenAuthenticatedLinkHandler::class.java)
        val page = shadowOf(launchNext(AuthenticatedWebViewActivity::class.java).getWebView())
        // The shadow WebView returns the object registered under "_dsbridge", the name the page's
        // script calls through.
        val bridge = page.getJavascriptInterface("_dsbridge")
        // The method is found by name and its two String parameters and made accessible, so the
        // test can call it as the page's script would without compile-time access to the bridge's
        // class.
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        // The action map is Gson-serialised into "data", and "_dscbstub" names the callback
        // "dscb0"; the answer is later recognised by that same id.
        val args = org.json.JSONObject().put("data", GsonUtils.toJson(action)).put("_dscbstub", "dscb0")
        call.invoke(bridge, "WazirXPortal.performAction", args.toString())
        // The bridge call starts the given handler activity, which must run before any answer
        // reaches the page.
        launchNext(handler)
        // The answer is read only after the last evaluated script contains the callback id; an
        // earlier read would see no answer or a different one.
        assertTrue(awaitTrue { page.lastEvaluatedJavascript?.contains("dscb0") == true })
        // the answer reaches the page as a JSON text inside the bridge's envelope
        return URLDecoder.decode(page.lastEvaluatedJavascript, "UTF-8").replace("\\\"", "\"")
    }

    @Test
    fun pageGetsTheSessionData() {
        signIn()
        val answer = askFromPage(GetSessionDataAction().toAttributes(), GetSessionDataHandler::class.java)
        // The answer must carry the current session's access key verbatim as a JSON string field,
        // so an answer built from another session fails here.
        assertTrue(answer, answer.contains("\"accessKey\":\"" + ServiceLocator.instance.auth!!.accessKey + "\""))
        assertTrue(answer, answer.contains("\"platform\":\"android\""))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun pageRefreshesTheMarketsConfiguration() {
        signIn()
        askFromPage(UpdateDynamicConfigsAction().toAttributes(), UpdateDynamicConfigsHandler::class.java)
        // The refresh is checked through its effect: after the action, the dynamic config must
        // hold an exchange config for the btc/inr pair.
        assertTrue(ServiceLocator.instance.dynamicConfig.getExchangeConfig("btc", "inr") != null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun pageRefreshesTheStatusNotices() {
        signIn()
        val home = home()
        // the start fetched the server's notices: home shows its notice, and its close hides it
        val notice = home.findViewById<StatusInfoView>(R.id.app_status_view)
        // The notice comes from the start's fetch, so the test waits until it is shown before
        // reading its title.
        awaitUntil("the home notice") { notice.isShown }
        assertEquals("Scheduled maintenance", notice.statusInfo?.title)
        // Tapping the notice's action view hides it at once; isShown is then checked without
        // waiting.
        notice.findViewById<View>(R.id.status_info_action_view).performClick()
        assertFalse(notice.isShown)
        // the Exchange tab shows the spot notice; closed, it comes back changed after the server's change and a page's refresh
        home.findViewById<View>(R.id.exchange_tab).performClick()
        // This is a lambda rather than a value, so each call re-reads the fragment's binding and
        // finds the view again if the fragment rebinds.
        val spot = { home.spotExchangesFragment!!.binding!!.statusInfoView }
        awaitUntil("the spot notice") { spot().isShown }
        assertEquals("ETH/USDT trading has resumed", spot().statusInfo?.title)
        spot().findViewById<View>(R.id.status_info_action_view).performClick()
        assertFalse(spot().isShown)
        (server.store.seedSection("statusInfo") as MutableMap<String, Any?>)["spot"] = mapOf("android" to mapOf("id" to "spot-btcusdt-paused",
            "type" to "General", "title" to "BTC/USDT trading is paused", "mode" to "Expanded", "validations" to emptyMap<String, Any>()))
        // Home is passed as the host so the refresh runs over the same home screen whose spot
        // notice is being checked.
        askFromPage(UpdateStatusInfosAction().toAttributes(), UpdateStatusInfoHandler::class.java, home)
        // Both conditions are awaited together: the notice must come back and carry the newly
        // seeded title rather than the earlier one.
        awaitUntil("the changed spot notice") { spot().isShown && spot().statusInfo?.title == "BTC/USDT trading is paused" }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun cacheAskedWithAnotherKeyIsRefused() {
        signIn()
        val answer = askFromPage(GetApiCacheAction(listOf("/api/v2/funds"), "other-key").toAttributes(), GetApiCacheHandler::class.java)
        // A cache request made with a key other than the session's must be answered with the error
        // code 9001.
        assertTrue(answer, answer.contains("\"code\":9001"))
    }

    @Test
    fun pageAsksForTheDeviceFingerprint() {
        signIn()
        // the fingerprint SDK's request rests on its hidden strings: the client's tries (1 + retryCount) all fail
        assertTrue(AnalyticsHolder.instance!!.fingerprintClient is FingerprintClient)
        val answer = askFromPage(GetFingerprintAction().toAttributes(), GetFingerprintHandler::class.java)
        // The failure reaches the page as status "error" with a fixed message, and the run still
        // records no crash.
        assertTrue(answer, answer.contains("\"status\":\"error\""))
        assertTrue(answer, answer.contains("\"message\":\"Unable to capture Fingerprint\""))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
