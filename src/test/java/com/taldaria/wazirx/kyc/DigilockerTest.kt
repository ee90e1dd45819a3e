/*
 * Opens the KYC journey for an Indian individual, waits for its five checkpoints and taps the
 * third, then builds the third-party verification screen from the intent that tap started. It
 * submits a five-character PAN and expects the field's own error, no dialog and no crash.
 */
package com.taldaria.wazirx.kyc

import android.content.Intent
import android.os.Looper
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.trading.layOut
import com.taldaria.wazirx.trading.started
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The journey's DigiLocker checkpoint refuses a PAN that breaks its rules on the field (the checkpoint's way
 * through the consent page to the shared details is followed in KycJourneyTest).
 */
@RunWith(RobolectricTestRunner::class)
class DigilockerTest : LocalServerTest() {

    @Test
    fun invalidPanIsRefusedOnTheField() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), KycJourneyActivity::class.java)
            .putExtra("countryCode", "IN").putExtra("kycType", "individual")
        val journey = Robolectric.buildActivity(KycJourneyActivity::class.java, intent).setup().get()
        // Waits for exactly five rows; position 2 below is the third.
        awaitUntil("the checkpoints") { (journey.binding.stepsList.adapter?.itemCount ?: 0) == 5 }
        // Without layout the list has no holders, and the !! below throws.
        layOut(journey.binding.stepsList)
        journey.binding.stepsList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val verify = Robolectric.buildActivity(VerifyThirdpartyUserActivity::class.java,
            started(RuntimeEnvironment.getApplication(), VerifyThirdpartyUserActivity::class.java)).setup().get()
        verify.binding.inputField.setText("12345")
        verify.binding.nextButton.performClick()
        // Runs the main looper's pending work, so validation has shown its result before the error
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter a valid PAN", verify.binding.inputField.inputLayout.error?.toString())
        // A null latest dialog means no dialog was shown during the test.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
