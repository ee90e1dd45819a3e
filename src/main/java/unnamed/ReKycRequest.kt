package unnamed


/**
 * Submits the stored re-KYC answers (all checkpoints' data merged, plus the fingerprint request id
 * when one was fetched) as the multipart fields of a PATCH to the re-KYC submit endpoint, the same
 * submission ReKycSubmitCompletion makes for the document path. The reply body, parsed to a map, goes to
 * [submit]'s success callback, a failure (PopupState, network flag) to its error callback.
 */
class ReKycRequest : ApiRequest("rekyc submit") {
    init {
        method = HttpMethod.PATCH_MULTIPART_MULTIPLE_FILES
        url = "https://x.exchange.example/id_document/rekyc/submit"
    }

    fun submit(params: Map<*, *>, onSuccess: (Any?) -> Any?, onError: (Any?, Any?) -> Any?) {
        // Each answer is one text part named by its key (the service's converter writes a string as one); a null
        // answer is left out.
        val fields = HashMap<String, Any>()
        for ((key, value) in params) {
            if (key != null && value != null) {
                fields[key.toString()] = value.toString()
            }
        }
        execute(
            partMap = fields,
            onResponse = { response -> onSuccess(GsonUtils.fromJsonMap(response)) },
            onError = { state, flag -> onError(state, flag) },
        )
    }
}
