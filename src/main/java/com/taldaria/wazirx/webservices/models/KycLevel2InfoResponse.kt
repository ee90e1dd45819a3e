package com.taldaria.wazirx.webservices.models

class KycLevel2InfoResponse {
    /**
     * Status stays null until set. The companion is empty but allows extensions.
     */
    var status: String? = null

    /** The page that runs the level 2 (video) verification session. */
    var url: String? = null

    companion object {
        /** Null for a null map; "status" and "url" are read when they are strings. */
        fun init(attributes: Map<String, Any?>?): KycLevel2InfoResponse? {
            attributes ?: return null
            return KycLevel2InfoResponse().apply {
                status = attributes["status"] as? String
                url = attributes["url"] as? String
            }
        }
    }
}
