/*
 * Parses an in-app message tag JSON object into an optional "adds" object and "removes" array.
 * Each is null when its key is absent, and a present key of the wrong type throws JSONException.
 */
package unnamed

import kotlin.jvm.Throws
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OSInAppMessageTag @Throws(JSONException::class) constructor(jsonObject: JSONObject) {
    val adds: JSONObject?
    val removes: JSONArray?

    override fun toString(): String {
        return "OSInAppMessageTag{adds=" +
                adds +
                ", removes=" +
                removes +
                '}'
    }

    init {
        adds = if (jsonObject.has("adds")) jsonObject.getJSONObject("adds") else null
        removes = if (jsonObject.has("removes")) jsonObject.getJSONArray("removes") else null
    }

    companion object
}
