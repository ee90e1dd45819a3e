package unnamed

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity

/**
 * Runs once the selfie check passed: hands the uploaded image ids back to the face capture step
 * (request 103, extra "image_id_map"), which adds them to its result and moves on.
 */
class SelfieUploadDoneTask(
    private val activity: SelfieImageUploadActivity,
    private val stepCache: HashMap<String, Any>
) : Runnable {
    override fun run() {
        val data = Intent()
        data.putExtra("image_id_map", stepCache)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
