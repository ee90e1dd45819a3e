package unnamed

/**
 * Upload data of a KYC input-validation step (type INPUT_VALIDATION): the data to upload (in
 * [uploadData], also [dataUploadMap]), the ids of the uploaded images and the values the form was prefilled with.
 */
class DocInputData : KycStepResult() {

    init {
        primary = UploadType.INPUT_VALIDATION
    }

    /** The data to upload: the same map as [uploadData]. */
    @Suppress("UNCHECKED_CAST")
    var dataUploadMap: HashMap<String, String>
        get() = (uploadData ?: HashMap<String, Any?>().also { uploadData = it }) as HashMap<String, String>
        set(value) {
            uploadData = value as HashMap<String, Any?>
        }

    /** Ids of the images uploaded for this step, by field: kept in [uploadData], so they go with the step's data. */
    @Suppress("UNCHECKED_CAST")
    val imageIdMap: HashMap<Any?, Any?> get() = dataUploadMap as HashMap<Any?, Any?>

    /** The values the form fields start with, by field key. */
    var prefilledDataMap: HashMap<String, Any?>? = null

    var inputValues: HashMap<String, Any?>?
        get() = prefilledDataMap
        set(value) {
            prefilledDataMap = value
        }

    val fieldsInputValue: HashMap<String, Any?>?
        get() = prefilledDataMap

    /** The base payload (uploaded data with the image ids, type) and the prefilled values, when there are any. */
    override fun buildUploadPayload(): LinkedHashMap<String, Any> {
        val data = HashMap<String, Any?>(dataUploadMap as Map<String, Any?>)
        for ((key, value) in imageIdMap) {
            data[key.toString()] = value
        }
        val payload = LinkedHashMap<String, Any>()
        payload["uploadData"] = data
        payload["type"] = (primary as UploadType).value
        prefilledDataMap?.let { payload["prefilledDataMap"] = it }
        return payload
    }
}
