package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.views.kyc.inputValidation.view.DocInputValidationActivity

/**
 * Result of the document picker a file field opened: the picked Uri goes out as a local
 * "file_selected" broadcast with the row index the screen noted when the picker opened.
 */
class DocumentPickedCallback(private val activity: DocInputValidationActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val uri = result.data?.data ?: return
        val intent = Intent("file_selected")
        intent.putExtra(FileSelectedReceiver.EXTRA_URI, uri)
        intent.putExtra(FileSelectedReceiver.EXTRA_INDEX, activity.pickerDocumentIndex)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }
}
