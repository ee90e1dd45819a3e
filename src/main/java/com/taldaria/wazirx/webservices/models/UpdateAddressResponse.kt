/*
 * Gson fills twoFARequest from the JSON key "2fa"; it stays null when that key is absent.
 */
package com.taldaria.wazirx.webservices.models

import com.google.gson.annotations.SerializedName

import com.taldaria.wazirx.models.TwoFARequest


class UpdateAddressResponse {

    @SerializedName("2fa")
    var twoFARequest : TwoFARequest? = null
}
