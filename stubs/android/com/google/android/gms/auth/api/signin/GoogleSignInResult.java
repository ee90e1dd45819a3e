// Stand-in for Google Sign-In's GoogleSignInResult (play-services-auth 22 no longer ships it): an account and its status.
package com.google.android.gms.auth.api.signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult implements Result {
    private final Status status;
    @Nullable
    private final GoogleSignInAccount account;

    public GoogleSignInResult(@Nullable GoogleSignInAccount account, @NonNull Status status) {
        this.account = account;
        this.status = status;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return status;
    }

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }
}
