/*
 * Runs when a document upload fails: DocReviewPresenter passes it as both error callbacks of
 * ImageUploadRequest, and DocUploadResultHandler calls it with a PopupState for a body it cannot
 * read.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity

/** The document upload failed: the error is shown, the screen goes back to review, the progress hides. */
class DocUploadErrorHandler(private val target: DocReviewPresenter) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        val presenter = target
        val view = presenter.view() as UploadViewContract?
        if (view != null) {
            val activity = view as DocImageUploadActivity
            // An error of any other type shows no message, though the screen still goes back to
            // REVIEW.
            when (error) {
                is ApiError -> activity.showWebServiceError(error)
                is PopupState -> activity.showWebServiceError(error)
            }
            activity.setUiState(BaseImageUploadActivity.ReviewStatus.REVIEW)
        }
        // The view is read again, and when none is attached the progress is left as it is.
        val currentView = presenter.view() as UploadViewContract?
        if (currentView != null) {
            ((currentView as DocImageUploadActivity).binding.progressbarView.progressContainer as ConstraintLayout)
                .setVisibility(View.GONE)
        }
    }
}
