package com.taldaria.wazirx.kyc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenKycSelfDeclarationAction
import com.taldaria.wazirx.models.action.OpenKycSelfDeclarationHandler
import com.taldaria.wazirx.settings.clickText
import com.taldaria.wazirx.trading.layOut
import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.action.OpenNativeKycAction
import com.taldaria.wazirx.models.action.OpenNativeKycHandler
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity
import com.taldaria.wazirx.views.kyc.docCapture.view.DocumentCaptureActivity
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Job 28: the native KYC journey loads its checkpoints from the workflow; the PAN step's picture is uploaded and checked.
 * The self declaration loads its step from the profile journey and sends the answer.
 */
@RunWith(RobolectricTestRunner::class)
class KycJourneyTest : LocalServerTest() {

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun journeyListsCheckpointsAndThePanPictureIsUploaded() {
        signIn()
        OpenNativeKycAction("individual", "resident", KycWorkflow.KYC, "IN").trigger(Robolectric.buildActivity(Activity::class.java).setup().get())
        Robolectric.buildActivity(OpenNativeKycHandler::class.java, started()).setup()
        var journeyIntent: Intent? = null
        awaitUntil("the journey screen") { journeyIntent = started(); journeyIntent != null }
        assertEquals(KycJourneyActivity::class.java.name, journeyIntent!!.component!!.className)
        assertEquals("resident", journeyIntent!!.getStringExtra("kycSubType"))

        val journey = Robolectric.buildActivity(KycJourneyActivity::class.java, journeyIntent).setup().get()
        awaitUntil("the checkpoints") { (journey.binding.stepsList.adapter?.itemCount ?: 0) == 3 }
        assertEquals(KycWorkflow.KYC.value, server.store.userByEmail("user@example.com").profile["kycWorkflow"])

        journey.binding.nextButton.performClick()
        val captureIntent = shadowOf(journey).nextStartedActivity
        assertEquals(DocumentCaptureActivity::class.java.name, captureIntent.component!!.className)
        val capture = Robolectric.buildActivity(DocumentCaptureActivity::class.java, captureIntent).setup().get()

        // the picture the camera hands on (DocVerificationCallback passes it to the upload screen)
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "pan.jpg")
        picture.outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        capture.startDocImageUpload(picture.path)
        val uploadIntent = shadowOf(capture).nextStartedActivity
        assertEquals(DocImageUploadActivity::class.java.name, uploadIntent.component!!.className)
        val upload = Robolectric.buildActivity(DocImageUploadActivity::class.java, uploadIntent).setup().get()
        upload.binding.nextButton.performClick()
        // the screen shows the full bar for a moment (500 ms) before it hands back the checked document
        awaitUntil("the checked upload") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); upload.isFinishing }
        val result = shadowOf(upload).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(upload).resultCode)
        assertEquals("doc-1", (result.getSerializableExtra("image_id_map") as Map<*, *>)["id_document[pan_front_image]"])
        assertEquals("Test User", (result.getSerializableExtra("data_upload_map") as Map<*, *>)["id_document[name]"])

        // back on the journey the PAN checkpoint is done and the next one pending
        shadowOf(capture).receiveResult(uploadIntent, Activity.RESULT_OK, result)
        assertTrue(capture.isFinishing)
        shadowOf(journey).receiveResult(captureIntent, Activity.RESULT_OK, shadowOf(capture).resultIntent)
        assertEquals("aadhaar", journey.getFirstPendingStep()?.key)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun selfDeclarationLoadsItsStepAndSendsTheAnswer() {
        @Suppress("UNCHECKED_CAST")
        val stages = server.store.userByEmail("user@example.com").profile["verification_stages"] as List<MutableMap<String, Any?>>
        val kyc = stages.first { it["type"] == "kyc" }
        kyc["isSelfDeclarationDone"] = false
        signIn()
        OpenKycSelfDeclarationAction(false).trigger(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(OpenKycSelfDeclarationHandler::class.java, started()).setup()
        val screenIntent = started()!!
        assertEquals(KycSelfDeclarationActivity::class.java.name, screenIntent.component!!.className)
        val screen = Robolectric.buildActivity(KycSelfDeclarationActivity::class.java, screenIntent).setup().get()

        var stepIntent: Intent? = null
        awaitUntil("the declaration step") {
            stepIntent = generateSequence { shadowOf(screen).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == DeclarationStepActivity::class.java.name } ?: stepIntent
            stepIntent != null
        }
        assertTrue(stepIntent!!.getStringExtra("total_steps")!!.contains("occupation"))
        val step = Robolectric.buildActivity(DeclarationStepActivity::class.java, stepIntent).setup().get()
        assertTrue(show(step, "self-declaration-step").contains("Student"))
        layOut(step.bindings.optionsList)
        clickText(step.bindings.optionsList, "Self-employed")
        step.bindings.confirmButton.performClick()
        assertTrue(step.isFinishing)

        shadowOf(screen).receiveResult(stepIntent, Activity.RESULT_OK, shadowOf(step).resultIntent)
        awaitUntil("the updated state") { screen.binding.primaryButton.visibility == View.VISIBLE }
        assertTrue(show(screen, "self-declaration").contains(screen.getString(R.string.settings_self_declaration_updated_title)))
        assertEquals(true, kyc["isSelfDeclarationDone"])
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
