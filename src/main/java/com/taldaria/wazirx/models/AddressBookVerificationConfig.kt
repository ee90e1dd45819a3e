/*
 * Holds the address-verification texts read from a configuration map: a consent text with a
 * hyperlink, a consent-form template and a selfie-video script. The template and script contain
 * the placeholder tokens below. Their getters replace these tokens with the last four characters
 * of the wallet address, a memo phrase and the provider name. A missing section leaves an empty
 * default, so the getters return an empty string instead of null.
 */
package com.taldaria.wazirx.models

class AddressBookVerificationConfig {
    companion object {
        /**
         * Tokens are matched literally by String.replace, so every occurrence is substituted.
         */
        const val PARAM_WALLET_ADDRESS = "{WALLET_ADDRESS}"
        const val PARAM_WALLET_MEMO = "{WALLET_MEMO}"
        const val PARAM_WALLET_PROVIDER = "{WALLET_PROVIDER}"

        /**
         * Null attributes give null; otherwise each section is optional and parsed only when its
         * value is a map.
         */
        fun init(attributes: Map<String, Any>?): AddressBookVerificationConfig? {
            attributes ?: return null
            val config = AddressBookVerificationConfig()
            (attributes["consentForm"] as? Map<String, Any>)?.let {
                config.consentForm = ConsentForm.init(it)
            }
            (attributes["selfieVideo"] as? Map<String, Any>)?.let {
                config.selfieVideo = SelfieVideoScript.init(it)
            }
            (attributes["consent"] as? Map<String, Any>)?.let {
                config.consent = Consent.init(it)
            }
            return config
        }
    }

    class Consent {
        var text: String? = null
        var hyperlink: String? = null

        companion object {
            fun init(attributes: Map<String, Any>?): Consent {
                return Consent().apply {
                    (attributes?.get("text") as? String)?.let {
                        text = it
                    }
                    (attributes?.get("hyperlink") as? String)?.let {
                        hyperlink = it
                    }
                }
            }
        }
    }

    class ConsentForm {

        companion object {
            fun init(attributes: Map<String, Any>?): ConsentForm {
                return ConsentForm().apply {
                    (attributes?.get("template") as? String)?.let {
                        template = it
                    }
                }
            }
        }
        
        private var template: String? = null

        /**
         * A null memo still produces the phrase "with memo " with nothing after it, unlike
         * getSelfieText. An address shorter than four characters makes substring throw
         * StringIndexOutOfBoundsException.
         */
        fun getTemplateText(address: String, memo: String?, provider: String): String {
            val memoText = "with memo ${memo ?: ""}"
            // Only the last four address characters are inserted, so "0x9f3aB2c4" gives "B2c4"; a
            // null template gives an empty string.
            return template?.replace(PARAM_WALLET_ADDRESS, address.substring(address.length - 4))
                ?.replace(PARAM_WALLET_MEMO, memoText)
                ?.replace(PARAM_WALLET_PROVIDER, provider) ?: ""
        }
    }

    class SelfieVideoScript {

        companion object {
            fun init(attributes: Map<String, Any>?): SelfieVideoScript {
                return SelfieVideoScript().apply {
                    (attributes?.get("script") as? String)?.let {
                        script = it
                    }
                }
            }
        }

        private var script: String? = null

        fun getSelfieText(address: String, memo: String?, provider: String): String {
            // A null memo makes the memo token disappear entirely.
            val memoText = if (memo != null)"with memo $memo" else ""
            return script?.replace(PARAM_WALLET_ADDRESS, address.substring(address.length - 4))
                ?.replace(PARAM_WALLET_MEMO, memoText)
                ?.replace(PARAM_WALLET_PROVIDER, provider) ?: ""
        }

    }

    /**
     * consent stays null when absent, whereas the form and script default to empty instances whose
     * getters return an empty string.
     */
    var consent: Consent? = null
    var consentForm: ConsentForm = ConsentForm()
    var selfieVideo: SelfieVideoScript = SelfieVideoScript()
}
