package unnamed

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity

/**
 * Result of the GSTIN certificate document picker. A picked URI that resolves to a file shows the
 * selected-file row; one that does not resolve clears it and shows the upload button again. A
 * cancelled pick leaves the screen as it is.
 */
class GstinCertificatePickCallback(private val activity: GSTINSettingsActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data?.data ?: return
        val binding = activity.getBinding()
        activity.selectedUri = FilePathResolver.resolve(data)
        if (activity.selectedUri != null) {
            binding.fileNameText.text = activity.getString(R.string.gstin_certificate_selected)
            binding.btnOpenBottomSheet.visibility = View.VISIBLE
            binding.btnUpload.clearAnimation()
            binding.btnUpload.visibility = View.GONE
            return
        }
        binding.fileNameText.text = ""
        binding.btnOpenBottomSheet.clearAnimation()
        binding.btnOpenBottomSheet.visibility = View.GONE
        binding.btnUpload.visibility = View.VISIBLE
    }
}
