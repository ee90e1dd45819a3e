package com.taldaria.wazirx.webservices.wallet.models

import java.io.Serializable

/** The answer to an address verification upload: the message the user is shown. */
class WalletVerificationResponse : Serializable {
    var message: String? = null
}
