/*
 * Keeps the document Uri picked on the address verification consent screen and switches its third
 * step from in progress to done. It replaces the status text, shows the done mark, and stops then
 * hides the progress view. A non-OK result, a missing intent or a missing Uri leaves the screen
 * untouched, so the step keeps showing progress.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity

/**
 * Result of the address verification consent's document pick: a RESULT_OK result carrying a Uri
 * keeps it and marks step 3 done.
 */
class AddressConsentResultCallback(private val target: AddressVerificationConsentActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val resultIntent: Intent? = activityResult.data
            if (resultIntent != null) {
                val uri: Uri? = resultIntent.data
                if (uri != null) {
                    target.uri = uri
                    val s = target.getString(R.string.address_verification_consent_step_3_completed)
                    target.binding.stepThreeStatus.text = s
                    target.binding.stepThreeDone.visibility = View.VISIBLE
                    // The animation is cleared before the view is hidden, so the progress
                    // indicator stops animating rather than only being hidden.
                    target.binding.stepThreeProgress.clearAnimation()
                    target.binding.stepThreeProgress.visibility = View.GONE
                }
            }
        }
    }
}
