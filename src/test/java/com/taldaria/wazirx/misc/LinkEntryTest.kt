/*
 * Drives two web links through the app's screens on the local server, signed in and with the
 * dynamic configs loaded first. The reports link is resolved by the package manager, as a
 * browser's view intent would be. It is then forwarded by the entry screen to the home screen and
 * passed through the handler activities that launchNext steps over, ending on the reports page's
 * URL. The gift link goes straight to the home screen, and the test only waits for its handler to
 * finish.
 */
package com.taldaria.wazirx.misc

import android.content.Intent
import android.net.Uri
import com.taldaria.wazirx.models.action.OpenDeeplinkActionHandler
import com.taldaria.wazirx.models.action.OpenReportsHandler
import com.taldaria.wazirx.views.home.DeepLinkHandlerActivity
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The link entry: a web link opens DeepLinkHandlerActivity, which hands it to HomeActivity, which runs it. */
@RunWith(RobolectricTestRunner::class)
class LinkEntryTest : FlowTest() {

    @Test
    fun reportsLinkOpensTheReportsPage() {
        signIn()
        loadDynamicConfigs()
        // With the browsable category set, only activities whose intent filters accept browsable
        // view intents can match, so resolveActivity must pick DeepLinkHandlerActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/reports?type=gst"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DeepLinkHandlerActivity::class.java.name, target.name)
        // The resolved class is set as the component because launch loads the activity class from
        // intent.component and fails on an intent without one.
        val entry = launch<DeepLinkHandlerActivity>(link.setClassName(target.packageName, target.name))
        val forwarded = nextStarted()
        assertEquals(HomeActivity::class.java.name, forwarded.component?.className)
        assertEquals(link.data, forwarded.data)
        // The entry screen forwards the same link data to the home screen and finishes itself.
        assertEquals(true, entry.isFinishing)
        launch<HomeActivity>(forwarded)
        launchNext(OpenDeeplinkActionHandler::class.java)
        launchNext(OpenReportsHandler::class.java)
        val web = launchNext(AuthenticatedWebViewActivity::class.java)
        // The expected URL is on the settings path, keeps the link's type query and adds a
        // redirectUrl back to the app's scheme.
        assertEquals("https://exchange.example/settings/reports?type=gst&redirectUrl=exchange://",
            shadowOf(web.getWebView()).lastLoadedUrl)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun giftLinkWithAMangledIdIsPassedOver() {
        signIn()
        loadDynamicConfigs()
        // The home screen gets the link directly, without the entry screen; the id mixes digits
        // and letters.
        launch<HomeActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/gifts/receive/12abc"))
            .setClassName(RuntimeEnvironment.getApplication(), HomeActivity::class.java.name))
        val handler = launchNext(OpenDeeplinkActionHandler::class.java)
        assertEquals(true, awaitTrue { handler.isFinishing })
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
