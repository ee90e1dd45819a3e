/*
 * Dispatches clicks on the selfie upload screen by actionType: 0 opens customer support, 1
 * retakes, 2 uploads, 3 accepts the current result, and any other value closes the activity. The
 * retake and upload-anyway paths log a KYC post-processing event with the current upload state.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity

class SelfieImageClickListener(
    val activity: SelfieImageUploadActivity,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionType) {
            0 -> {
                OpenCustomerSupportAction(null, null).trigger(activity, null)
            }
            1 -> {
                activity.apply {
                    val uploadState = uploadState
                    // Retakes are not logged while the screen is in REVIEW, but the activity
                    // finishes either way.
                    if (uploadState != BaseImageUploadActivity.ReviewStatus.REVIEW) {
                        (AnalyticsHolder.instance?.tracker as MixpanelTracker?)
                            ?.trackKycPostProcessingAction("Selfie", "Retake", uploadState?.value)
                    }
                    finish()
                }
            }
            2 -> {
                activity.apply {
                    (binding.progressView.progressContainer as ConstraintLayout).visibility = View.VISIBLE
                    (binding.progressView.progressBar as ProgressBar).progress = 15
                    // The progress view is shown at 15 before this check; with no image, only the
                    // retake validation message is added.
                    if (imageUri != null) {
                        applyState(BaseImageUploadActivity.ReviewStatus.VERIFY)
                        presenter?.let {
                            // imageUri is read again into a local so the upload gets a non-null
                            // value. With no presenter, the VERIFY state is still set but no
                            // upload starts. The presenter's onError serves as both failure
                            // callbacks.
                            val path = imageUri
                            if (path != null) {
                                ImageUploadRequest().upload(
                                    path,
                                    "",
                                    BaseImageUploadActivity.DocumentType.SELFIE,
                                    it::onSuccess,
                                    it::onError,
                                    it::onError
                                )
                            }
                        }
                    } else {
                        showValidationError(getString(R.string.retake_image_message))
                    }
                }
            }
            3 -> {
                activity.apply {
                    // Analysis is finished with the cached step before the Upload Anyway event is
                    // logged.
                    finishAnalysis(stepCache)
                    (AnalyticsHolder.instance?.tracker as MixpanelTracker?)
                        ?.trackKycPostProcessingAction("Selfie", "Upload Anyway", uploadState?.value)
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
