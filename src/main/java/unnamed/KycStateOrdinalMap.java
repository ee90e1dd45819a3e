/*
 * Builds a lookup table from each KycState ordinal to a case number from 1 to 14 for switch
 * statements over that enum. Each assignment has its own try, so a constant missing at run time
 * throws a NoSuchFieldError that is ignored, and the other entries are still set. Entries for
 * missing or unlisted constants stay 0, which matches no case.
 */
package unnamed;

import com.taldaria.wazirx.models.VerificationStage;

public abstract class KycStateOrdinalMap {
    /**
     * Indexed by ordinal(); its length is the number of KycState constants present when the class
     * loads.
     */
    public static final int[] $SwitchMap$com$wrx$wazirx$models$VerificationStage$KycState;

    static {
        int[] ordinals = new int[VerificationStage.KycState.values().length];
        try {
            ordinals[VerificationStage.KycState.UNVERIFIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.UNDER_AGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.USER_INITIATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.REVERIFICATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.VERIFYING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.AUTO_VERIFYING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.MANUALLY_VERIFYING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.PROCESSING_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.REKYC_AUTO_VERIFYING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.REKYC_MANUAL_VERIFYING.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.REJECTED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.VERIFIED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.RESUBMIT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VerificationStage.KycState.LIMITED_ACCESS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$VerificationStage$KycState = ordinals;
    }
}
