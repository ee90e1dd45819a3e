/*
 * Holds untyped lists of wallets and balances, both null until set.
 */
package com.taldaria.wazirx.webservices.models

class WalletsResponse {
    var wallets: ArrayList<Any>? = null
    var balances: ArrayList<Any>? = null

    companion object
}
