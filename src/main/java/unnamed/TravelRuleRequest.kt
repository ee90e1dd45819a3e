package unnamed

/** A GET of the travel rule metadata: the deposit source options and the verify-deposit declaration. */
class TravelRuleRequest : ApiRequest("") {
    init {
        method = HttpMethod.GET
        url = "https://x.exchange.example/api/v3/travel_rule/metadata"
    }

    /** Fetches the metadata: [success] gets the parsed TravelRuleMetadata, [failure] the error popup. */
    fun fetch(success: (Any) -> Unit, failure: (PopupState, Boolean) -> Unit) {
        execute(onResponse = ApiResponseHandler2(this, success, failure, 13), onError = failure)
    }
}
