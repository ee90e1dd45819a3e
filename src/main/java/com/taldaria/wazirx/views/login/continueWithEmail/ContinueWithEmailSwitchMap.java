/*
 * Builds an ordinal-indexed table for ContinueWithEmailActivity.AuthMode, storing LOGIN as 1 and
 * SIGNUP as 2 for switch statements to branch on.
 */
package com.taldaria.wazirx.views.login.continueWithEmail;

// Ordinal lookup table used by switch statements over the email flow type.
public abstract class ContinueWithEmailSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$views$login$continueWithEmail$ContinueWithEmailActivity$FlowType;

    static {
        // Sized from values(); any constant not listed stays 0 and matches no case.
        int[] flowTypes = new int[ContinueWithEmailActivity.AuthMode.values().length];
        // A constant missing at run time is skipped by the catch, which leaves its slot at 0.
        try {
            flowTypes[ContinueWithEmailActivity.AuthMode.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            flowTypes[ContinueWithEmailActivity.AuthMode.SIGNUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$views$login$continueWithEmail$ContinueWithEmailActivity$FlowType = flowTypes;
    }
}
