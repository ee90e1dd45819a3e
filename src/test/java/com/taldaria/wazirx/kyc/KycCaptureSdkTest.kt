/*
 * Grants the camera, opens the KYC journey and presses Next to start document capture, whose own
 * Next starts OpenKycDocVerificationHandler, which in turn starts the SDK's HVDocsActivity. The
 * test taps the SDK's capture button and expects the upload screen's intent to carry a "uri" path
 * to a non-empty file. Robolectric creates none of these screens, so each one is built by hand
 * from the intent that started it.
 */
package com.taldaria.wazirx.kyc

import android.Manifest
import android.content.Intent
import android.view.View
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.models.action.OpenKycDocVerificationHandler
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
import java.io.File

/** The journey's document step captures through the capture SDK (token from the server) and hands the picture to the upload screen. */
@RunWith(RobolectricTestRunner::class)
class KycCaptureSdkTest : LocalServerTest() {

    /**
     * Returns null when nothing is queued; each call removes the intent it returns.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The next start of that screen (other starts, e.g. cache clean-ups, are passed over). */
    private fun startedOf(screen: Class<*>): Intent {
        var found: Intent? = null
        // Each poll takes one intent off the queue, and an intent for another screen is dropped
        // while the wait goes on.
        awaitUntil(screen.simpleName) { found = started()?.takeIf { it.component?.className == screen.name }; found != null }
        return found!!
    }

    @Test
    fun sdkCameraPictureGoesToTheUploadScreen() {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(RuntimeEnvironment.getApplication(), KycJourneyActivity::class.java)
            .putExtra("countryCode", "IN").putExtra("kycType", "individual")
        val journey = Robolectric.buildActivity(KycJourneyActivity::class.java, intent).setup().get()
        awaitUntil("the checkpoints") { (journey.binding.stepsList.adapter?.itemCount ?: 0) == 5 }
        journey.binding.nextButton.performClick()
        val capture = Robolectric.buildActivity(DocumentCaptureActivity::class.java, shadowOf(journey).nextStartedActivity).setup().get()

        capture.binding.contentLayout.nextButton.performClick()
        // The handler is set up only so it can start the SDK screen; its instance is not kept.
        Robolectric.buildActivity(OpenKycDocVerificationHandler::class.java, startedOf(OpenKycDocVerificationHandler::class.java)).setup()
        val sdk = startedOf(HVDocsActivity::class.java)

        val camera = Robolectric.buildActivity(HVDocsActivity::class.java, sdk).setup().get()
        // hvDocCapture is an id from the SDK's own resources.
        camera.findViewById<View>(co.belrabex.hypersnapsdk.R.id.hvDocCapture).performClick()
        val upload = startedOf(DocImageUploadActivity::class.java)
        // The "uri" extra holds a file path, and a non-zero length shows the picture was written.
        assertTrue(File(upload.getStringExtra("uri")!!).length() > 0)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
