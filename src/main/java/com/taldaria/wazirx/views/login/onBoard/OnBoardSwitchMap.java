/*
 * Builds two ordinal-indexed tables for switch statements, one over
 * DeviceFlags.AuthenticationFlag.AuthMode (NATIVE 1, WEB 2) and one over
 * OnBoardActivity.AuthProvider (GOOGLE 1, APPLE 2).
 */
package com.taldaria.wazirx.views.login.onBoard;

import com.taldaria.wazirx.models.DeviceFlags;

// Ordinal lookup tables used by switch statements over the auth mode and login provider.
public abstract class OnBoardSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$DeviceFlags$AuthenticationFlag$AuthMode;
    public static final int[] $SwitchMap$com$wrx$wazirx$views$login$onBoard$OnBoardActivity$LoginProvider;

    static {
        // Sized from values(), so any constant not listed keeps 0 and matches no case.
        int[] authModes = new int[DeviceFlags.AuthenticationFlag.AuthMode.values().length];
        // Each try catches only NoSuchFieldError, so a constant missing at run time leaves just
        // its own slot at 0.
        try {
            authModes[DeviceFlags.AuthenticationFlag.AuthMode.NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            authModes[DeviceFlags.AuthenticationFlag.AuthMode.WEB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$DeviceFlags$AuthenticationFlag$AuthMode = authModes;
        // Filled in the same way; a provider other than GOOGLE or APPLE reads 0.
        int[] loginProviders = new int[OnBoardActivity.AuthProvider.values().length];
        try {
            loginProviders[OnBoardActivity.AuthProvider.GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loginProviders[OnBoardActivity.AuthProvider.APPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$views$login$onBoard$OnBoardActivity$LoginProvider = loginProviders;
    }
}
