/*
 * Turns the upload request's body into a KycVerificationResult and acts on the screen through the
 * presenter. The result is stored on the presenter first, so its later calls (storeStates,
 * onNextClicked) read this check. Each status branch derives up to two maps: the read fields via
 * toUploadMap, and one image entry from uuidKey and uuid. It then reaches the
 * DocImageUploadActivity behind the presenter's view, which may be gone by the time the body
 * arrives.
 */
package unnamed

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity.ReviewStatus
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity

/**
 * The server's check of an uploaded document (the body of the upload request, parsed by
 * KycVerificationResult.fromJson). VERIFY (verified) finishes the upload, NEEDS_REVIEW keeps the
 * data and shows the reasons, REJECTED shows the rejection. A body that is no check is an error.
 */
class DocUploadResultHandler(private val target: DocReviewPresenter) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val presenter = target
        // The body must be a String or null; any other type throws here.
        val result = KycVerificationResult.fromJson(arg as String?)
        if (result == null) {
            // A body that yields no check is reported through the same DocUploadErrorHandler that
            // handles request failures.
            val popup = PopupState()
            popup.title = "API response not found"
            DocUploadErrorHandler(presenter).invoke(popup)
            return
        }
        // Set before the status check, so even an unhandled status or a detached view leaves it
        // readable.
        presenter.lastResult = result
        val reasons = result.reasons
        val reasonTexts: ArrayList<String> = ArrayList()
        val map: HashMap<String, String> = HashMap()
        // Any status other than these three returns without touching the screen.
        when (result.status) {
            ReviewStatus.VERIFY -> {
                // Fields with a null value are skipped: {name: "A", dob: null} gives {name: "A"}.
                val uploadMap = presenter.toUploadMap(result)
                val imageKey = result.uuidKey
                // An image entry is added only when both the key and the id are present.
                // A missing either leaves the map empty.
                if (imageKey != null) {
                    val imageUrl = result.uuid
                    if (imageUrl != null) {
                        map[imageKey] = imageUrl
                    }
                }
                val view = presenter.view() as UploadViewContract?
                if (view != null) {
                    (view as DocImageUploadActivity).finishUpload(uploadMap, map)
                }
                // When the view is detached, the result is dropped.
            }
            ReviewStatus.NEEDS_REVIEW -> {
                val uploadMap = presenter.toUploadMap(result)
                for (reason in reasons) {
                    val text = reason.text
                    if (text != null) {
                        reasonTexts.add(text)
                    }
                }
                val imageKey = result.uuidKey
                if (imageKey != null) {
                    val imageUrl = result.uuid
                    if (imageUrl != null) {
                        map[imageKey] = imageUrl
                    }
                }
                val view = presenter.view() as UploadViewContract?
                if (view != null) {
                    val activity = view as DocImageUploadActivity
                    // The field map and the image map are parked on the activity, ready for a
                    // later finish of the step.
                    activity.pageTitles = uploadMap
                    activity.pageBitmaps = map
                    // The bar is shown full at once; the review state and its reasons follow 500
                    // ms later through DocNeedsReviewTask.
                    activity.binding.progressbarView.progressIndicator.progress = 100
                    Handler().postDelayed(DocNeedsReviewTask(activity, reasonTexts), 500L)
                }
            }
            ReviewStatus.REJECTED -> {
                for (reason in reasons) {
                    val text = reason.text
                    if (text != null) {
                        reasonTexts.add(text)
                    }
                }
                val view = presenter.view() as UploadViewContract?
                if (view != null) {
                    val activity = view as DocImageUploadActivity
                    // Unlike NEEDS_REVIEW, the rejection is shown and tracked right away.
                    activity.setUiState(BaseImageUploadActivity.ReviewStatus.REJECTED)
                    val message = activity.updateMessage(reasonTexts)
                    val holder = AnalyticsHolder.instance
                    if (holder != null) {
                        val tracker = holder.tracker as MixpanelTracker?
                        if (tracker != null) {
                            val label: String? = activity.properties?.label
                            tracker.trackKycDocumentProcessed(label, ReviewStatus.REJECTED.value, message)
                        }
                    }
                }
                // The view is read again, and the progress container is hidden only while a screen
                // is still attached.
                val currentView = presenter.view() as UploadViewContract? ?: return
                val root = (currentView as DocImageUploadActivity).binding.progressbarView.progressContainer
                (root as ConstraintLayout).visibility = View.GONE
            }
            else -> return
        }
    }
}
