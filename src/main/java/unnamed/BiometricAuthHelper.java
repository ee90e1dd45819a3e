/*
 * Static pass-through that returns the platform's canAuthenticate status code for the given
 * authenticator flags unchanged.
 */
package unnamed;

import android.hardware.biometrics.BiometricManager;

import androidx.annotation.NonNull;

public abstract class BiometricAuthHelper {
    public static int canAuthenticateWith(@NonNull BiometricManager manager, int authenticators){
        return manager.canAuthenticate(authenticators);
    }
}
