/*
 * Drives the KYC level 1 screens end to end under Robolectric against the local test server. Each
 * test seeds or keeps the server's user profile and signs in. It then walks the screens by
 * building each activity from the intent the previous one started, read off the application's
 * queue of started activities. Lists get a fixed-size layout pass so their rows exist to be
 * clicked and inspected. The countryCode and kycType extras are checked at the hand-offs, and each
 * test ends by asserting that no crash was recorded.
 */
package com.taldaria.wazirx.kyc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenUserVerificationAction
import com.taldaria.wazirx.models.action.OpenUserVerificationHandler
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycType.CountryKycTypeActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycSubType.CountryKycSubTypeActivity
import com.taldaria.wazirx.views.login.VerifyKycActivity
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.views.login.OTPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.GsonUtils

/** KYC level 1 entry: a user without KYC picks the country and the KYC type and reaches the KYC levels screen, whose
 * levels come from the server and whose verify button opens the KYC journey. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KycLevel1Test : LocalServerTest() {

    /**
     * Pops the next intent from the application's started-activity queue, or gives null when none
     * is queued. Each call consumes one, so a test must keep the result rather than call this
     * twice for the same screen.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun row(list: RecyclerView, position: Int): View {
        // Measures and lays the list out at exactly 1080 by 1920 so it binds its visible rows.
        // Without this pass no view holder exists yet and the !! below throws. Only rows that fit
        // in that height can be fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        row(list, position).performClick()
    }

    /** Signs in a user whose profile has no KYC yet, opens the user verification action and returns the country screen. */
    private fun countryScreen(): CountryActivity {
        // A KYC stage that is neither verified nor mandatory and has no levels sends the
        // verification action to the country picker. The mandatory case goes to the web screen
        // instead (see requiredKycOpensTheWebVerification).
        server.store.userByEmail("user@example.com").profile["verification_stages"] =
            listOf(mapOf("type" to "kyc", "isVerified" to false, "isMandatory" to false, "levels" to emptyList<Any>()))
        signIn()
        // The action is fired from a bare activity, and the handler it starts is built from the
        // queued intent, as the app would start it.
        OpenUserVerificationAction().trigger(Robolectric.buildActivity(Activity::class.java).setup().get())
        Robolectric.buildActivity(OpenUserVerificationHandler::class.java, started()).setup()
        var next: Intent? = null
        // The lambda stores each popped intent in next and passes once one arrives, so afterwards
        // next holds the country screen's intent.
        awaitUntil("the country screen") { next = started(); next != null }
        assertEquals(CountryActivity::class.java.name, next!!.component!!.className)
        val countries = Robolectric.buildActivity(CountryActivity::class.java, next).setup().get()
        // Two rows are expected: the tests pick row 0 for a supported country and row 1 for one
        // without KYC.
        awaitUntil("the country list") { (countries.binding.listView.adapter?.itemCount ?: 0) == 2 }
        return countries
    }

    @Test
    fun newUserPicksCountryAndTypeAndReachesKycLevels() {
        val countries = countryScreen()
        // Row 0 is the country that yields countryCode IN in the extras checked below.
        clickRow(countries.binding.listView, 0)
        countries.binding.nextButton.performClick()
        val typeIntent = started()!!
        assertEquals(CountryKycTypeActivity::class.java.name, typeIntent.component!!.className)

        val types = Robolectric.buildActivity(CountryKycTypeActivity::class.java, typeIntent).setup().get()
        assertTrue(show(types, "kyc-type").containsAll(listOf("Individual", "Corporate")))
        assertWordedOnScreen(types.binding.nextButton)
        // Next stays disabled until a type row is picked.
        assertTrue(!types.binding.nextButton.isEnabled)
        clickRow(types.binding.kycTypeList, 0)
        assertTrue(types.binding.nextButton.isEnabled)
        // the picked row is marked: its background is drawn apart from the other row's
        assertTrue(row(types.binding.kycTypeList, 0).background?.current?.constantState != row(types.binding.kycTypeList, 1).background?.current?.constantState)
        show(types, "kyc-type-picked")
        // Next carries the picked country and the type's lowercase key, not its label, and closes
        // the type screen.
        types.binding.nextButton.performClick()
        val levels = started()!!
        assertEquals(KycMultiLevelTabActivity::class.java.name, levels.component!!.className)
        assertEquals("IN", levels.getStringExtra("countryCode"))
        assertEquals("individual", levels.getStringExtra("kycType"))
        assertTrue(types.isFinishing)

        val tabs = Robolectric.buildActivity(KycMultiLevelTabActivity::class.java, levels).setup().get()
        // The adapter is only set once the levels arrive from the server, so its presence marks
        // the load as done.
        awaitUntil("the levels list") { tabs.binding.listView.adapter != null }
        // the server's three levels become the tabs; the first (not yet verified) is shown with its limits section
        assertEquals(3, (tabs.binding.segmentLayout.getChildAt(0) as ViewGroup).childCount)
        assertEquals(View.VISIBLE, tabs.binding.listView.visibility)
        assertEquals(3, tabs.binding.listView.adapter!!.itemCount)
        // no verified KYC: nothing to update
        assertTrue(!tabs.binding.updateKycButton.isShown)
        show(tabs, "kyc-levels")
        // Row 0 is the first level, not yet verified; its verify button starts the journey with
        // the same country and type.
        val card = row(tabs.binding.listView, 0)
        assertEquals("Basic verification", card.findViewById<TextView>(R.id.item_title).text.toString())
        card.findViewById<View>(R.id.verify_btn).performClick()
        val journey = started()!!
        assertEquals(KycJourneyActivity::class.java.name, journey.component!!.className)
        assertEquals("IN", journey.getStringExtra("countryCode"))
        assertEquals("individual", journey.getStringExtra("kycType"))
        // Comparing with an empty list, rather than checking emptiness, makes a failure print the
        // recorded throwables.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun countryWithoutKycShowsTheUnsupportedState() {
        val countries = countryScreen()
        // Row 1 is the country with no KYC types: the type screen shows its empty state naming the
        // country and hides the bottom container holding Next.
        clickRow(countries.binding.listView, 1)
        countries.binding.nextButton.performClick()
        val types = Robolectric.buildActivity(CountryKycTypeActivity::class.java, started()).setup().get()
        assertTrue(show(types, "kyc-type-unsupported").any { it.contains("United States") })
        assertTrue(types.binding.emptyStateView.isShown)
        assertEquals(View.GONE, types.binding.bottomContainer.visibility)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun corporateTypeGoesThroughItsSubTypes() {
        val countries = countryScreen()
        clickRow(countries.binding.listView, 0)
        countries.binding.nextButton.performClick()
        val types = Robolectric.buildActivity(CountryKycTypeActivity::class.java, started()).setup().get()
        // The second type row, unlike the first, sends Next to the sub-type screen. The sub-type
        // picked there still ends on the levels screen, with kycType corporate.
        clickRow(types.binding.kycTypeList, 1)
        types.binding.nextButton.performClick()
        val subTypes = Robolectric.buildActivity(CountryKycSubTypeActivity::class.java, started()).setup().get()
        assertTrue(show(subTypes, "kyc-subtype").contains("Partnership firm"))
        assertWordedOnScreen(subTypes.binding.nextButton)
        clickRow(subTypes.binding.listView, 1)
        subTypes.binding.nextButton.performClick()
        val levels = started()!!
        assertEquals(KycMultiLevelTabActivity::class.java.name, levels.component!!.className)
        assertEquals("corporate", levels.getStringExtra("kycType"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun requiredKycOpensTheWebVerification() {
        // This is the same unverified stage as countryScreen but mandatory, so the handler opens
        // the web verification screen instead of the country picker.
        server.store.userByEmail("user@example.com").profile["verification_stages"] =
            listOf(mapOf("type" to "kyc", "isVerified" to false, "isMandatory" to true, "levels" to emptyList<Any>()))
        signIn()
        OpenUserVerificationAction().trigger(Robolectric.buildActivity(Activity::class.java).setup().get())
        Robolectric.buildActivity(OpenUserVerificationHandler::class.java, started()).setup()
        var next: Intent? = null
        awaitUntil("the web KYC screen") { next = started(); next != null }
        val web = Robolectric.buildActivity(VerifyKycActivity::class.java, next).setup().get()
        show(web, "kyc-web")
        val page = web.binding3!!.webView
        // the page fills the screen below its titled bar (Robolectric's web view measures itself 0 wide and high)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.layoutParams.height)
        // Four toolbar heights stands in for filling the screen, since the page's own size can't
        // be read.
        assertTrue(page.isShown && web.binding3!!.webViewContainer.height > web.binding3!!.toolbar.height * 4)
        // The page loaded is the server's verification path, as read from the shadow web view.
        assertTrue(shadowOf(page).lastLoadedUrl.contains("/verification"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun verifiedUserGoesStraightToKycLevels() {
        // There is no profile change here: the seed user's stored stage leads the handler past the
        // pickers, straight to the levels screen for IN and individual.
        signIn()
        OpenUserVerificationAction().trigger(Robolectric.buildActivity(Activity::class.java).setup().get())
        Robolectric.buildActivity(OpenUserVerificationHandler::class.java, started()).setup()
        var next: Intent? = null
        awaitUntil("the levels screen") { next = started(); next != null }
        assertEquals(KycMultiLevelTabActivity::class.java.name, next!!.component!!.className)
        assertEquals("IN", next!!.getStringExtra("countryCode"))
        assertEquals("individual", next!!.getStringExtra("kycType"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The seed user (level 1 verified) on the KYC levels screen, once its levels and documents on file are in. */
    private fun verifiedUserLevels(): KycMultiLevelTabActivity {
        signIn()
        // The levels screen is built directly, with the extras the pickers would pass.
        val tabs = Robolectric.buildActivity(KycMultiLevelTabActivity::class.java, Intent()
            .putExtra("countryCode", "IN").putExtra("kycType", "individual")).setup().get()
        // Both loads are awaited, because the tests below use the levels list and the KYC on file
        // together.
        awaitUntil("the levels and the documents on file") { tabs.binding.listView.adapter != null && tabs.userKyc != null }
        // level 1 is verified, so level 2 shows first
        assertEquals(1, tabs.currentLevel)
        return tabs
    }

    @Test
    fun verifiedUserStartsLevelTwo() {
        val tabs = verifiedUserLevels()
        // With level 2 as the current tab, the verify button on row 0 opens the level 2 landing
        // screen.
        val verify = row(tabs.binding.listView, 0).findViewById<View>(R.id.verify_btn)
        assertEquals(View.VISIBLE, verify.visibility)
        verify.performClick()
        assertEquals(KycLevel2LandingActivity::class.java.name, started()!!.component!!.className)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun verifiedUserUpdatesKycAfterTwoFactor() {
        val tabs = verifiedUserLevels()
        // the update button belongs to level 1's tab
        (tabs.binding.segmentLayout.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertEquals(View.VISIBLE, tabs.binding.bottomButtonContainer.visibility)
        // the system bars' insets, given again (a rotation, the keyboard), leave the button above the bottom bar where it was
        val bars = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()
        // Dispatches the same insets three times and records the container's bottom padding after
        // each. If the 48 bottom inset were added on each dispatch, the readings would grow, for
        // example 48, 96, 144, and distinct() would give 3 instead of 1.
        val bottom = (0 until 3).map { ViewCompat.dispatchApplyWindowInsets(tabs.binding.toolbar, bars); tabs.binding.bottomButtonContainer.paddingBottom }
        assertEquals(1, bottom.distinct().size)
        // Updating KYC asks for 2FA first. The OTP screen's intent carries the request as JSON
        // whose code names the pending 2FA on the server.
        tabs.binding.updateKycButton.performClick()
        var otpIntent: Intent? = null
        awaitUntil("the 2FA screen") { otpIntent = started(); otpIntent != null }
        assertEquals(OTPActivity::class.java.name, otpIntent!!.component!!.className)
        val code = GsonUtils.fromJsonMap(otpIntent!!.getStringExtra("2fa_request")!!)!!["code"] as String
        val otp = Robolectric.buildActivity(OTPActivity::class.java, otpIntent).setup().get()
        // The expected OTP is read from the server's pending 2FA for that code, so no real code
        // delivery is needed.
        otp.binding.otpInput.inputEditText!!.setText(server.store.pendingTwoFa(code).otp)
        otp.binding.verifyButton.performClick()
        // The OTP screen finishes once the code is verified; only then is the profile's kycStatus
        // checked.
        awaitUntil("the 2FA code verified") { otp.isFinishing }
        assertEquals("update_pending", server.store.userByEmail("user@example.com").profile["kycStatus"])
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
