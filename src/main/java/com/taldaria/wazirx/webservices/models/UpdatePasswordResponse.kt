/*
 * Holds an optional EmailOtpRequest, null until set.
 */
package com.taldaria.wazirx.webservices.models

class UpdatePasswordResponse {

    var emailOtp : EmailOtpRequest?= null

    companion object
}
