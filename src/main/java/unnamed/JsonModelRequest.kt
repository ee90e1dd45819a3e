/*
 * Parses each response into a fresh object from the factory and fills it only from non-null JSON,
 * so null yields it unfilled.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

open class JsonModelRequest(
    val factory: () -> PreferenceWriter,
    url: String? = null,
    jsonRequest: ModelStoreOwner? = null
) : BaseModelRequest(url, jsonRequest) {

    init {
        initialize()
    }

    @Throws(JSONException::class)
    final override fun fromJson(jsonObject: JSONObject?): PreferenceWriter {
        return factory().apply {
            if (jsonObject != null) {
                readJson(jsonObject)
            }
        }
    }
}
