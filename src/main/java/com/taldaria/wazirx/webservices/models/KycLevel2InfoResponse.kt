package com.taldaria.wazirx.webservices.models

class KycLevel2InfoResponse {
    /**
     * Status stays null until set. The companion is empty but allows extensions.
     */
    var status: String? = null

    companion object
}
