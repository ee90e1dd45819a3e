package unnamed

import android.media.MediaScannerConnection
import android.net.Uri
import com.taldaria.wazirx.views.video.view.VideoRecordingPlayActivity

/**
 * The media scanner has indexed the recorded video (Android 9 and older scan it before playing):
 * the video recording play screen plays the scanned file's content uri on the UI thread.
 */
class VideoScanPlayCallback(@JvmField val activity: VideoRecordingPlayActivity) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        // A file the scanner could not index has no uri: there is nothing to play.
        if (uri == null) return
        activity.runOnUiThread { activity.playVideo(uri) }
    }
}
