package com.taldaria.wazirx.kyc

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.models.action.OpenUserVerificationAction
import com.taldaria.wazirx.models.action.OpenUserVerificationHandler
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycType.CountryKycTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 27: KYC level 1 entry: a user without KYC picks the country and the KYC type and reaches the KYC levels screen. */
@RunWith(RobolectricTestRunner::class)
class KycLevel1Test : LocalServerTest() {

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Signs in a user whose profile has no KYC yet, opens the user verification action and returns the country screen. */
    private fun countryScreen(): CountryActivity {
        server.store.userByEmail("user@example.com").profile["verification_stages"] =
            listOf(mapOf("type" to "kyc", "isVerified" to false, "isMandatory" to false, "levels" to emptyList<Any>()))
        signIn()
        OpenUserVerificationAction().trigger(Robolectric.buildActivity(Activity::class.java).setup().get())
        Robolectric.buildActivity(OpenUserVerificationHandler::class.java, started()).setup()
        var next: Intent? = null
        awaitUntil("the country screen") { next = started(); next != null }
        assertEquals(CountryActivity::class.java.name, next!!.component!!.className)
        val countries = Robolectric.buildActivity(CountryActivity::class.java, next).setup().get()
        awaitUntil("the country list") { (countries.binding.listView.adapter?.itemCount ?: 0) == 2 }
        return countries
    }

    @Test
    fun newUserPicksCountryAndTypeAndReachesKycLevels() {
        val countries = countryScreen()
        clickRow(countries.binding.listView, 0)
        countries.binding.nextButton.performClick()
        val typeIntent = started()!!
        assertEquals(CountryKycTypeActivity::class.java.name, typeIntent.component!!.className)

        val types = Robolectric.buildActivity(CountryKycTypeActivity::class.java, typeIntent).setup().get()
        assertEquals(View.VISIBLE, types.binding.bottomContainer.visibility)
        assertTrue(!types.binding.nextButton.isEnabled)
        clickRow(types.binding.kycTypeList, 0)
        assertTrue(types.binding.nextButton.isEnabled)
        types.binding.nextButton.performClick()
        val levels = started()!!
        assertEquals(KycMultiLevelTabActivity::class.java.name, levels.component!!.className)
        assertEquals("IN", levels.getStringExtra("countryCode"))
        assertEquals("individual", levels.getStringExtra("kycType"))
        assertTrue(types.isFinishing)

        val tabs = Robolectric.buildActivity(KycMultiLevelTabActivity::class.java, levels).setup().get()
        awaitUntil("the profile on the levels screen") { tabs.userProfile != null }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun countryWithoutKycShowsTheUnsupportedState() {
        val countries = countryScreen()
        clickRow(countries.binding.listView, 1)
        countries.binding.nextButton.performClick()
        val types = Robolectric.buildActivity(CountryKycTypeActivity::class.java, started()).setup().get()
        assertEquals(View.VISIBLE, types.binding.emptyStateView.visibility)
        assertEquals(View.GONE, types.binding.bottomContainer.visibility)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun verifiedUserGoesStraightToKycLevels() {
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
}
