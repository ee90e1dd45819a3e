/*
 * Bundles headers, body type, entry list and an optional client config together as request
 * settings.
 */
package unnamed

class RequestOptions(
    val headers: Map<String, String>,
    val body: RequestBodyType,
    val entries: List<RequestEntry>,
    val config: HttpClientConfig? = null
)
