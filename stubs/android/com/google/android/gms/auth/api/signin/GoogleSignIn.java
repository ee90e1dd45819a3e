// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth 22 no longer ships it): hands out the sign-in client.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

import androidx.annotation.NonNull;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** A client for the given options, bound to the activity that starts the sign-in. */
    @NonNull
    public static GoogleSignInClient getClient(@NonNull Activity activity, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
