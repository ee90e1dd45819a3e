package com.taldaria.wazirx.kyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.models.action.OpenVideoTeleprompterAction
import com.taldaria.wazirx.models.action.OpenVideoTeleprompterHandler
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.views.video.view.instruction.VideoRecordingInstructionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity

/** Job 29: KYC level 2: the landing screen opens the level 2 session page; the video KYC action opens its instructions. */
@RunWith(RobolectricTestRunner::class)
class KycLevel2Test : LocalServerTest() {

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun landingOpensTheLevel2SessionPage() {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // as the KYC levels list opens it (ClickHandler2, level 2)
        val landing = Robolectric.buildActivity(KycLevel2LandingActivity::class.java).setup().get()
        var page: Intent? = null
        awaitUntil("the session page") { page = started(); page?.component?.className == AuthenticatedWebViewActivity::class.java.name }
        assertEquals(AuthenticatedWebViewActivity::class.java.name, page!!.component!!.className)
        assertTrue(page!!.getStringExtra("web_view_url")!!.contains("/kyc/level2?session="))
        assertTrue(landing.isFinishing)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun videoKycActionOpensTheInstructions() {
        signIn()
        OpenVideoTeleprompterAction(true, "I am applying for KYC level 2").trigger(Robolectric.buildActivity(Activity::class.java).setup().get())
        Robolectric.buildActivity(OpenVideoTeleprompterHandler::class.java, started()).setup()
        var next: Intent? = null
        awaitUntil("the instructions") { next = started(); next != null }
        assertEquals(VideoRecordingInstructionActivity::class.java.name, next!!.component!!.className)
        Robolectric.buildActivity(VideoRecordingInstructionActivity::class.java, next).setup()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
