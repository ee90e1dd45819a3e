package unnamed

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import com.taldaria.wazirx.views.video.view.VideoRecordingPlayActivity

/**
 * The media scanner has indexed a recorded video (Android 9 and older scan it before playing): the scanned file's
 * content uri is played on the UI thread. kind 0: the video recording play screen; 1: the recording preview.
 */
class MediaScanCallback(@JvmField val target: Any, @JvmField val kind: Int) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        // A file the scanner could not index has no uri: there is nothing to play.
        if (uri == null) return
        when (kind) {
            0 -> {
                val activity = target as VideoRecordingPlayActivity
                activity.runOnUiThread { activity.playVideo(uri) }
            }
            else -> {
                val fragment = target as RecordingPreviewFragment
                (fragment.activity as Activity?)?.runOnUiThread { fragment.playRecording(uri) }
            }
        }
    }
}
