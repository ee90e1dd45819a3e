/*
 * Holds a two-factor authentication request as nullable text fields plus a type, and converts it
 * to and from a string-keyed attribute map. init copies only values that are Strings, and
 * toAttributes writes back only non-null fields, so the same keys survive a round trip. The
 * exception is "type", which is always written. A missing or unrecognised type string ends up as
 * mobile OTP.
 */
package com.taldaria.wazirx.models

public class TwoFARequest {
    public var code: String? = null

    public var token: String? = null

    public var message: String? = null

    public var requestUrl: String? = null

    public var note: String? = null

    public var twofaType: TwofaType = TwofaType.TwofaTypeMobileOTP

    enum class TwofaType(public val type: String) {
        TwofaTypeMobileOTP("Token::MobileOTP"),
        TwofaTypeAuthenticator("Token::Authenticator"),
        TwofaTypeEmailOTP("Token::EmailOTP"),
        TwofaTypeNone("Token::None");

        companion object {
            /**
             * Matches by linear scan over each constant's wire string, so "Token::None" gives
             * TwofaTypeNone. Any unmatched string falls back to TwofaTypeMobileOTP rather than
             * TwofaTypeNone.
             */
            fun find(value: String): TwofaType {
                for (item in TwofaType.values()) {
                    if (item.type == value) return item
                }
                return TwofaType.TwofaTypeMobileOTP
            }
        }
    }

    enum class TwofaResendMethod(public val value: String) {
        TwofaResendTypeText("text"),
        TwofaResendTypeVoice("voice");
    }


    fun toAttributes(): Map<String, Any?> {
        var params =  mutableMapOf<String, Any?>()
        // add code
        code?.let {
            params["code"] = it
        }

        // add token
        token?.let {
            params["token"] = it
        }

        // add message
        message?.let {
            params["message"] = it
        }

        // add request url
        requestUrl?.let {
            params["requestUrl"] = it
        }

        // add note
        note?.let {
            params["note"] = it
        }

        // Written unconditionally, so the map always carries "type" even when every other field is
        // null. An untouched request gives "Token::MobileOTP".
        params["type"] = twofaType.type

        return params
    }

    companion object {
        /**
         * Returns null only for a null map. A key holding a non-String value is skipped silently,
         * leaving that field null.
         */
        fun init(attributes: Map<String, Any>?): TwoFARequest? {
            if (attributes == null) return null
            val request = TwoFARequest()
            // parse code
            attributes["code"]?.let{ if (it is String) request.code = it }

            // parse token
            attributes["token"]?.let{ if (it is String) request.token = it }

            // parse message
            attributes["message"]?.let{ if (it is String) request.message = it }

            // parse requestUrl
            attributes["requestUrl"]?.let{ if (it is String) request.requestUrl = it }

            // parse note
            attributes["note"]?.let{ if (it is String) request.note = it }

            // parse type
            (attributes["type"] as? String)?.let { request.twofaType = TwofaType.find(it) }

            return request
        }
    }
}
