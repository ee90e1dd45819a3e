/*
 * Turns biometric prompt results into calls of one two-argument callback. On success it passes
 * true and null. On an error it passes false and a PopupState that holds the error code and the
 * message text.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import kotlin.jvm.functions.Function2;

public final class ErrorAwareCallback extends BiometricPrompt.AuthenticationCallback {

    public final Function2 callback;

    public ErrorAwareCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errorMessage) {
        PopupState state = new PopupState();
        state.code = errorCode;
        state.title = errorMessage.toString();
        this.callback.invoke(Boolean.valueOf(false), state);
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        this.callback.invoke(Boolean.valueOf(true), null);
    }
}
