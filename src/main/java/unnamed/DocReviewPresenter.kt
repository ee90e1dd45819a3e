package unnamed

import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity

/**
 * Presenter of the document review screen: uploads the captured page(s) for the step's document
 * and side, keeps the server's last check (DocUploadResultHandler) and ends the step with it.
 */
class DocReviewPresenter(private val params: ImageUploadParams) : UploadPresenter() {

    /** The server's last check of the uploaded document, kept for validation and the next step. */
    var lastResult: KycVerificationResult? = null

    /** Uploads the one page at [path]. */
    fun uploadSingleImage(path: String?) {
        upload(path, emptyMap())
    }

    /**
     * Uploads [first] (a file path) together with [second], the server's id of a page uploaded before
     * (the image id map's value), so the server checks both pages as one document.
     */
    fun uploadMultipleImages(first: String?, second: String?) {
        upload(first, if (second != null) mapOf("uuid" to second) else emptyMap())
    }

    private fun upload(path: String?, extra: Map<String, String>) {
        val activity = getView() as DocImageUploadActivity? ?: return
        if (path == null) return
        val type = params.document ?: return
        activity.setUiState(com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity.ReviewStatus.VERIFY)
        val error = DocUploadErrorHandler(this)
        ImageUploadRequest().upload(path, params.side?.value ?: "", type, DocUploadResultHandler(this), error, error, extra)
    }

    /** The extracted fields of [result] by key (only those with a value): the step's data upload map. */
    fun toUploadMap(result: KycVerificationResult): HashMap<String, String> {
        val map = HashMap<String, String>()
        for ((key, field) in result.fields) {
            field.value?.let { map[key] = it }
        }
        return map
    }

    /** True when the server read the document: at least one field, none of them blank. */
    fun validateMultiDocUpload(dataUploadMap: HashMap<String, String>): Boolean =
        dataUploadMap.isNotEmpty() && dataUploadMap.values.none { it.isBlank() }

    /** The reasons the server gave with its last check, as the texts the screen lists. */
    fun storeStates(): ArrayList<String> =
        ArrayList(lastResult?.reasons.orEmpty().mapNotNull { it.text })

    /**
     * Ends the document step: the fields read from the document and the uploaded image's id go back
     * to the capture screen (request 104), which adds them to the journey's data.
     */
    fun onNextClicked(stepDataList: List<KycStepData>, onBoardingStatus: String?) {
        val activity = getView() as DocImageUploadActivity? ?: return
        val result = lastResult
        val imageIdMap = HashMap<String, String>()
        val key = result?.uuidKey
        val id = result?.uuid
        if (key != null && id != null) imageIdMap[key] = id
        DocUploadDoneTask(result?.let { toUploadMap(it) } ?: HashMap<String, String>(), imageIdMap, activity).run()
    }
}
