package com.taldaria.wazirx.models

/**
 * Type of deposit sources
 */
enum class DepositSource(val value: String) {

    EXCHANGE("exchange"),
    /**
     * WALLET goes out as "private_wallet", not as its constant name.
     */
    WALLET("private_wallet")
}
