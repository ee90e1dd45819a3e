/*
 * Runs the re-KYC flow under Robolectric on the FlowTest helpers against the local server. The
 * user's profile is seeded with a verified, mandatory KYC stage inside an open grace window and
 * with earlier document answers. A deep link is then launched and followed, handler by handler, to
 * the check screen. The check screen shows the details on file and needs an answer before it can
 * submit. The journey then sends the user through the declaration step, whose result is fed back
 * by hand. Submission is confirmed in the server's stored profile and by the under-review dialog.
 */
package com.taldaria.wazirx.kyc

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.taldaria.wazirx.misc.FlowTest
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.action.OpenDeeplinkActionHandler
import com.taldaria.wazirx.models.action.OpenReKycHandler
import com.taldaria.wazirx.views.home.DeepLinkHandlerActivity
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A verified user inside the re-KYC grace period opens the re-KYC link, confirms the details on file are
 * unchanged, makes the declaration again and the re-KYC is submitted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReKycTest : FlowTest() {

    @Test
    fun userInGracePeriodConfirmsDetailsAndSubmitsReKyc() {
        val user = server.store.userByEmail("user@example.com")
        // The stage is verified and mandatory, with a grace window open now and one verified
        // level; these are the conditions under which this test expects the link to lead to
        // re-KYC.
        user.profile["verification_stages"] = listOf(mapOf(
            "type" to "kyc", "kycType" to "individual", "isVerified" to true, "isMandatory" to true,
            "rekycGracePeriodStartDate" to "2020-01-01T00:00:00+0000", "rekycGracePeriodEndDate" to "2099-01-01T00:00:00+0000",
            "levels" to listOf(mapOf("level" to "L1", "name" to "Basic", "status" to "verified"))))
        // the KYC submitted before, whose details the check shows
        user.profile["kycDocument"] = mapOf("id_document[name]" to "Test User", "id_document[pan]" to "ABCDE1234F")
        signIn()
        loadDynamicConfigs()
        // setClass targets the deep link activity explicitly rather than resolving the view
        // intent. The intents it starts then lead through home and the two handlers, in this
        // order.
        launch<DeepLinkHandlerActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/re-kyc"))
            .setClass(org.robolectric.RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity::class.java))
        launch<HomeActivity>(nextStarted())
        launchNext(OpenDeeplinkActionHandler::class.java)
        launchNext(OpenReKycHandler::class.java)

        val check = launchNext(ReKycCheckActivity::class.java)
        // The check screen's content stays hidden until its data loads, hence the wait on its
        // visibility.
        assertTrue(awaitTrue { check.binding.contentLayout.visibility == View.VISIBLE })
        assertEquals("Test User", check.binding.nameValue.text.toString())
        assertEquals("ABCDE1234F", check.binding.panValue.text.toString())
        // details were submitted before: the user says whether they still hold
        assertEquals(View.VISIBLE, check.binding.optionsCard.visibility)
        // Submit stays disabled until the user answers whether the details still hold.
        assertTrue(!check.binding.submitButton.isEnabled)
        check.binding.positiveOption.performClick()
        assertTrue(check.binding.submitButton.isEnabled)
        show(check, "rekyc-check")
        assertTrue(check.binding.submitButton.background is android.graphics.drawable.GradientDrawable && unreadableTexts(check).isEmpty())
        check.binding.submitButton.performClick()
        assertTrue(check.isFinishing)

        val journey = launchNext(ReKycJourneyActivity::class.java)
        // The journey holds a single step here, and by the time it loads, the server's profile
        // records the REKYC workflow.
        assertTrue(awaitTrue { (journey.binding.stepsList.adapter?.itemCount ?: 0) == 1 })
        assertEquals(KycWorkflow.REKYC.value, user.profile["kycWorkflow"])
        journey.binding.nextButton.performClick()
        // The declaration is started from the journey's own shadow. Its result is passed back with
        // receiveResult because Robolectric does not route activity results itself. Afterwards no
        // step is pending and Next reads Submit.
        val declarationIntent = shadowOf(journey).nextStartedActivity
        val declaration = launch<DeclarationStepActivity>(declarationIntent)
        declaration.binding.optionsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        declaration.binding.confirmButton.performClick()
        shadowOf(journey).receiveResult(declarationIntent, shadowOf(declaration).resultCode, shadowOf(declaration).resultIntent)
        assertEquals(null, journey.getFirstPendingStep())
        assertEquals(journey.getString(com.taldaria.wazirx.R.string.submit), journey.binding.nextButton.text.toString())

        journey.binding.nextButton.performClick()
        assertTrue(awaitTrue {
            // Each poll launches every activity started so far until the queue returns null. This
            // lets the screens the submission opens run while the test waits for the profile to
            // read upgrade_requested.
            generateSequence { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach { launch<android.app.Activity>(it) }
            user.profile["kycStatus"] == "upgrade_requested"
        })
        // the first statement's position, as the declaration keeps it
        assertEquals("0.0", (user.profile["kycDocument"] as Map<*, *>)["id_document[pep_declaration]"])
        assertEquals("ABCDE1234F", (user.profile["kycDocument"] as Map<*, *>)["id_document[pan]"]) // the answers join what is on file
        // Idling the main looper runs posted work; the latest dialog is then expected to be the
        // submitted notice, showing the under-review title.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(awaitTrue { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(show(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "rekyc-submitted").contains(journey.getString(com.taldaria.wazirx.R.string.kyc_under_Review_title)))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
