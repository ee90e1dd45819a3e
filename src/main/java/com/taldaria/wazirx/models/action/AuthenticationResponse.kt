/*
 * Carries whether a login or signup succeeded back to the action that asked for authentication.
 */
package com.taldaria.wazirx.models.action

class AuthenticationResponse : BaseActionResponse {
    constructor(authenticated: Boolean) {
        this.authenticated = authenticated
    }

    var authenticated = false
}
