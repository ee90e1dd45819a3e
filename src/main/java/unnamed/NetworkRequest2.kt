/*
 * Describes one network request (method, headers, optional body, content type, URI, timeout,
 * logging and connection-close flags, and interceptors) as a value object. Equality and the string
 * form cover all nine properties, and the hash folds the same properties together in a fixed
 * order.
 */
package unnamed

import android.net.Uri

class NetworkRequest(
    val requestType: RequestMethod,
    headers: LinkedHashMap<*, *>,
    val requestBody: RequestBody?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest: Boolean,
    interceptors: ArrayList<*>,
    val shouldCloseConnectionAfterRequest: Boolean
) {
    val headers: Map<*, *> = headers
    val interceptors: List<*> = interceptors

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequest) return false
        // Headers and interceptors are compared by contents through Map and List equality, so two
        // requests built from separate but equal collections are equal.
        return requestType == other.requestType && headers == other.headers && requestBody == other.requestBody &&
            contentType == other.contentType && uri == other.uri && timeOut == other.timeOut &&
            shouldLogRequest == other.shouldLogRequest && interceptors == other.interceptors &&
            shouldCloseConnectionAfterRequest == other.shouldCloseConnectionAfterRequest
    }

    /**
     * Each step multiplies the running value by 31 before adding the next property; the booleans
     * add 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
     */
    override fun hashCode(): Int {
        val typeHash = requestType.hashCode() * 31
        val headersHash = hNode.combineMapHash(headers, typeHash, 31)
        // The body contributes the hash of its content rather than of the body object, and 0 when
        // there is no body.
        val bodyHash = if (requestBody == null) 0 else requestBody.content.hashCode()
        val contentTypeHash = Comparator.hashCombine((headersHash + bodyHash) * 31, 31, contentType)
        return StringUtils2.combineHash(
            (((uri.hashCode() + contentTypeHash) * 31 + timeOut) * 31 + (if (shouldLogRequest) 1231 else 1237)) * 31,
            31,
            interceptors
        ) + (if (shouldCloseConnectionAfterRequest) 1231 else 1237)
    }

    override fun toString(): String {
        // The builder stops right after "shouldCloseConnectionAfterRequest=", and the flag and the
        // closing ')' are passed separately to finish the text.
        return hNode.finishWith(
            StringBuilder("Request(requestType=").append(requestType).append(", headers=").append(headers)
                .append(", requestBody=").append(requestBody).append(", contentType=").append(contentType)
                .append(", uri=").append(uri).append(", timeOut=").append(timeOut)
                .append(", shouldLogRequest=").append(shouldLogRequest).append(", interceptors=")
                .append(interceptors).append(", shouldCloseConnectionAfterRequest="),
            shouldCloseConnectionAfterRequest,
            ')'
        )
    }
}
