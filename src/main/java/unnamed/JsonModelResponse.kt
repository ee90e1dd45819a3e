package unnamed

/**
 * A request's answer read as one JSON object: [parse] turns it into the model handed to
 * [onParsed]; an answer that is no object, or that [parse] rejects, goes to [onError] as
 * "API response not found".
 */
class JsonModelResponse<T>(
    private val onError: ((PopupState, Boolean) -> Unit)?,
    private val parse: (Map<String, Any>) -> T?,
    private val onParsed: (T) -> Unit,
) : (String) -> Unit {
    override fun invoke(body: String) {
        @Suppress("UNCHECKED_CAST")
        val model = (GsonUtils.fromJsonMap(body) as Map<String, Any>?)?.let(parse)
        if (model == null) {
            onError?.invoke(PopupState().apply { title = "API response not found" }, false)
        } else {
            onParsed(model)
        }
    }
}
