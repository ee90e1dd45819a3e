package unnamed

/**
 * The result a KYC step hands to the next one (type BASE; [DocInputData] is the INPUT_VALIDATION
 * form): the upload type in [primary] and the data uploaded with the step in [secondary].
 * BaseKycStepActivity passes [buildUploadPayload] on as "stepdata" and WebRequestUtils.parseRequest
 * reads it back.
 */
open class KycStepResult {
    /** The upload type; BASE unless a subclass or parseRequest sets another. */
    var primary: Any? = UploadType.BASE

    /** The data uploaded with the step, by key. */
    var secondary: HashMap<String, Any?>? = HashMap()

    /** The data uploaded with the step: the same map as [secondary]. */
    var uploadData: HashMap<String, Any?>?
        get() = secondary
        set(value) {
            secondary = value
        }

    /**
     * Keys keep insertion order, uploadData before type. The map in secondary is put in directly,
     * not copied.
     */
    open fun buildUploadPayload(): LinkedHashMap<String, Any> {
        val hashMap = LinkedHashMap<String, Any>()
        hashMap.put("uploadData", this.secondary as HashMap<*, *>)
        hashMap.put("type", (this.primary as UploadType).value)
        return hashMap
    }
}
