package com.taldaria.wazirx.webservices.models

import java.io.Serializable

class KycUpgradeResponse : Serializable {
    /**
     * The fields stay null until set. The companion is empty but allows extensions.
     */
    var status: String? = null
    var title: String? = null
    var message: String? = null

    companion object {
    }
}
