/*
 * Drives the app's settings screens against the local server. These are the hub reached from the
 * launcher's home menu, its rows and profile header, a server-built settings menu, the GSTIN
 * submission and the delete-account link. The last test is a full log-out and sign-in cycle on one
 * home screen. Most tests change data in the server's store and then wait for the app to show it
 * with awaitUntil instead of fixed delays. Screens are followed one at a time through next and
 * start, each given the class it must be.
 */
package com.taldaria.wazirx.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenAccountSettingsHandler
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkHandler
import com.taldaria.wazirx.models.action.OpenGSTINSettingsAction
import com.taldaria.wazirx.models.action.OpenGSTINSettingsHandler
import com.taldaria.wazirx.models.action.OpenSecuritySettingsAction
import com.taldaria.wazirx.models.action.OpenSettingsAction
import com.taldaria.wazirx.models.action.OpenTradeSettingsHandler
import com.taldaria.wazirx.models.action.UpdateUserDetailsAction
import com.taldaria.wazirx.views.settings.AccountSettingsActivity
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity
import com.taldaria.wazirx.views.settings.SettingsActivity
import com.taldaria.wazirx.views.settings.SettingsMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.taldaria.wazirx.funds.tap
import com.taldaria.wazirx.funds.type
import com.taldaria.wazirx.login.open
import com.taldaria.wazirx.login.started
import com.taldaria.wazirx.login.startedBy
import com.taldaria.wazirx.models.action.AuthenticationHandler
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.taldaria.wazirx.models.action.OpenSettingsHandler
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.settings.AppLockOptionsActivity
import com.taldaria.wazirx.views.settings.AppearanceSettingsActivity
import com.taldaria.wazirx.views.settings.DevicePreferenceSettingsActivity
import com.taldaria.wazirx.views.settings.LanguageSettingsActivity
import com.taldaria.wazirx.views.settings.PreferredQuoteSettingsActivity
import com.taldaria.wazirx.views.settings.TradeSettingsActivity
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import unnamed.BroadcastUtils
import unnamed.StreamSocketState
import unnamed.ServiceLocator
import unnamed.WebSocketManager
import unnamed.SettingsProfileHolder
import com.taldaria.wazirx.models.VerificationStage
import java.io.File
import java.math.BigDecimal
import java.time.Duration

/**
 * The settings hub (its sections from the app settings, each row opening its screen), a settings menu sent as an
 * action, the account settings with the GSTIN, and the delete-account page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSettingsTest : LocalServerTest() {

    /** The launcher's home screen, its menu tapped: the settings hub, once its sections have come from the server. */
    private fun hubFromTheLauncher(): SettingsActivity {
        val app = RuntimeEnvironment.getApplication()
        // Building HomeActivity with the package's launch intent starts it as the launcher would,
        // and setup brings it to resumed.
        val home = Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        home.binding.menuButton.performClick()
        // The menu tap starts the settings handler, which starts the hub; each next checks the
        // class of what was started.
        val hub = next(next(home, OpenSettingsHandler::class.java), SettingsActivity::class.java)
        // The hub's sections come from the server, so rows can only be found once appSettings is
        // non-null.
        awaitUntil("the app settings") { hub.appSettings != null }
        return hub
    }

    @Test
    fun hubRowsOpenTheirScreens() {
        signIn()
        val hub = hubFromTheLauncher()
        assertTrue(show(hub, "settings").containsAll(listOf("Appearance", "Language")))
        // A linked map keeps insertion order, so rows are clicked in this order; Reports and API
        // keys both lead to the authenticated web screen.
        val screens = linkedMapOf(
            "Appearance" to AppearanceSettingsActivity::class.java, "Language" to LanguageSettingsActivity::class.java,
            "Trade settings" to TradeSettingsActivity::class.java, "Preferred quote currency" to PreferredQuoteSettingsActivity::class.java,
            "Device preferences" to DevicePreferenceSettingsActivity::class.java, "Security" to SecuritySettingsActivity::class.java,
            "App lock" to AppLockOptionsActivity::class.java, "Active devices" to ActiveSessionsActivity::class.java,
            "Customer support" to CustomerSupportActivity::class.java, "Reports" to AuthenticatedWebViewActivity::class.java,
            "API keys" to AuthenticatedWebViewActivity::class.java,
        )
        for ((row, screen) in screens) {
            listOf(hub).clickRow(row)
            // Each row's started intent is taken from the hub's shadow, started and checked
            // against the expected screen, while the hub stays open for the next row.
            next(start(shadowOf(hub).nextStartedActivity), screen)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun signedOutHubOffersSignUp() {
        val hub = hubFromTheLauncher()
        // When signed out, the logout row must be missing; row gives null for text it cannot find.
        assertNull(listOf(hub).row(hub.getString(R.string.logout)))
        clickText(listOf(hub), "Sign up")
        val onBoard = next(start(shadowOf(hub).nextStartedActivity), OnBoardActivity::class.java)
        // The onboarding screen started from the sign-up text must have openSignupOnPresent set.
        assertTrue(onBoard.openSignupOnPresent)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun hubLeadsToAccountSettingsAndTheGstinScreen() {
        signIn()
        val hub = settingsFromLauncher()
        val list = listOf(hub)
        show(hub, "settings")
        // The logout row exists only when signed in, so finding it confirms the signed-in hub; the
        // profile header is the view holder at position 0.
        assertNotNull(list.row(hub.getString(R.string.logout)))
        (list.findViewHolderForAdapterPosition(0) as SettingsProfileHolder).binding.profileContainer.performClick()

        val account = next(next(hub, OpenAccountSettingsHandler::class.java), AccountSettingsActivity::class.java)
        val gstin = account.getString(R.string.gstin)
        // The GSTIN row appears only after the account screen has loaded, so the test waits for it
        // before the screenshot and the click.
        awaitUntil { listOf(account).row(gstin) != null }
        show(account, "account_settings")
        listOf(account).clickRow(gstin)
        val gstinScreen = next(next(account, OpenGSTINSettingsHandler::class.java), GSTINSettingsActivity::class.java)
        // The screenshot waits until the GSTIN input container has turned visible.
        awaitUntil { gstinScreen.getBinding().gstinInputContainer.visibility == View.VISIBLE }
        show(gstinScreen, "gstin")
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun settingsMenuCardTileRunsItsAction() {
        // A tile is a title with a nested action map that names only its type.
        fun tile(title: String, action: String) = mapOf("title" to title, "action" to mapOf("type" to action))
        val card = mapOf("itemType" to "card", "element1" to tile("Appearance", "OpenAppearanceSettings"), "element2" to tile("Trade settings", "OpenTradeSettings"))
        val menu = BaseAction.parseAction(mapOf("type" to "OpenSettingsMenu", "title" to "More", "sections" to listOf(mapOf("items" to listOf(card)))))!!
        // The parsed menu action is triggered and the screen it leads to is checked by class.
        val screen = next(trigger(menu), SettingsMenuActivity::class.java)
        assertEquals("More", screen.binding.titleText.text.toString())
        // a profile update redraws the texts; the submenu keeps the title it was opened with
        BroadcastUtils.sendLocalBroadcast(Intent("user_profile_updated"))
        // The broadcast's receiver runs on the main looper, so the looper is idled before the
        // title is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("More", screen.binding.titleText.text.toString())
        assertNotNull(listOf(screen).row("Appearance"))
        clickText(listOf(screen), "Trade settings")
        // Tapping the tile runs its action, which must start the trade settings handler.
        next(screen, OpenTradeSettingsHandler::class.java)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun updateUserDetailsReloadsTheProfile() {
        signIn()
        // The name is changed only in the server's stored profile; the app sees it after the
        // action reloads the profile.
        server.store.userByEmail("user@example.com").profile["name"] = "Renamed User"
        trigger(UpdateUserDetailsAction())
        awaitUntil { ServiceLocator.getInstance().userProfile?.name == "Renamed User" }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun verifiedBadgeGoesWhenTheKycIsNoLongerVerified() {
        signIn()
        val hub = settingsFromLauncher()
        val list = listOf(hub)
        fun badge(): Int {
            list.row(hub.getString(R.string.logout)) // lays the rows out, binding what changed
            return (list.findViewHolderForAdapterPosition(0) as SettingsProfileHolder).binding.verifiedBadge.visibility
        }
        // With the seeded profile, the badge is visible before anything changes.
        assertEquals(View.VISIBLE, badge())
        // the KYC is declined on the server; the profile's reload redraws the open hub
        @Suppress("UNCHECKED_CAST")
        val kyc = (server.store.userByEmail("user@example.com").profile["verification_stages"] as List<Map<String, Any?>>).first { it["type"] == "kyc" }
        // Only the first KYC level's status is set to "rejected", edited in place in the store's
        // mutable map.
        @Suppress("UNCHECKED_CAST")
        (kyc["levels"] as List<MutableMap<String, Any?>>)[0]["status"] = "rejected"
        trigger(UpdateUserDetailsAction())
        // After the reloaded profile reports REJECTED, the main looper is idled for 200 ms so the
        // open hub can rebind before the badge is read.
        awaitUntil { ServiceLocator.getInstance().userProfile?.kycState == VerificationStage.KycState.REJECTED }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, badge())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun gstinIsSubmittedWithItsCertificate() {
        signIn()
        val screen = next(trigger(OpenGSTINSettingsAction()), GSTINSettingsActivity::class.java)
        val binding = screen.getBinding()
        binding.etEnterNumber.setText("27ABCDE1234F1Z5")
        binding.btnCreate.performClick()
        // Submitting a number without a certificate leaves the store without any gstin entry.
        assertNull(server.store.userByEmail("user@example.com").profile["gstin"])

        binding.btnUpload.performClick()
        // The upload button starts a document picker for a result, and the test answers it with a
        // file URI to a small PDF written in the cache.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val pdf = File(screen.cacheDir, "gstin.pdf").apply { writeText("%PDF-1.4\n") }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        binding.btnCreate.performClick()

        val user = server.store.userByEmail("user@example.com")
        // The submission completes later, so the test waits for the store's gstin map, whose
        // gstinNumber must be the typed number.
        awaitUntil { user.profile["gstin"] != null }
        assertEquals("27ABCDE1234F1Z5", (user.profile["gstin"] as Map<*, *>)["gstinNumber"])
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun deleteAccountOpensTheCloseAccountPage() {
        signIn()
        val security = next(trigger(OpenSecuritySettingsAction()), SecuritySettingsActivity::class.java)
        listOf(security).clickRow(security.getString(R.string.delete_my_account))

        // The link handler's started intent is inspected without launching it: its target class
        // and its web_view_url extra.
        val page = shadowOf(next(security, OpenAuthenticatedLinkHandler::class.java)).nextStartedActivity
        assertEquals(AuthenticatedWebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("web_view_url")!!.contains("/settings/accountSecurity/close-account"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun logOutAndSignInAgainKeepTheHomeScreenLive() {
        server.store.userByEmail("user@example.com").twoFactor = null // no 2FA step at the log-in
        val app = RuntimeEnvironment.getApplication()
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every activity the home screen started by itself, so later lookups see only what
        // the test causes.
        while (shadowOf(app).nextStartedActivity != null) Unit // what the home screen starts by itself
        // the menu's settings hub covers the home screen (paused) until it is closed
        fun hubOverHome(): SettingsActivity {
            // Home is paused after the menu tap to stand for being covered by the hub it opens.
            tap(homeScreen.get().binding.menuButton)
            homeScreen.pause()
            // started() passes over the cache clearing the app starts by itself when its config loads
            start(started(OpenSettingsHandler::class.java))
            return start(started(SettingsActivity::class.java)) as SettingsActivity
        }
        fun backToHome(hub: SettingsActivity) {
            // Finishing the hub and resuming home stand for returning to it; idling lets home's
            // resume work run.
            hub.finish()
            homeScreen.resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun signInThroughTheLogInScreen(step: String) {
            val hub = hubOverHome()
            // Looking the row up first lays out the rows, so the login row exists before the
            // screenshot and the click.
            listOf(hub).row(hub.getString(R.string.login))
            show(hub, "session-settings-$step")
            clickText(listOf(hub), hub.getString(R.string.login))
            // The authentication handler is built from the intent started for it, and the
            // onboarding screen it starts is opened from that.
            val handler = Robolectric.buildActivity(AuthenticationHandler::class.java, started(AuthenticationHandler::class.java)).setup().get()
            val onboarding = open(OnBoardActivity::class.java, startedBy(handler)!!)
            // Drains the hub's remaining started intents so none is taken as a later step.
            while (startedBy(hub) != null) Unit
            tap(onboarding.binding.emailButton)
            val email = open(ContinueWithEmailActivity::class.java, startedBy(onboarding)!!)
            type(email.binding.emailInput.inputEditText, "user@example.com")
            type(email.binding.passwordInput.inputEditText, "Passw0rd!")
            show(email, "session-sign-in-$step")
            tap(email.binding.submitButton)
            // The login screen finishes itself on success; onboarding is then finished by hand and
            // control returns to home.
            awaitUntil("the login") { email.isFinishing }
            onboarding.finish()
            backToHome(hub)
        }
        show(homeScreen.get(), "session-home-first-start")
        signInThroughTheLogInScreen("first")
        show(homeScreen.get(), "session-home-signed-in")
        // home's Futures tab follows a fill on the server (BTC's futures price 62,490 from the seed's book)
        fun shown(view: View): List<String> = if (!view.isShown) emptyList() else (view as? TextView)?.let { listOf(it.text.toString()) }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList()
        // Waits for the text "20x" as the sign that contracts are listed, selects the "usdt" tab,
        // and takes a 0.1 futures fill on the server. It then waits for the expected price in
        // home's visible texts.
        fun futuresPriceFollowsAFill(side: String, price: String, step: String) {
            awaitUntil("the futures contracts listed") { "20x" in shown(homeScreen.get().binding.root) }
            // the tab strip's USDT page, where the contracts' rows show
            val pages = homeScreen.get().futuresFragment!!.binding!!.tabLayout
            (0 until pages.tabCount).map { pages.getTabAt(it)!! }.single { it.text == "usdt" }.view.performClick()
            show(homeScreen.get(), "session-home-futures-$step")
            server.store.takeFutures("btcusdt", side, null, BigDecimal("0.1"))
            // The visible texts are joined so the price can match inside a longer text, such as
            // "62,490" within a row.
            awaitUntil("the fill's price in the Futures tab") { price in shown(homeScreen.get().binding.root).joinToString() }
            show(homeScreen.get(), "session-home-futures-filled-$step")
        }
        // home's Exchange tab: its INR page's ETH/INR row follows a fill on the server (at a price of the seed's book)
        fun inrPriceFollowsAFill(side: String, price: String, shownPrice: String, step: String) {
            tap(homeScreen.get().binding.exchangeTab)
            val pages = { homeScreen.get().spotExchangesFragment!!.binding!!.tabLayout as TabLayout }
            // The tab strip fills after the fragment loads, so the INR tab is awaited by its text,
            // with pages re-read on each check.
            awaitUntil("the INR page") { (0 until pages().tabCount).any { pages().getTabAt(it)!!.text == "inr" } }
            (0 until pages().tabCount).map { pages().getTabAt(it)!! }.single { it.text == "inr" }.view.performClick()
            show(homeScreen.get(), "session-home-exchange-$step")
            // A 0.01 limit order at the given price is placed for the signed-in user; the row must
            // then show the price with grouping and two decimals, so 305000 shows as "305,000.00".
            server.store.placeOrder(server.store.userByEmail("user@example.com"), "ethinr", side, "limit", BigDecimal(price), BigDecimal("0.01"), null)
            awaitUntil("the fill's price in the Exchange tab") { shownPrice in shown(homeScreen.get().binding.root).joinToString() }
            show(homeScreen.get(), "session-home-exchange-filled-$step")
        }
        awaitUntil("the Futures tab") { homeScreen.get().binding.futuresTab.isShown } // the sign-in's device flags bring it
        tap(homeScreen.get().binding.futuresTab)
        // The first pass sells and expects 62,490; the second pass buys and expects 62,610, both
        // from the seed's book.
        futuresPriceFollowsAFill("sell", "62,490", "first")
        inrPriceFollowsAFill("buy", "305000", "305,000.00", "first")

        // log out this device
        val hub = hubOverHome()
        listOf(hub).clickRow(hub.getString(R.string.logout))
        show(ShadowDialog.getLatestDialog(), "session-logout-dialog")
        // The logout row opens a dialog, and its current-device option is clicked by text within
        // the dialog's decor view.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, hub.getString(R.string.logout_current_device))
        // Sign-out counts as done once the hub shows the login row in place of logout.
        awaitUntil("signed out") { listOf(hub).row(hub.getString(R.string.login)) != null }
        backToHome(hub)
        // the public price stream opens again: its Disconnected strip goes from the home screen
        awaitUntil("the price stream back") {
            // Both must hold together: the stream socket is connected and home's socket status
            // dialog has been cleared.
            WebSocketManager.instance?.streamSocket?.connectionState == StreamSocketState.CONNECTED && homeScreen.get().socketStatusDialog == null
        }
        show(homeScreen.get(), "session-home-logged-out")

        signInThroughTheLogInScreen("again")
        // the quote stays as it was, so the home screen is not made again: its bottom bar turns to the signed-in tabs
        awaitUntil("the Futures tab") { homeScreen.get().binding.futuresTab.isShown }
        show(homeScreen.get(), "session-home-signed-in-again")
        // a fill on the server moves BTC's futures price again (62,610 from the seed's book): the Futures tab's row follows it
        tap(homeScreen.get().binding.futuresTab)
        // The second pass runs on the same home screen after log-out and sign-in, so its Futures
        // row must still follow fills.
        futuresPriceFollowsAFill("buy", "62,610", "again")
        // and so does the Exchange tab's INR row, whose pages came back with the tab's new view (304,000 from the seed's book)
        inrPriceFollowsAFill("sell", "304000", "304,000.00", "again")
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
