// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth 22 no longer ships it): builds the sign-in intent.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * The intent asks the Google sign-in screen for an account under the client's options. That screen answers in
 * onActivityResult with the extras "googleSignInAccount" (the account) and "googleSignInStatus" (a Status); on a host
 * without it, the result is whatever the caller (or a test) hands back in those extras.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context applicationContext;
    private final GoogleSignInOptions options;

    GoogleSignInClient(@NonNull Activity activity, @NonNull GoogleSignInOptions options) {
        this.applicationContext = activity.getApplicationContext();
        this.options = options;
    }

    @NonNull
    public GoogleSignInOptions getApiOptions() {
        return options;
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }

    @NonNull
    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(applicationContext.getPackageName());
        intent.putExtra("config", options);
        return intent;
    }
}
