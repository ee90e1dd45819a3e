package unnamed

import android.net.Uri

/** Helpers for app links and redirect URIs. */
object UriUtils {
    /** The URI's query parameters by name; for a repeated name the first value is kept. */
    @JvmStatic
    fun toQueryMap(uri: Uri): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { params[name] = it }
        }
        return params
    }
}
