/*
 * Holds no fields, and its init returns null for every input.
 */
package com.taldaria.wazirx.models

class WalletTransfer {

    companion object {
        fun init(attributes: Map<String?, Any>?): WalletTransfer? {
            return null
        }
    }
}
