/*
 * Serializable holder for an id, name and url, all null until set.
 */
package com.taldaria.wazirx.webservices.models

import java.io.Serializable

class DigiLockerResponse : Serializable {
    var id: String? = null
    var name: String? = null
    var url: String? = null

    companion object {
    }
}
