package unnamed

import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity

/**
 * Shown when the uploaded document images need review: sets the screen's review state, shows the
 * reasons and tracks the processed document.
 */
class DocNeedsReviewTask(private val receiver: DocImageUploadActivity, private val argument: List<*>) : Runnable {
    override fun run() {

        // Copy arguments
        val activity = receiver
        @Suppress("UNCHECKED_CAST")
        val arrayList = argument as ArrayList<String>
        // The review state is set before tracking, so the UI updates even if tracking does
        // nothing.
        activity.setUiState(BaseImageUploadActivity.ReviewStatus.NEEDS_REVIEW)
        val updateMessage = activity.updateMessage(arrayList)

        // Send event
        (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackKycDocumentProcessed(
            activity.properties?.label,
            BaseImageUploadActivity.ReviewStatus.NEEDS_REVIEW.value,
            updateMessage
        )
    }
}
