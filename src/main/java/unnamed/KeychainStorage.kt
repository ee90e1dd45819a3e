/*
 * Reads and removes values held in one private SharedPreferences file. Each stored value is Base64
 * text of a JSON object whose "iv" and "data" fields are themselves Base64. Decryption uses the
 * AES key under the alias "WZ" in the Android key store, and that key is generated on first use.
 * When the key is "accessKey", each intermediate step is passed to DebugLogger.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.google.gson.Gson

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

object KeychainStorage {

    /**
     * Opened when the object is first accessed, through the application that AppContextProvider
     * returns at that moment.
     */
    val prefs: SharedPreferences = AppContextProvider.getApplication().getSharedPreferences(
        "wazirx_preference",
        Context.MODE_PRIVATE
    )

    /**
     * Removes the preference with apply, which writes in the background, then deletes a key store
     * entry whose alias is the same key. Key store errors are printed and swallowed, so the
     * preference stays removed either way.
     */
    fun remove(key: String) {
        with(prefs.edit()) {
            remove(key)
            apply()
        }

        try {
            val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            ks.deleteEntry(key)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Returns null only when no preference exists for key. Bad Base64, JSON that is not an object,
     * or a cipher failure throws to the caller instead.
     */
    fun getDecrypted(key: String): String? {
        val encryptedString = prefs.getString(key, null) ?: return null
        if (key == "accessKey") DebugLogger.getInstance().log("KeychainStorage_encryptedString", encryptedString)
        val mapObjectByteArray = Base64.decode(encryptedString, Base64.DEFAULT)
        if (key == "accessKey") DebugLogger.getInstance().log(
            "KeychainStorage_decrypt_mapObjectByteArray",
            "$mapObjectByteArray"
        )
        val jsonString: String = String(mapObjectByteArray)
        if (key == "accessKey") DebugLogger.getInstance().log("KeychainStorage_decrypt_jsonString", jsonString)
        val map: Map<*, *> = Gson().fromJson(jsonString, Map::class.java) as Map<*, *>
        if (key == "accessKey") DebugLogger.getInstance().log("KeychainStorage_decrypt_map", "$map")
        val base64IvString = map["iv"] as String?
        val base64DataString = map["data"] as String?
        if (key == "accessKey") DebugLogger.getInstance().log("KeychainStorage_decrypt_base64IvString", "$base64IvString")
        if (key == "accessKey") DebugLogger.getInstance().log("KeychainStorage_decrypt_base64DataString", "$base64DataString")
        val iv = Base64.decode(base64IvString.toString(), Base64.DEFAULT)
        val data = Base64.decode(base64DataString.toString(), Base64.DEFAULT)
        if (key == "accessKey") DebugLogger.getInstance().log("KeychainStorage_decrypt_base64IvString", "$iv")
        if (key == "accessKey") DebugLogger.getInstance().log("KeychainStorage_decrypt_base64DataString", "$data")
        // Without padding, data must be a whole number of 16-byte AES blocks, and in CBC mode the
        // IV must be 16 bytes, or init or doFinal throws.
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        val ivSpec = IvParameterSpec(iv)
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // Creates the "WZ" key when it cannot be read from the key store.
        val secretKey = runCatching {
            (ks.getEntry("WZ", null) as KeyStore.SecretKeyEntry).secretKey
        }.getOrElse {
            val parameterSpec = KeyGenParameterSpec.Builder(
                "WZ",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).apply {
                // The new key is limited to CBC without padding, the same transformation the
                // cipher above uses.
                setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                setRandomizedEncryptionRequired(false)
            }.build()
            // generateKey stores the key under the alias in the Android key store, so it is read
            // back through getEntry rather than taken from the return value.
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(parameterSpec)
            keyGenerator.generateKey()
            (ks.getEntry("WZ", null) as KeyStore.SecretKeyEntry).secretKey
        }
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        // The plaintext bytes are decoded with the platform default charset, and surrounding
        // whitespace is trimmed before the text is returned.
        return String(cipher.doFinal(data)).trim()
    }
}
