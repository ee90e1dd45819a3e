/*
 * Reads the pageId string from a JSON object; pageId is null when that key is absent.
 */
package unnamed

import org.json.JSONObject

open class PageInfo(json: JSONObject) {
    companion object {
        const val KEY_PAGE_ID = "pageId"
        const val KEY_PAGE_INDEX = "pageIndex"
    }

    val pageId: String? = json.optString(KEY_PAGE_ID, null)

    init {
        json.optString(KEY_PAGE_INDEX, null)
    }
}
