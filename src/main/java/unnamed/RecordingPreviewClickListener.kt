package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.views.video.view.VideoRecordingPlayActivity

/**
 * The recording preview's clicks, by kind: 0 back (the recording screen closes without a video), 1 done (the
 * recording screen returns the video's file path as "video_uri"), 2 record again (the capture screen takes the
 * preview's place, with the script), 3 play (the play screen plays the recording).
 */
class RecordingPreviewClickListener(@JvmField val fragment: RecordingPreviewFragment, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val videoUri = fragment.videoUri ?: return
        when (kind) {
            0 -> fragment.recordingActivity?.finish()
            1 -> fragment.recordingActivity?.run {
                setResult(Activity.RESULT_OK, Intent().putExtra("video_uri", FilePathResolver.getPathFromUri(this, videoUri)))
                finish()
            }
            2 -> {
                val capture = VideoCaptureFragment().apply {
                    arguments = Bundle().apply { putSerializable("param_teleprompter_script", fragment.teleprompterScript) }
                }
                fragment.parentFragmentManager.beginTransaction()
                    .replace(fragment.id, capture, "fragment_capture")
                    .commitAllowingStateLoss()
            }
            else -> fragment.startActivity(
                Intent(fragment.requireContext(), VideoRecordingPlayActivity::class.java).putExtra("video_uri", videoUri.toString())
            )
        }
    }
}
