/*
 * Holds the fields of a create-address request; strings start null, timestamp and providerId start
 * at 0, and whitelisted and universal start false.
 */
package com.taldaria.wazirx.webservices.models

class CreateAddressRequest {
    var address: String? = null
    var addressLabel: String? = null
    var network: String? = null
    var timestamp: Long = 0
    var currency: String? = null
    var whitelisted = false
    var memo: String? = null
    var description: String? = null
    var providerId: Long = 0
    var providerType: String? = null
    var universal = false
}
