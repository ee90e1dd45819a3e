package unnamed

import android.view.View
import com.taldaria.wazirx.views.utility.VideoPlayerActivity

/**
 * The video player's close button: the player is released before finish, so it is freed without
 * waiting for the activity to be torn down.
 */
class VideoPlayerCloseListener(@JvmField val activity: VideoPlayerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.releasePlayer()
        activity.finish()
    }
}
