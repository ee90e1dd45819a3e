package unnamed

import android.media.MediaScannerConnection
import android.net.Uri
import com.taldaria.wazirx.views.video.view.VideoRecordingPlayActivity

/**
 * The media scanner has indexed a recorded video (Android 9 and older scan it before showing it); the scanned
 * file's content uri is shown on the UI thread. Kind 0: the play screen plays it; kind 1: the recording preview
 * shows it.
 */
class MediaScanCallback(@JvmField val target: Any, @JvmField val kind: Int) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        // A file the scanner could not index has no uri: there is nothing to show.
        if (uri == null) return
        when (kind) {
            0 -> (target as VideoRecordingPlayActivity).let { it.runOnUiThread { it.playVideo(uri) } }
            else -> (target as RecordingPreviewFragment).let { fragment ->
                fragment.activity?.runOnUiThread { fragment.playRecording(uri) }
            }
        }
    }
}
