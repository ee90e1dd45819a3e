package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity

/**
 * Result of a KYC step chain opened by the loading screen. When it finished, its data is stored
 * under the checkpoint's key and the next checkpoint
 * without stored data is opened at its first step; once none is missing, everything is uploaded.
 * A cancelled step closes the loading screen.
 */
class KycActivityResultCallback(private val activity: GrandMasterLoadingActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            activity.finish()
            return
        }
        // The finished checkpoint's data ("data": the steps' upload payload as JSON, read as the journey reads
        // it) is stored under its key, so findMissingDocument moves on to the next checkpoint.
        val finished = activity.missingDocument
        val finishedKey = finished?.key
        if (finishedKey != null) {
            val session = ServiceLocator.getInstance()
            result.data?.getStringExtra("data")?.let { GsonUtils.fromJsonMap(it) }?.let { WebRequestUtils.parseRequest(it) }
                ?.secondary?.forEach { (key, value) -> if (value != null) session.mSessionCache[key] = value }
            session.storeSessionCache(finishedKey)
        }
        val missing = activity.findMissingDocument()
        activity.missingDocument = missing
        if (missing == null) {
            activity.submitDocuments()
            return
        }
        val steps = missing.steps ?: return
        // Same start as for the first missing checkpoint: step 0, all steps (as maps) in JSON.
        val intent = Intent(activity, steps[0].getActivityClass())
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("next_Step_index", 0)
        intent.putExtra("total_steps", GsonUtils.toJson(steps.map { it.toMap() }))
        activity.documentPickerLauncher.launch(intent)
    }
}
