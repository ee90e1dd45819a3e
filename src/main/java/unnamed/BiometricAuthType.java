/*
 * Static wrapper that returns the authentication type reported by a BiometricPrompt authentication
 * result.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import androidx.annotation.NonNull;

public abstract class BiometricAuthType {

    public static int getAuthenticationType(@NonNull BiometricPrompt.AuthenticationResult authResult) {
        return authResult.getAuthenticationType();
    }
}
