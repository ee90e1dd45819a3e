/*
 * Names the three login outcomes; value holds the JSON key of each.
 */
package com.taldaria.wazirx.webservices.models

enum class LoginResponseType(val value: String) {
    TwoFA("2fa"), Auth("auth"), ResetPassword("resetPassword");

    companion object {
    }
}
