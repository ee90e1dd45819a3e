/*
 * Puts the seeded user at KYC level 2 in the server store, then drives the level 3 loading screen,
 * which starts a passport capture step. The test writes a small JPEG, passes it through the
 * document upload screen, and hands each result outward by hand with RESULT_OK: from upload to
 * capture, then from capture to loading. The selfie step follows the same chain, after which the
 * server profile must show level 3 in review with both upload ids. Last, a newly built KYC levels
 * screen must show Grand Master as pending.
 */
package com.taldaria.wazirx.kyc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity
import com.taldaria.wazirx.views.kyc.docCapture.view.DocumentCaptureActivity
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.FaceCaptureActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity
import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity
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
 * KYC level 3 (Grand Master): the loading screen loads the level 3 journey, opens its missing documents one by
 * one and submits them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GrandMasterTest : LocalServerTest() {

    @Test
    fun levelThreeJourneyOpensEachMissingDocumentStep() {
        server.store.userByEmail("user@example.com").profile["kycLevel"] = 2
        // level 2 is done in the profile's kyc stage too, as its submission marks it (members/me)
        @Suppress("UNCHECKED_CAST")
        (((server.store.userByEmail("user@example.com").profile["verification_stages"] as List<*>).last() as Map<*, *>)["levels"] as MutableList<Any>)
            .add(mapOf("level" to "L2", "name" to "Video verification", "status" to "verified"))
        signIn()
        // as the KYC levels list opens it (ClickHandler2, level 3)
        val intent = Intent(RuntimeEnvironment.getApplication(), GrandMasterLoadingActivity::class.java)
            .putExtra("countryCode", "IN").putExtra("kycType", "individual")
        val loading = Robolectric.buildActivity(GrandMasterLoadingActivity::class.java, intent).setup().get()
        var step: Intent? = null
        awaitUntil("the first level 3 step") {
            // Each poll takes the next started intent, keeping the last one seen when the queue is
            // empty, until that intent is for the document capture screen.
            step = shadowOf(loading).nextStartedActivity ?: step
            step?.component?.className == DocumentCaptureActivity::class.java.name
        }
        // The step's "total_steps" extra is a string that must mention passport.
        assertTrue(step!!.getStringExtra("total_steps")!!.contains("passport"))
        val capture = Robolectric.buildActivity(DocumentCaptureActivity::class.java, step).setup().get()

        // the passport picture is checked on the upload screen; with its checkpoint done the selfie step opens
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "passport.jpg")
        // A blank 64 by 40 bitmap is written as JPEG at quality 90, so the upload screens get a
        // real, readable file.
        picture.outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        capture.startDocImageUpload(picture.path)
        val uploadIntent = shadowOf(capture).nextStartedActivity
        val upload = Robolectric.buildActivity(DocImageUploadActivity::class.java, uploadIntent).setup().get()
        upload.binding.nextButton.performClick()
        // Each poll advances the main looper by 100 ms so delayed work runs, until the upload
        // screen finishes.
        awaitUntil("the checked upload") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); upload.isFinishing }
        // RESULT_OK is passed instead of the screen's own code; capture gets the upload's result
        // first, then loading gets capture's result under the original step intent.
        shadowOf(capture).receiveResult(uploadIntent, Activity.RESULT_OK, shadowOf(upload).resultIntent)
        shadowOf(loading).receiveResult(step, Activity.RESULT_OK, shadowOf(capture).resultIntent)
        var selfieStep: Intent? = null
        awaitUntil("the selfie step") {
            selfieStep = shadowOf(loading).nextStartedActivity ?: selfieStep
            selfieStep?.component?.className == FaceCaptureActivity::class.java.name
        }

        // the selfie the camera hands on is checked on its upload screen; with every document in, they are submitted
        val face = Robolectric.buildActivity(FaceCaptureActivity::class.java, selfieStep).setup().get()
        // The same picture file serves as the selfie.
        face.openSelfieUpload(picture.path, false)
        val selfieIntent = shadowOf(face).nextStartedActivity
        val selfie = Robolectric.buildActivity(SelfieImageUploadActivity::class.java, selfieIntent).setup().get()
        selfie.binding.nextButton.performClick()
        awaitUntil("the checked selfie") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); selfie.isFinishing }
        shadowOf(face).receiveResult(selfieIntent, Activity.RESULT_OK, shadowOf(selfie).resultIntent)
        shadowOf(loading).receiveResult(selfieStep, Activity.RESULT_OK, shadowOf(face).resultIntent)
        assertTrue(show(loading, "kyc-level3-submitting").contains("Submitting"))
        // Polls the server store until the profile's kycL3Status reads "in_review".
        awaitUntil("the level 3 submission") { server.store.userByEmail("user@example.com").profile["kycL3Status"] == "in_review" }
        val fields = server.store.userByEmail("user@example.com").profile["kycL3Fields"] as Map<*, *>
        // The two uploads are expected under doc-1 and doc-2, passport first and selfie second.
        assertEquals("doc-1", fields["id_document[passport_front_image]"])
        assertEquals("doc-2", fields["id_document[selfie_image]"])

        // the KYC levels screen, opened again, reads the profile anew: level 3 is under review, not to verify again
        val levels = Robolectric.buildActivity(KycMultiLevelTabActivity::class.java, Intent()
            .putExtra("countryCode", "IN").putExtra("kycType", "individual")).setup().get()
        // Waits for the list, the user's KYC and a current level of 2; a level 3 under review
        // leaves the current level at 2.
        awaitUntil("the levels") { levels.binding.listView.adapter != null && levels.userKyc != null && levels.currentLevel == 2 }
        val texts = show(levels, "kyc-level3-pending")
        // If the check fails, the shown texts serve as its message.
        assertTrue(texts.toString(), "Grand Master" in texts && "Pending" in texts && "Verify now" !in texts)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
