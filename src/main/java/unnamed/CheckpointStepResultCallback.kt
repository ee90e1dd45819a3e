package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity

/**
 * Result of a checkpoint's step screen: a RESULT_OK result carrying the step's "data" merges its answers into the
 * checkpoints step result, then the opened checkpoint is marked done and the list refreshed.
 */
class CheckpointStepResultCallback(private val target: CheckpointsStepActivity) :
    ActivityResultCallback<ActivityResult> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val dataExtra = result.data?.getStringExtra("data") ?: return
        val parsedMap = GsonUtils.fromJsonMap(dataExtra) ?: return
        val stepUpdate = WebRequestUtils.parseRequest(parsedMap) ?: return
        // The selected step is opened even when there is no current step result.
        target.stepResult?.let { step ->
            val actual = step.secondary as HashMap<Any?, Any?>?
            actual?.putAll(stepUpdate.secondary as HashMap<Any?, Any?>)
        }
        target.openSelectedStep()
    }
}
