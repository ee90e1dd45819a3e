package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity

/**
 * Ends the document review: the fields read from the document ("data_upload_map") and the uploaded
 * image ids ("image_id_map") go back to the capture screen as RESULT_OK.
 */
class DocUploadDoneTask(
    private val target: HashMap<*, *>,
    private val firstArg: HashMap<*, *>,
    private val secondArg: DocImageUploadActivity
) : Runnable {
    override fun run() {
        val dataUploadMap = this.target
        val imageIdMap = this.firstArg
        val activity = this.secondArg
        val bundle = Bundle()
        bundle.putSerializable("data_upload_map", dataUploadMap)
        bundle.putSerializable("image_id_map", imageIdMap)
        val intent = Intent()
        intent.putExtras(bundle)
        // -1 is Activity.RESULT_OK. Both maps travel as Serializable extras under these
        // keys.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
        return
    }
}
