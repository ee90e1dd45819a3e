/*
 * Models one verification stage built from a parsed attribute map by the companion init. init
 * copies the known keys, parses the re-KYC grace period dates and collects per-level LevelStatus
 * entries sorted by level. The query methods then read that state. The re-KYC and resubmit checks
 * apply only when type equals "kyc" ignoring case, and they look for a level whose levelValue
 * matches "L1" ignoring case. They combine that level's KycState with the current time against the
 * grace window, where the start is inclusive and the end exclusive. isVerificationRequired uses
 * only the mandatory flag, isVerified and the feature exemption list.
 */
package com.taldaria.wazirx.models

import unnamed.DateParser
import java.io.Serializable
import java.util.Date

/**
 * Constructed with only its type; every other field starts empty, null or false until the
 * companion init fills it.
 */
class VerificationStage(type: String) : Serializable {
    var type: String
    var statuses: ArrayList<LevelStatus>
    /**
     * Set from the "isMandatory" key and read only by isVerificationRequired.
     */
    private var mandatory:Boolean = false
    /**
     * Backing value for kycType, which turns null into an empty string.
     */
    private var kycTypeValue: String? = null
    var isVerified:Boolean = false
    var rekycGracePeriodStartDate: Date? = null
    var rekycGracePeriodEndDate: Date? = null
    var isSelfDeclarationDone:Boolean = false

    // list of features for which the verification is not mandatory
    var notMandatoryFor: ArrayList<String>

    init {
        this.type = type
        this.statuses = ArrayList<LevelStatus>()
        this.notMandatoryFor = ArrayList<String>()
    }

    companion object {
        /**
         * Returns null when attributes is null or "type" is not a String; every other key is
         * optional, and a missing or mistyped one leaves the field at its default.
         */
        fun init(attributes: Map<String, Any>?): VerificationStage? {
            val msgTxt = attributes
            var stage: VerificationStage? = null
            if (msgTxt != null) {
                val type = msgTxt["type"] as? String
                if (type != null) {
                    stage = VerificationStage(type)
                    val kycType = msgTxt["kycType"] as? String
                    kycType?.let { stage.kycTypeValue = it }
                    var value = msgTxt["isVerified"] as? Boolean
                    value?.let { stage.isVerified = it }
                    value = msgTxt["isMandatory"] as? Boolean
                    value?.let { stage.mandatory = it }

                    // Features are appended as given, so duplicates are kept.
                    val notMandatoryFor = msgTxt["notMandatoryFor"] as? List<String>
                    if (notMandatoryFor != null)
                    {
                        for (feature in notMandatoryFor)
                        {
                            stage.notMandatoryFor.add(feature)
                        }
                    }
                    
                    value = msgTxt["isSelfDeclarationDone"] as? Boolean
                    value?.let { stage.isSelfDeclarationDone = it }

                    var dateStr = msgTxt["rekycGracePeriodStartDate"] as? String
                    dateStr?.let { stage.rekycGracePeriodStartDate = DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ssZ") }
                    dateStr = msgTxt["rekycGracePeriodEndDate"] as? String
                    dateStr?.let { stage.rekycGracePeriodEndDate = DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ssZ") }

                    // Levels for which LevelStatus.init returns null are dropped silently.
                    val levels = msgTxt["levels"] as? List<Map<String, Any>?>
                    levels?.forEach { l2 ->
                        val levelStatus = LevelStatus.init(l2)
                        levelStatus?.let {  stage.statuses.add(levelStatus) }
                    }
                    // For example, levels 2 then 1 become 1 then 2, so the loops below meet the
                    // lowest level first and the first matching L1 entry decides.
                    stage.statuses.sortBy { it.level} // sort on level in ascending order
                }
            }
            return stage
        }
        const val VERIFICATION_STAGE_LEVEL1 = "L1"
    }

    /**
     * Does not check type: the first L1 entry's status is returned, and a null status or no L1
     * entry yields UNVERIFIED.
     */
    val kycL1Status: KycState
        get() {
            for (status in statuses) {
                if (VERIFICATION_STAGE_LEVEL1.equals(status.levelValue, true)) return status.status ?: KycState.UNVERIFIED
            }
            return KycState.UNVERIFIED
        }


    /**
     * Non-null only for a "kyc" stage that has an L1 entry in the RESUBMIT state; the two resubmit
     * checks test it for null.
     */
    private val resubmitLevel1Status: LevelStatus?
        get() {
            if (!type.equals("kyc", true)) return null
            for (status in statuses) {
                if (VERIFICATION_STAGE_LEVEL1.equals(status.levelValue, true) && (status.status == KycState.RESUBMIT)) return status
            }
            return null

        }

    val kycStatusList: List<LevelStatus>
        get() {
            return statuses
        }

    val kycType: String
        get() {
            return kycTypeValue?: ""
        }

    /**
     * Ignores type and start date: true once now reaches the end date, and false when no end date
     * is set.
     */
    fun isUserGracePeriodOver(): Boolean {
        val now = Date()
        rekycGracePeriodEndDate?.let {
            return now >= it
        }
        return false
    }

    /**
     * Uses the first L1 entry that is VERIFIED; for example, with now equal to the end date this
     * gives false while isRekycRequired gives true.
     */
    fun isUserReKycInGracePeriod(): Boolean {
        if (!type.equals("kyc", true)) return false
        for (status in statuses) {
            if (VERIFICATION_STAGE_LEVEL1.equals(status.levelValue, true) && (status.status == KycState.VERIFIED)) {
                val now = Date()
                return if (rekycGracePeriodStartDate != null && rekycGracePeriodEndDate != null) {
                    now >= rekycGracePeriodStartDate!!  && now < rekycGracePeriodEndDate!!
                } else false
            }
        }
        return false
    }

    /**
     * Same window test as above, but for an L1 entry in either re-KYC verifying state.
     */
    fun isUserReKycVerifyingInGracePeriod(): Boolean {
        if (!type.equals("kyc", true)) return false
        for (status in statuses) {
            if (VERIFICATION_STAGE_LEVEL1.equals(status.levelValue, true) && (status.status == KycState.REKYC_AUTO_VERIFYING || status.status == KycState.REKYC_MANUAL_VERIFYING)) {
                val now = Date()
                return if (rekycGracePeriodStartDate != null && rekycGracePeriodEndDate != null) {
                    now >= rekycGracePeriodStartDate!!  && now < rekycGracePeriodEndDate!!
                } else false
            }
        }
        return false
    }


    /**
     * The inner return leaves the function directly; a verified L1 with no end date gives false.
     */
    fun isRekycRequired(): Boolean {
        if (!type.equals("kyc", true)) return false
        for (status in statuses) {
            if (VERIFICATION_STAGE_LEVEL1.equals(status.levelValue, true) && (status.status == KycState.VERIFIED)) {
                val now = Date()
                return rekycGracePeriodEndDate?.let { return now >= it } ?: false
            }
        }
        return false
    }

    /**
     * Checks only the L1 state, with no date test.
     */
    fun isRekycSubmitted(): Boolean {
        if (!type.equals("kyc", true)) return false
        for (status in statuses) {
            if (VERIFICATION_STAGE_LEVEL1.equals(status.levelValue, true) && (status.status == KycState.REKYC_MANUAL_VERIFYING || status.status == KycState.REKYC_AUTO_VERIFYING)) {
                return true
            }
        }
        return false
    }

    /**
     * True only when the stage is awaiting resubmission and the end date has been reached.
     */
    fun isResubmitKycRequired(): Boolean {
        if (resubmitLevel1Status == null) return false
        return isUserGracePeriodOver()
    }

    /**
     * Both dates must be set; otherwise the answer is false even in the resubmit state.
     */
    fun isUserResubmitKycInGracePeriod(): Boolean {
        if (resubmitLevel1Status == null) return false
        val now = Date()
        return if (rekycGracePeriodStartDate != null && rekycGracePeriodEndDate != null) {
            now >= rekycGracePeriodStartDate!!  && now < rekycGracePeriodEndDate!!
        } else false
    }

    /**
     * The exemption wins: with mandatory true and isVerified false, a listed feature gives false
     * and an unlisted or null feature gives true.
     */
    fun isVerificationRequired(feature: String?): Boolean {
        if (feature != null)
        {
            if (notMandatoryFor.contains(feature))
            {
                return false
            }
        }
        return mandatory && !isVerified
    }

    enum class KycState(var value: String) {
        UNVERIFIED("unverified"),
        USER_INITIATED("user_initiated"),
        AUTO_VERIFYING("auto_verifying"),
        VERIFYING("verifying"),
        MANUALLY_VERIFYING("manually_verifying"),
        LIMITED_ACCESS("limited_access"),
        REJECTED("rejected"),
        VERIFIED("verified"),
        RESUBMIT("resubmit"),
        REKYC_AUTO_VERIFYING("rekyc_auto_verifying"),
        REKYC_MANUAL_VERIFYING("rekyc_manually_verifying"),
        PROCESSING_ERROR("processing_error"),
        REVERIFICATION("reverification"),
        UNDER_AGE("under_age");

        companion object {
            fun find(value: String?): KycState? {
                // Exact, case-sensitive match on the wire value; null or an unknown string gives
                // null.
                return values().firstOrNull { it.value == value }
            }
        }
    }
}
