/*
 * Forwards platform biometric prompt results to an AuthViewModel reached through the listener's
 * weak reference; the listener must be a WeakAuthCallbackListener, because every callback casts to
 * it. Each callback checks that the view model is still reachable and that its failed flag is set
 * before touching it, and errors are also dropped once the model is cancelled. Failures and
 * successes go to event holders the callbacks create on first use, while help messages are
 * ignored.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;

import java.lang.ref.Reference;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AuthCallbackListener listener;

    public BiometricAuthCallback(AuthCallbackListener provider) {
        this.listener = provider;
    }

    /**
     * A cleared weak reference means the view model is gone, so the error is dropped rather than
     * posted.
     */
    public void onAuthenticationError(int code, CharSequence err) {
        Reference weakRef = ((WeakAuthCallbackListener) this.listener).viewModelRef;
        if (weakRef.get() != null && !((AuthViewModel) weakRef.get()).cancelled && ((AuthViewModel) weakRef.get()).failed) {
            ((AuthViewModel) weakRef.get()).postError(new AuthError(code, err));
        }
    }

    public void onAuthenticationFailed() {
        Reference weakRef = ((WeakAuthCallbackListener) this.listener).viewModelRef;
        if (weakRef.get() != null && ((AuthViewModel) weakRef.get()).failed) {
            AuthViewModel viewModel = (AuthViewModel) weakRef.get();
            // The failure event holder is created on the first failure, then receives TRUE on
            // every later failed attempt.
            if (viewModel.failureEvents == null) {
                viewModel.failureEvents = new EventData();
            }
            AuthViewModel.updateValue(viewModel.failureEvents, Boolean.TRUE);
        }
    }

    public void onAuthenticationHelp(int code, CharSequence help) {
    }

    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        BiometricPrompt.CryptoObject cryptoObject;
        if (result != null && (cryptoObject = result.getCryptoObject()) != null) {
            if (CryptoObjectAccessor.getCipher(cryptoObject) != null) {
            } else if (CryptoObjectAccessor.getSignature(cryptoObject) != null) {
            } else if (CryptoObjectAccessor.getMac(cryptoObject) != null) {
            } else if (Build.VERSION.SDK_INT >= 30) {
                CryptoObjectBridge.toIdentityCredential(cryptoObject);
            }
        }
        // -1 marks an unknown type: from API 30 the type is read from the result (it stays -1 for
        // a null result), on API 29 it stays -1, and below 29 it becomes 2.
        int authenticationType = -1;
        if (Build.VERSION.SDK_INT >= 30) {
            if (result != null) {
                authenticationType = BiometricAuthType.getAuthenticationType(result);
            }
        } else if (Build.VERSION.SDK_INT != 29) {
            authenticationType = 2;
        }
        AuthResult authenticationResult = new AuthResult();
        Reference weakRef = ((WeakAuthCallbackListener) this.listener).viewModelRef;
        if (weakRef.get() != null && ((AuthViewModel) weakRef.get()).failed) {
            // For an unknown type the view model is notified first, and a fresh result is posted
            // afterwards.
            if (authenticationType == -1) {
                ((AuthViewModel) weakRef.get()).onUnknownAuthenticationType();
                authenticationResult = new AuthResult();
            }
            AuthViewModel viewModel = (AuthViewModel) weakRef.get();
            if (viewModel.successEvents == null) {
                viewModel.successEvents = new EventData();
            }
            AuthViewModel.updateValue(viewModel.successEvents, authenticationResult);
        }
    }
}
