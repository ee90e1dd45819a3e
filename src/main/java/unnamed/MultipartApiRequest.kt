package unnamed

/**
 * A request sent as multipart form data: its parts and text fields go in through
 * [ApiRequest.execute] (parts / partMap) with method [HttpMethod.UPLOAD_LIST].
 */
class MultipartApiRequest(tag: String?) : ApiRequest(tag ?: "") {
    init {
        method = HttpMethod.UPLOAD_LIST
    }
}
