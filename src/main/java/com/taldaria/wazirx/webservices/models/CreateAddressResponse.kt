package com.taldaria.wazirx.webservices.models

import com.taldaria.wazirx.models.TwoFARequest

import java.io.Serializable

import unnamed.dya

class CreateAddressResponse : Serializable {
    /**
     * The annotation carries the key "2fa", which differs from the field name.
     */
    @dya("2fa")
    var twoFARequest: TwoFARequest? = null
}
