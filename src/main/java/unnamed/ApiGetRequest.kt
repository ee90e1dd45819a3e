package unnamed

/**
 * A plain request whose method and URL the caller sets; [tag] names it in errors (none when null).
 */
class ApiGetRequest(tag: String?) : ApiRequest(tag ?: "")
