package com.taldaria.wazirx.kyc

import android.app.Activity
import android.content.Intent
import android.view.View
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.action.OpenNativeKycHandler
import com.taldaria.wazirx.models.action.OpenUserVerificationAction
import com.taldaria.wazirx.models.action.OpenUserVerificationHandler
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 32: a verified user inside the re-KYC grace period is sent to the re-KYC check, then to the re-KYC journey. */
@RunWith(RobolectricTestRunner::class)
class ReKycTest : LocalServerTest() {

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun await(): Intent {
        var next: Intent? = null
        awaitUntil("the next screen") { next = started(); next != null }
        return next!!
    }

    @Test
    fun userInGracePeriodChecksDetailsAndStartsReKyc() {
        server.store.userByEmail("user@example.com").profile["verification_stages"] = listOf(mapOf(
            "type" to "kyc", "kycType" to "individual", "isVerified" to true, "isMandatory" to true,
            "rekycGracePeriodStartDate" to "2020-01-01T00:00:00+0000", "rekycGracePeriodEndDate" to "2099-01-01T00:00:00+0000",
            "levels" to listOf(mapOf("level" to "L1", "name" to "Basic", "status" to "verified"))))
        signIn()
        OpenUserVerificationAction().trigger(Robolectric.buildActivity(Activity::class.java).setup().get())
        Robolectric.buildActivity(OpenUserVerificationHandler::class.java, started()).setup()
        val nativeKyc = await()
        assertEquals(OpenNativeKycHandler::class.java.name, nativeKyc.component!!.className)
        Robolectric.buildActivity(OpenNativeKycHandler::class.java, nativeKyc).setup()
        val checkIntent = await()
        assertEquals(ReKycCheckActivity::class.java.name, checkIntent.component!!.className)

        val check = Robolectric.buildActivity(ReKycCheckActivity::class.java, checkIntent).setup().get()
        awaitUntil("the details on file") { check.binding.contentLayout.visibility == View.VISIBLE }
        assertEquals("Test User", check.binding.nameValue.text.toString())
        // nothing was submitted before: a full re-KYC, no partial-update options
        assertEquals(View.GONE, check.binding.optionsCard.visibility)
        check.binding.submitButton.performClick()
        val journeyIntent = started()!!
        assertEquals(ReKycJourneyActivity::class.java.name, journeyIntent.component!!.className)
        assertTrue(check.isFinishing)

        val journey = Robolectric.buildActivity(ReKycJourneyActivity::class.java, journeyIntent).setup().get()
        awaitUntil("the re-KYC checkpoints") { (journey.binding.stepsList.adapter?.itemCount ?: 0) == 3 }
        assertEquals(KycWorkflow.REKYC.value, server.store.userByEmail("user@example.com").profile["kycWorkflow"])
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
