/*
 * Response for the video teleprompter action that adds a "data" map to the base response, holding
 * the code and the url under the key "message".
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.BaseActionResponse
import com.google.gson.annotations.SerializedName

class OpenVideoTeleprompterResponse : BaseActionResponse() {
    @SerializedName("url")
    var urlpath: String? = null

    @SerializedName("code")
    var code: Int? = 0

    override fun response(): MutableMap<String, Any?> {
        val json = super.response()
        // Copies the base map into a new insertion-ordered map; a null base result starts empty.
        val map = if (json != null) LinkedHashMap<String, Any?>(json) else LinkedHashMap<String, Any?>()
        val response1 = HashMap<String, Any?>()
        response1["code"] = code
        response1["message"] = urlpath
        map["data"] = response1
        return map
    }

}
