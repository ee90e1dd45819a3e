/*
 * Checks the active devices screen, reached from the security settings or straight from its
 * action. In the first test the server holds a second session for the signed-in user, and the user
 * logs it out through two dialogs, after which the app's own session remains. In the second test
 * the first devices request fails through a wrapped mock server dispatcher. The error view shows
 * the server's title and message, and its retry button loads the list.
 */
package com.taldaria.wazirx.settings

import android.widget.TextView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenActiveSessionsAction
import com.taldaria.wazirx.models.action.OpenActiveSessionsHandler
import com.taldaria.wazirx.models.action.OpenSecuritySettingsAction
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.ServiceLocator

/** The security settings lead to the active devices, where another device's session is logged out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecuritySettingsTest : LocalServerTest() {

    @Test
    fun otherDeviceIsLoggedOutFromActiveDevices() {
        signIn()
        val user = server.store.userByEmail("user@example.com")
        // Opens a second session for the same user on the server. Its access key is used later to
        // check that this session is gone.
        val other = server.store.openSession(user, "web", "Other browser")["access_key"] as String
        val security = next(trigger(OpenSecuritySettingsAction()), SecuritySettingsActivity::class.java)
        show(security, "security_settings")
        listOf(security).clickRow(security.getString(R.string.active_devices))

        // The tapped row starts OpenActiveSessionsHandler, which starts the devices screen.
        val devices = next(next(security, OpenActiveSessionsHandler::class.java), ActiveSessionsActivity::class.java)
        awaitUntil { devices.binding.recyclerView.row("Other browser") != null }
        show(devices, "active_devices")
        clickText(devices.binding.recyclerView, "Other browser")
        // Each step reads the latest dialog at the moment of the call. The first dialog offers to
        // log the session out, and the second confirms the logout.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, devices.getString(R.string.log_out_session))
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, devices.getString(R.string.logout))

        // Only the other session may end. The app must stay logged in, and its own access key must
        // still have a session on the server.
        awaitUntil { server.store.session(other) == null }
        assertTrue(ServiceLocator.getInstance().isLoggedIn())
        assertNotNull(server.store.session(ServiceLocator.getInstance().auth!!.accessKey))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The first load of the devices fails: the screen shows the server's error, and its retry loads the devices. */
    @Test
    fun failedDevicesLoadIsRetriedFromTheErrorView() {
        signIn()
        // The current dispatcher is kept so that every request not failed here is passed on to it.
        val served = server.server.dispatcher
        var failures = 1
        server.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/falcon/api/v1.0/sessions") && failures-- > 0)
                    // The 503 body's title and message are what the error view is expected to
                    // show.
                    MockResponse().setResponseCode(503).setBody("""{"code":5003,"title":"Devices unavailable","message":"Try again in a moment"}""")
                else served.dispatch(request)
        }
        val devices = next(trigger(OpenActiveSessionsAction()), ActiveSessionsActivity::class.java)
        val error = devices.binding.errorView
        awaitUntil("the error") { error.isShown }
        show(devices, "active_devices_error")
        assertEquals("Devices unavailable", error.findViewById<TextView>(R.id.empty_state_title).text.toString())
        assertEquals("Try again in a moment", error.findViewById<TextView>(R.id.empty_state_text).text.toString())

        // The retry request finds the counter spent and reaches the normal dispatcher.
        clickText(error, devices.getString(R.string.retry))
        // The retry must both fill the list and hide the error view.
        awaitUntil("the devices") { devices.binding.recyclerView.row("test") != null && !error.isShown }
        // After the retry the pull-to-refresh spinner must not be left running.
        assertEquals(false, devices.binding.swipeRefreshLayout.isRefreshing)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
