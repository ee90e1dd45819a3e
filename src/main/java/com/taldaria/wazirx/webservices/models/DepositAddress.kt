package com.taldaria.wazirx.webservices.models

import java.io.Serializable

/** A deposit address of one currency on one network: the address and, for networks that need it, the memo / tag. */
class DepositAddress(
    var address: String? = null,
    var memo: String? = null
) : Serializable
