package com.taldaria.wazirx.webservices.models

import org.json.JSONObject

/**
 * Body of a 2FA verification sent as JSON: the challenge [code], the user's [token] and the
 * platform label (the form variant sends the same as code, token and platform[label]).
 */
class LoginVerify2FA(val code: String?, val token: String?, val platform: String) {
    override fun toString(): String {
        val json = JSONObject()
        json.put("code", code)
        json.put("token", token)
        json.put("platform", JSONObject().put("label", platform))
        return json.toString()
    }
}
