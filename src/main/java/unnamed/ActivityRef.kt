package unnamed

import android.view.ViewGroup
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity
import com.taldaria.wazirx.webservices.models.SelfDeclarationUploadResponse

/**
 * Presenter of the self-declaration screen (KycSelfDeclarationActivity). Once the screen is up it
 * reloads the profile: a declaration already made moves on at once (openNextStep); otherwise the
 * KYC profile journey is fetched and its first checkpoint's steps open over the screen
 * (SelfDeclarationResponseHandler 1). The steps' answers come back (KycSelfDeclarationResultHandler)
 * and are sent; the answer shows the "updated" state (SelfDeclarationResponseHandler 0), or the
 * "failed" state with the error.
 */
class ActivityRef : Presenter2() {

    /** The journey step the declaration steps were started from, once fetched. */
    var stepAnalytics: CheckpointsStepAnalytics? = null

    override fun onViewAttached() {
        val activity = attachedView() as KycSelfDeclarationActivity? ?: return
        activity.showProgressView(activity.binding.rootLayout as ViewGroup, emptyList(), false, 0)
        ServiceLocator.getInstance().fetchAccountSettings(true, object : ProfileFetchListener {
            override fun profileFetched(body: UserProfile) {
                if (body.isKycSelfDeclarationDone()) {
                    (attachedView() as KycSelfDeclarationActivity?)?.openNextStep()
                    (attachedView() as KycSelfDeclarationActivity?)?.hideProgressView()
                    return
                }
                loadJourney()
            }

            override fun profileFetchFailed(error: PopupState) {
                (attachedView() as KycSelfDeclarationActivity?)?.showError(error)
                (attachedView() as KycSelfDeclarationActivity?)?.hideProgressView()
            }
        })
    }

    /** The KYC profile journey: a checkpoints step whose first checkpoint holds the declaration steps. */
    fun loadJourney() {
        val request: ApiRequest = JsonApiRequest(null)
        request.method = HttpMethod.GET
        request.url = "https://api.exchange.example/falcon/api/v2.0/kyc/profile_journey"
        request.execute(onResponse = { body ->
            val step = GsonUtils.fromJsonMap(body)?.let { parseStep(it) } as? CheckpointsStepAnalytics
            SelfDeclarationResponseHandler(this, 1).invoke(step)
        }, onError = { error, _ ->
            (attachedView() as KycSelfDeclarationActivity?)?.showError(error)
            (attachedView() as KycSelfDeclarationActivity?)?.hideProgressView()
        })
    }

    /** The steps' answers (request 0): submitted as they are. */
    fun handleResultData(data: HashMap<String, Any>) {
        submit(data)
    }

    /** A whole step result (other requests): its answers are submitted. */
    fun handleResult(result: KycStepResult) {
        submit(result.secondary ?: HashMap<String, Any?>())
    }

    private fun submit(data: Map<String, Any?>) {
        val request: ApiRequest = PrivateApiRequest("kyc self declaration")
        request.method = HttpMethod.POST
        request.url = SUBMIT_URL
        request.execute(
            headers = hashMapOf<String, Any>("Content-Type" to "application/json"),
            body = GsonUtils.toJson(data) ?: "",
            onResponse = { body ->
                // The answer's message is the upload's url; a body that is no JSON map is no answer
                // (SwitchingLambda kind 26, out of the build, read it the same way).
                val response = GsonUtils.fromJsonMap(body)?.let { map ->
                    SelfDeclarationUploadResponse().also { response -> (map["message"] as? String)?.let { response.url = it } }
                }
                if (response != null) {
                    SelfDeclarationResponseHandler(this, 0).invoke(response)
                } else {
                    showFailed(PopupState().apply { title = "API response not found" })
                }
            },
            onError = { error, _ -> showFailed(error) }
        )
    }

    private fun showFailed(error: PopupState) {
        val activity = attachedView() as KycSelfDeclarationActivity? ?: return
        activity.hideProgressView()
        activity.binding.titleText.text = activity.getString(R.string.settings_self_declaration_failed_title)
        activity.binding.messageText.text = activity.getString(R.string.settings_self_declaration_failed_message)
        activity.showWebServiceError(error)
    }

    companion object {
        const val SUBMIT_URL = "https://api.exchange.example/falcon/api/v2.0/kyc/self_declaration"
    }
}
