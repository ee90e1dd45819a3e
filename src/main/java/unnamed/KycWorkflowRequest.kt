package unnamed

import com.taldaria.wazirx.models.KycWorkflow

/**
 * Starts (or resubmits) a KYC workflow for the given country, type and sub type, and answers with the
 * workflow's checkpoints step. A body that is not a checkpoints step goes to [onError] with an "API
 * response not found" popup; a failed request goes there as it came.
 */
class KycWorkflowRequest : ApiRequest("kyc workflow") {
    init {
        method = HttpMethod.POST
        url = "https://api.exchange.example/falcon/api/v2.0/kyc/workflow"
    }

    fun submitWorkflow(
        countryCode: String?,
        kycType: String?,
        kycSubType: String?,
        workflow: KycWorkflow,
        kycDetailsCorrect: Boolean?,
        onSuccess: (Any?) -> Any?,
        onError: (Any?, Any?) -> Any?,
    ) {
        // Absent values are left out of the body rather than sent as null.
        val fields = LinkedHashMap<String, Any?>()
        fields["workflow"] = workflow.value
        countryCode?.let { fields["countryCode"] = it }
        kycType?.let { fields["kycType"] = it }
        kycSubType?.let { fields["kycSubType"] = it }
        kycDetailsCorrect?.let { fields["kycDetailsCorrect"] = it }
        execute(
            headers = hashMapOf<String, Any>("Content-Type" to "application/json"),
            body = GsonUtils.toJson(fields) ?: "",
            onResponse = { response ->
                val step = GsonUtils.fromJsonMap(response)?.let { parseStep(it) } as? CheckpointsStepAnalytics
                if (step != null) {
                    onSuccess(step)
                } else {
                    val popup = PopupState()
                    popup.title = "API response not found"
                    onError(popup, false)
                }
            },
            onError = { state, flag -> onError(state, flag) },
        )
    }

    /** The same request as [submitWorkflow], as the KYC journey starts it. */
    fun start(
        countryCode: String?,
        kycType: String?,
        kycSubType: String?,
        workflow: KycWorkflow,
        kycDetailsCorrect: Boolean?,
        onSuccess: (Any?) -> Any?,
        onError: (Any?, Any?) -> Any?,
    ) = submitWorkflow(countryCode, kycType, kycSubType, workflow, kycDetailsCorrect, onSuccess, onError)
}
