package com.taldaria.wazirx.models

import unnamed.AppPreferences
import unnamed.GsonUtils
import unnamed.SecureStorage
import unnamed.ServiceLocator
import unnamed.isValid
import java.io.Serializable

class Auth(val accessKey: String, val secretKey: String) : Serializable {

    companion object {
        private const val SECRETKEY = "secretKey"
        public const val ACCESSKEY = "accessKey"
        fun init(attributes: Map<String, Any>?): Auth? {
            attributes ?: return null
            val accessKey = attributes["access_key"] as? String ?: return null
            val secretKey = attributes["secret_key"] as? String ?: return null
            return Auth(accessKey, secretKey)
        }
        /**
         * Writes an empty string instead of deleting the key, and lastSavedAuth treats empty as
         * absent. Always returns true.
         */
        fun removeLastSavedAuth(): Boolean{
            AppPreferences.put("Wazir_Auth", "")
            SecureStorage.remove(ACCESSKEY)
            SecureStorage.remove(SECRETKEY)
            return true
        }
        fun lastSavedAuth(): Auth?{
            // Preferences JSON takes priority, and a login still kept there is moved into
            // SecureStorage by save(). SecureStorage is read only when preferences hold nothing usable.
            val lastAuth: Auth? = AppPreferences.get("Wazir_Auth")?.takeIf(String::isNotEmpty)?.run(GsonUtils::fromJsonMap)?.run(Auth.Companion::init)
            if (lastAuth != null) return lastAuth.apply { save() }
            val accesKey = SecureStorage.getDecrypted(ACCESSKEY)
            val secretKey = SecureStorage.getDecrypted(SECRETKEY)
            if (!accesKey.isNullOrEmpty() && !secretKey.isNullOrEmpty()) {
                // Both stores are cleared before validation. An invalid pair is discarded, and a
                // valid one is stored encrypted again by save().
                removeLastSavedAuth()
                return if(accesKey.isValid() && secretKey.isValid()) {
                    Auth(accesKey!!, secretKey!!).apply { save() }
                }else{
                    ServiceLocator.getInstance().clearWebViewSession(null)
                    null
                }
            } else{
                return null
            }
        }
    }
    fun save(): Boolean {
        // Both keys are kept encrypted in SecureStorage, where lastSavedAuth reads them back; the
        // preferences keep no copy. False when the device could not encrypt them.
        AppPreferences.put("Wazir_Auth", "")
        return SecureStorage.putEncrypted(ACCESSKEY, accessKey) && SecureStorage.putEncrypted(SECRETKEY, secretKey)
    }

    fun toAttributes(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
        it["access_key"] = accessKey
        it["secret_key"] = secretKey
    }
}
