package unnamed

import android.view.View
import com.taldaria.wazirx.views.mediaShare.MediaShareActivity

/** The share card screen's buttons (bound by MediaShareActivity_ViewBinding): 0 share, 1 download, 2 done. */
class MediaShareClickListener(private val target: MediaShareActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> target.shareClicked()
            1 -> target.downloadClicked()
            else -> target.doneClicked()
        }
    }
}
