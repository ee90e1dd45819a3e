package unnamed

import com.taldaria.wazirx.models.VerificationStage

/**
 * Case numbers of the KYC level card's state switch (KycDetailsAdapter), indexed by KycState
 * ordinal: 1-4 still to verify, 5-10 under review, 11 rejected, 12-13 verified (full or limited
 * access), 14 asked to resubmit. The groups are the ones the profile settings row uses.
 */
object KycStateSwitchMap {
    @JvmField
    val states: IntArray = IntArray(VerificationStage.KycState.values().size).also {
        it[VerificationStage.KycState.UNVERIFIED.ordinal] = 1
        it[VerificationStage.KycState.USER_INITIATED.ordinal] = 2
        it[VerificationStage.KycState.UNDER_AGE.ordinal] = 3
        it[VerificationStage.KycState.REVERIFICATION.ordinal] = 4
        it[VerificationStage.KycState.AUTO_VERIFYING.ordinal] = 5
        it[VerificationStage.KycState.VERIFYING.ordinal] = 6
        it[VerificationStage.KycState.MANUALLY_VERIFYING.ordinal] = 7
        it[VerificationStage.KycState.PROCESSING_ERROR.ordinal] = 8
        it[VerificationStage.KycState.REKYC_AUTO_VERIFYING.ordinal] = 9
        it[VerificationStage.KycState.REKYC_MANUAL_VERIFYING.ordinal] = 10
        it[VerificationStage.KycState.REJECTED.ordinal] = 11
        it[VerificationStage.KycState.VERIFIED.ordinal] = 12
        it[VerificationStage.KycState.LIMITED_ACCESS.ordinal] = 13
        it[VerificationStage.KycState.RESUBMIT.ordinal] = 14
    }
}
