// Stand-in for MoEngage's FcmConfig (marketing SDK, served by no registry): whether the SDK registers for an FCM token
// itself (false: the app passes the token).
package com.moengage.core.config;

public final class FcmConfig {
    public final boolean isRegistrationEnabled;

    public FcmConfig(boolean isRegistrationEnabled) {
        this.isRegistrationEnabled = isRegistrationEnabled;
    }
}
