/*
 * Checks two preference paths for a signed-in user. On the device preferences screen, the futures
 * auto top-up switch is written into the server's stored profile, and the row chevrons draw as
 * real glyphs. The notification preferences action opens the preferences web page with
 * authentication requested. The server's state and the switch's checked state are each polled
 * until they show the change.
 */
package com.taldaria.wazirx.settings

import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenNotificationPreferenceAction
import com.taldaria.wazirx.models.action.OpenPreferencesAction
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault
import com.taldaria.wazirx.views.settings.DevicePreferenceSettingsActivity
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLocator

/** The device preferences (the futures margin auto top-up kept by the server) and the notification preferences page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicePreferencesTest : LocalServerTest() {

    @Test
    fun autoTopUpSwitchIsKeptByTheServer() {
        signIn()
        // Device settings are fetched and the futures flag is awaited before the screen opens.
        // That way the screen is built after those settings have arrived.
        ServiceLocator.getInstance().fetchDeviceSettings(null, true)
        awaitUntil { ServiceLocator.getInstance().isFuturesFlagEnabled() }
        val screen = next(trigger(OpenPreferencesAction()), DevicePreferenceSettingsActivity::class.java)
        val title = screen.getString(R.string.futures_auto_top_up_title)
        awaitUntil { screen.binding.preferencesList.row(title) != null }
        show(screen, "device_preferences")
        // the rows' chevrons, icon-font code points set in code, draw as glyphs of the icon font (not as empty boxes)
        val chevron = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR.iconString()
        // Collects every TextView under a view, depth first.
        fun texts(view: View): List<TextView> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull(view as? TextView)
        // Picks the first TextView whose whole text is the chevron string.
        val accessory = texts(screen.window.decorView).first { it.text.toString() == chevron }
        // The text's metric-affecting spans are applied to a copy of the view's paint. hasGlyph
        // then checks the chevron against the font the span actually draws with, not the view's
        // default font.
        val paint = TextPaint(accessory.paint)
        (accessory.text as Spanned).getSpans(0, 1, MetricAffectingSpan::class.java).forEach { it.updateDrawState(paint) }
        assertTrue(paint.hasGlyph(chevron))
        screen.binding.preferencesList.switchOf(title).performClick()

        // The lambda reads the profile again on each call. It yields null if there are no
        // userSettings yet.
        val settings = { server.store.userByEmail("user@example.com").profile["userSettings"] as Map<*, *>? }
        // The server's value is awaited first, then the switch's checked state.
        awaitUntil { settings()?.get("futuresAutoTopUp") == true }
        awaitUntil { screen.binding.preferencesList.switchOf(title).isChecked }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun notificationPreferencesOpenTheSignedInPage() {
        signIn()
        val handler = trigger(OpenNotificationPreferenceAction())
        // The handler starts the page for a result, so the intent is read from
        // nextStartedActivityForResult rather than through next.
        val page = shadowOf(handler).nextStartedActivityForResult.intent
        assertEquals(AuthenticatedWebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("web_view_url")!!.contains("/settings/preferences"))
        // The authenticated flag is carried as the string "true", not as a boolean extra.
        assertEquals("true", page.getStringExtra("web_view_authenticated"))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
