package unnamed

import android.widget.ProgressBar

/** Shows the upload percent on the loading screen's progress bar while the KYC data is sent. */
class GrandMasterUploadProgressListener(private val presenter: GrandMasterLoadingPresenter) : UploadProgressListener {
    override fun onProgress(partIndex: Int, percent: Int) {
        val activity = presenter.getActivity() ?: return
        (activity.binding.progressLayout.progressBar as ProgressBar).progress = percent
    }
}
