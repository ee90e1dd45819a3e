/*
 * Converts in both directions between an Android IdentityCredential and the
 * BiometricPrompt.CryptoObject that wraps it, through the platform constructor and getter.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.IdentityCredential;

import androidx.annotation.NonNull;

public abstract class CryptoObjectBridge {
    @NonNull
    public static BiometricPrompt.CryptoObject toCryptoObject(@NonNull IdentityCredential identityCredential) {
        return new BiometricPrompt.CryptoObject(identityCredential);
    }

    public static IdentityCredential toIdentityCredential(@NonNull BiometricPrompt.CryptoObject cryptoObject) {
        // May return null when the CryptoObject was built around a different crypto primitive.
        return cryptoObject.getIdentityCredential();
    }
}
