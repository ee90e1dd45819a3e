package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.UpdateUserDetailsAction
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Presenter of the self-declaration update screen: the answers of the declaration steps come back
 * (KycSelfDeclarationResultHandler) and are submitted; the screen then shows the "updated" state,
 * or the "failed" state with the error.
 */
class KycSelfDeclarationPresenter : Presenter2() {

    /** The journey step the declaration steps were started from, once fetched. */
    var stepAnalytics: CheckpointsStepAnalytics? = null

    /** The steps' answers (request 0): submitted as they are. */
    fun handleResultData(data: HashMap<String, Any>) {
        submit(data)
    }

    /** A whole step result (other requests): its answers are submitted. */
    fun handleResult(result: KycStepResult) {
        @Suppress("UNCHECKED_CAST")
        submit((result.secondary ?: HashMap<String, Any?>()).filterValues { it != null } as Map<String, Any>)
    }

    private fun submit(data: Map<String, Any>) {
        val fields = HashMap<String, Any>()
        for ((key, value) in data) {
            fields[key] = value.toString().toRequestBody("text/plain".toMediaType())
        }
        val request: ApiRequest = PrivateApiRequest("kyc self declaration")
        request.method = HttpMethod.PATCH_MULTIPART_MULTIPLE_FILES
        // The same submit endpoint as the KYC journey's answers (FingerprintCallback); a guess for this screen.
        request.url = FingerprintCallback.SUBMIT_URL
        request.execute(
            partMap = fields,
            onResponse = { _ -> showUpdated() },
            onError = { error, _ -> showFailed(error) }
        )
    }

    private fun showUpdated() {
        val activity = getAttachedView() as KycSelfDeclarationActivity? ?: return
        activity.hideProgressView()
        activity.binding.titleText.text = activity.getString(R.string.settings_self_declaration_updated_title)
        activity.binding.messageText.text = activity.getString(R.string.settings_self_declaration_updated_message)
        activity.binding.primaryButton.visibility = View.VISIBLE
        UpdateUserDetailsAction().trigger(activity.applicationContext, null)
    }

    private fun showFailed(error: Any?) {
        val activity = getAttachedView() as KycSelfDeclarationActivity? ?: return
        activity.hideProgressView()
        activity.binding.titleText.text = activity.getString(R.string.settings_self_declaration_failed_title)
        activity.binding.messageText.text = activity.getString(R.string.settings_self_declaration_failed_message)
        when (error) {
            is PopupState -> activity.showWebServiceError(error)
            is ApiError -> activity.showWebServiceError(error)
        }
    }
}
