/*
 * Builds a user profile from a loosely typed attribute map and answers account and KYC questions
 * from the profile's list of verification stages. The companion init reads each known key with
 * safe casts, so a value of the wrong type leaves that field at its default instead of throwing;
 * only a missing or non-String "sn" rejects the whole map. Many queries return as soon as they
 * reach the first stage whose type is "kyc" (any case) and read its L1 status or per-level status
 * list, while others ask every stage and combine the answers. Nested UserSettings is filled the
 * same way from the "userSettings" sub-map.
 */
package com.taldaria.wazirx.models

import unnamed.GeneralUtils
import unnamed.LayoutInflaterHelper
import unnamed.TextFormatUtils
import java.io.Serializable
import java.util.Date

/**
 * socketNumber holds the required "sn" value and is the only constructor argument; every other
 * field is filled by init after construction.
 */
class UserProfile(val socketNumber: String? = null) : Serializable {

    companion object {
        /**
         * Compared case-insensitively in isSubAccount, so "SUB_ACCOUNT" also matches.
         */
        private const val MEMBER_TYPE_SUB_ACCOUNT = "sub_account"

        /**
         * Returns null for a null map or when "sn" is absent or not a String. Keys mapped to null
         * are skipped by ?.let. String fields given a non-String value become null, and Boolean
         * fields given a non-Boolean value keep false.
         */
        fun init(attributes: Map<String, Any>?): UserProfile? {
            if (attributes == null) return null
            val socketNumber = attributes["sn"] as? String
            if (socketNumber == null) return null

            val obj = UserProfile(socketNumber)
            attributes["name"]?.let {
                obj.name = it as? String
            }
            attributes["middle_name"]?.let {
                obj.middleName = it as? String
            }
            attributes["last_name"]?.let {
                obj.lastName = it as? String
            }
            attributes["email"]?.let {
                obj.email = it as? String
            }
            attributes["phone_number"]?.let {
                obj.phoneNumber = it as? String
            }
            attributes["preferredQuoteCurrency"]?.let {
                obj.preferredQuoteCurrency = it as? String
            }
            attributes["country"]?.let {
                obj.countryCode = it as? String
            }
            attributes["memberType"]?.let {
                obj.memberType = it as? String
            }
            attributes["verification_stages"]?.let {
                // The cast only checks that the value is a List, because element types are erased
                // at runtime. Stages for which VerificationStage.init returns null are dropped,
                // and the rest keep their source order, which matters because many queries stop at
                // the first match.
                val stagesMap = it as? List<Map<String, Any>>
                stagesMap?.forEach { map ->
                    val stageObj = VerificationStage.init(map)
                    stageObj?.let { stage -> obj.verificationStages.add(stage) }
                }
            }
            attributes["connectedThirdparties"]?.let {
                // Entries are appended in order and duplicates are kept.
                val connectedThirdparties = it as? List<String>
                connectedThirdparties?.forEach { connectedTP ->
                    obj.connectedThirdParties.add(connectedTP)
                }
            }
            attributes["marketingCommunicationConsentGiven"]?.let {
                (it as? Boolean)?.let { consentGiven -> obj.marketingConsentGiven = consentGiven }
            }
            attributes["currentFeeModel"]?.let {
                (it as? String)?.let { feeModelValue ->
                    obj.feeModel = FeeModel.find(feeModelValue) ?: FeeModel.UNKNOWN
                }
            }
            attributes["futuresActivated"]?.let {
                (it as? Boolean)?.let { activated -> obj.futuresActivated = activated }
            }
            attributes["userSettings"]?.let {
                // A non-map value casts to null, and UserSettings.init then returns null, so
                // userSettings is cleared.
                obj.userSettings = UserSettings.init(it as? Map<String, Any>)
            }
            attributes["termsOfServiceVersion"]?.let {
                // Any Number is accepted and converted with toLong, so 3 and 3.0 both give 3, and
                // 3.7 is truncated to 3.
                obj.termsOfServiceVersion = (it as? Number)?.toLong()
            }
            attributes["isCreditor"]?.let {
                (it as? Boolean)?.let { creditor -> obj.isCreditor = creditor }
            }
            return obj
        }
    }

    /**
     * Filled only by init and never modified afterwards; its order decides which stage the
     * first-match queries see.
     */
    private val verificationStages = ArrayList<VerificationStage>()
    private var memberType: String? = null

    // Full name built from the first, middle and last name parts that are present
    var name: String? = null
        get() {
            // The setter stores only the first name, while the getter returns the combined value.
            // Assigning profile.name back to itself would therefore repeat the middle and last
            // parts. Null or blank parts become empty strings, and the middle and last parts get a
            // leading space. For example, "A", blank and "C" give "A C", while a blank first name
            // with last name "C" gives " C".
            return GeneralUtils.concatThree(
                if (!TextFormatUtils.isBlankOrEmpty(field)) field!! else "",
                if (!TextFormatUtils.isBlankOrEmpty(middleName)) LayoutInflaterHelper.concatTwo(" ", middleName!!) else "",
                if (!TextFormatUtils.isBlankOrEmpty(lastName)) LayoutInflaterHelper.concatTwo(" ", lastName!!) else ""
            )
        }
    /**
     * Set only by init and read only through the name getter, together with lastName.
     */
    private var middleName: String? = null
    private var lastName: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var preferredQuoteCurrency: String? = null
    var countryCode: String? = null
    var marketingConsentGiven: Boolean = false
    var feeModel: FeeModel? = null
    var futuresActivated: Boolean = false
        /**
         * Only init can change this value.
         */
        private set
    var userSettings: UserSettings? = null
    val connectedThirdParties: ArrayList<String> = ArrayList()
    var termsOfServiceVersion: Long? = null
    var isCreditor: Boolean = false

    /**
     * value is the exact string expected under "currentFeeModel".
     */
    enum class FeeModel(val value: String) {
        WAZIRX_ZERO("WazirxZero"),
        PAY_AS_YOU_GO("PayAsYouGo"),
        UNKNOWN("Unknown");

        companion object {
            /**
             * Case-sensitive linear search. Null or unknown input returns null, and init maps that
             * to UNKNOWN.
             */
            fun find(value: String?): FeeModel? {
                for (feeModel in values()) {
                    if (feeModel.value == value) {
                        return feeModel
                    }
                }
                return null
            }
        }
    }

    /**
     * Walks each kyc stage's level list in order. A verified or limited-access level moves the
     * result to the next tab, or keeps it on the last tab. The first level in any other state
     * returns at once. Example with totalTabs 3: [VERIFIED, VERIFIED, VERIFYING] gives 1, then 2,
     * then returns 2; three verified levels also give 2; a first level that is VERIFYING gives 0.
     */
    fun getDefaultMultiTabIndex(totalTabs: Int): Int {
        var lastVerifiedIndex = 0
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                // A kyc stage must have a non-null kycStatusList here, or the !! throws.
                verificationStage.kycStatusList!!.forEachIndexed { index, levelStatus ->
                    if (levelStatus.status == VerificationStage.KycState.VERIFIED || levelStatus.status == VerificationStage.KycState.LIMITED_ACCESS) {
                        lastVerifiedIndex = if (index == totalTabs - 1) {
                            index
                        } else {
                            index + 1
                        }
                    } else {
                        // forEach is inline, so this return leaves getDefaultMultiTabIndex itself,
                        // not just the lambda.
                        return lastVerifiedIndex
                    }
                }
            }
        }
        return lastVerifiedIndex
    }

    fun getKycLevelKycStatusList(): List<LevelStatus>? {
        // Null when there is no kyc stage or its list is null.
        return verificationStages.firstOrNull {
            "kyc".equals(it.type, ignoreCase = true)
        }?.kycStatusList
    }

    /**
     * Searches the levels of every kyc stage, matching levelValue without regard to case. When
     * nothing matches it returns UNVERIFIED rather than null, unlike getLevelKycStatus.
     */
    fun getKycLevelState(level: String?): VerificationStage.KycState? {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                for (levelStatus in verificationStage.kycStatusList!!) {
                    if (level.equals(levelStatus.levelValue, ignoreCase = true)) {
                        return levelStatus.status
                    }
                }
            }
        }

        return VerificationStage.KycState.UNVERIFIED
    }

    /**
     * L1 status of the first kyc stage, or null without one; both eligibility properties below
     * compare it with VERIFIED.
     */
    val kycState: VerificationStage.KycState? get() {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                return verificationStage.kycL1Status
            }
        }
        return null
    }

    /**
     * Same search as getKycLevelState, but it returns the whole LevelStatus and gives null when no
     * level matches.
     */
    fun getLevelKycStatus(level: String?): LevelStatus? {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                for (levelStatus in verificationStage.kycStatusList!!) {
                    if (level.equals(levelStatus.levelValue, ignoreCase = true)) {
                        return levelStatus
                    }
                }
            }
        }
        return null
    }

    /**
     * Unlike the other lookups, this one compares levelValue case-sensitively. With totalTabs 3, a
     * match at index 0 returns 1 and a match at index 2 returns 2. No match returns 0.
     */
    fun getMultiTabIndex(level: String, totalTabs: Int): Int {
        verificationStages.forEach {
            if ("kyc".equals(it.type, ignoreCase = true)) {
                for (index in it.kycStatusList!!.indices) {
                    if (it.kycStatusList!![index].levelValue.equals(level)) {
                        if (index == totalTabs - 1) {
                            return index
                        } else {
                            return index + 1
                        }
                    }
                }
            }
        }
        return 0
    }

    /**
     * Returns the first non-null grace-period date among kyc stages and skips kyc stages that have
     * none.
     */
    fun getRekycGracePeriodEndDate(): Date? {
        verificationStages.forEach {
            if ("kyc".equals(it.type, ignoreCase = true)) {
                it.rekycGracePeriodEndDate?.let { gracePeriodDate -> return gracePeriodDate }
            }
        }
        return null
    }

    /**
     * Needs a VERIFIED L1 status plus a stage that requires re-KYC or is in its re-KYC grace
     * period. This is the exact opposite of userEligibleForUpdateKyc within VERIFIED, so at most
     * one of the two is true.
     */
    val userEligibleForReKyc: Boolean get() {
        return (kycState == VerificationStage.KycState.VERIFIED && (isReKycRequired() || isUserReKycInGracePeriod()))
    }

    /**
     * True if any stage reports that its grace period is over. An empty stage list gives false.
     */
    fun isUserGracePeriodOver(): Boolean {
        verificationStages.forEach {
            if (it.isUserGracePeriodOver()) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike the re-KYC and update checks, this one does not look at kycState.
     */
    val userEligibleForResubmitKyc: Boolean get() {
        return isResubmitKycRequired() || isUserResubmitKycInGracePeriod()
    }

    val userEligibleForUpdateKyc: Boolean get() {
        return (kycState == VerificationStage.KycState.VERIFIED && (!isReKycRequired() && !isUserReKycInGracePeriod()))
    }

    /**
     * True if any stage needs verification for the feature; with no stages it is false.
     */
    fun userVerificationRequired(feature: String?): Boolean {
        verificationStages.forEach { verificationStage ->
            if (verificationStage.isVerificationRequired(feature)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the kyc type of the user's kyc stage, or null if there is no kyc stage.
     */
    fun getkycType(): String? {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                return verificationStage.kycType
            }
        }
        return null
    }

    /**
     * In-progress, error, limited and re-KYC verifying states all count here. Every status that
     * isUnderVerification accepts is in this list too, so that check implies this one.
     */
    fun isKycL1Verified(): Boolean {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                val kycStatus = verificationStage.kycL1Status
                return kycStatus == VerificationStage.KycState.VERIFIED ||
                        kycStatus == VerificationStage.KycState.VERIFYING ||
                        kycStatus == VerificationStage.KycState.AUTO_VERIFYING ||
                        kycStatus == VerificationStage.KycState.MANUALLY_VERIFYING ||
                        kycStatus == VerificationStage.KycState.PROCESSING_ERROR ||
                        kycStatus == VerificationStage.KycState.LIMITED_ACCESS ||
                        kycStatus == VerificationStage.KycState.REKYC_MANUAL_VERIFYING ||
                        kycStatus == VerificationStage.KycState.REKYC_AUTO_VERIFYING
            }
        }
        return false
    }

    fun isKycSelfDeclarationDone(): Boolean {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                return verificationStage.isSelfDeclarationDone
            }
        }
        return false
    }

    fun isKycSelfDeclarationRequired(): Boolean {
        // Applies only when countryCode is exactly "IN". The first kyc stage must then be an
        // "individual" type with L1 VERIFIED and self-declaration not yet done.
        if (countryCode == null || countryCode != "IN") return false
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                return !verificationStage.isSelfDeclarationDone
                        && verificationStage.kycType == "individual"
                        && verificationStage.kycL1Status == VerificationStage.KycState.VERIFIED
            }
        }
        return false
    }

    /**
     * Differs from isKycUnverified only in UNDER_AGE: an under-age user counts as unverified but
     * is not asked to submit.
     */
    fun isKycSubmissionRequired(): Boolean {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                val kycStatus = verificationStage.kycL1Status
                return kycStatus == VerificationStage.KycState.UNVERIFIED ||
                        kycStatus == VerificationStage.KycState.USER_INITIATED ||
                        kycStatus == VerificationStage.KycState.REJECTED ||
                        kycStatus == VerificationStage.KycState.RESUBMIT
            }
        }
        return false
    }

    /**
     * Returns true if the L1 status of the kyc stage is unverified, resubmit, under age,
     * user initiated or rejected. False otherwise.
     */
    fun isKycUnverified(): Boolean {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                val kycStatus = verificationStage.kycL1Status
                return kycStatus == VerificationStage.KycState.UNVERIFIED ||
                        kycStatus == VerificationStage.KycState.RESUBMIT ||
                        kycStatus == VerificationStage.KycState.UNDER_AGE ||
                        kycStatus == VerificationStage.KycState.USER_INITIATED ||
                        kycStatus == VerificationStage.KycState.REJECTED
            }
        }
        return false
    }

    fun isReKycRequired(): Boolean {
        verificationStages.forEach { verificationStage ->
            if (verificationStage.isRekycRequired()) {
                return true
            }
        }
        return false
    }

    fun isReKycSubmitted(): Boolean {
        verificationStages.forEach { verificationStage ->
            if (verificationStage.isRekycSubmitted()) {
                return true
            }
        }
        return false
    }

    fun isResubmitKycRequired(): Boolean {
        verificationStages.forEach { verificationStage ->
            if (verificationStage.isResubmitKycRequired()) {
                return true
            }
        }
        return false
    }

    /**
     * A null memberType gives false.
     */
    fun isSubAccount(): Boolean {
        return memberType.equals(MEMBER_TYPE_SUB_ACCOUNT, ignoreCase = true)
    }

    fun isUnderVerification(): Boolean {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                val kycStatus = verificationStage.kycL1Status
                return kycStatus == VerificationStage.KycState.VERIFYING ||
                        kycStatus == VerificationStage.KycState.AUTO_VERIFYING ||
                        kycStatus == VerificationStage.KycState.MANUALLY_VERIFYING ||
                        kycStatus == VerificationStage.KycState.PROCESSING_ERROR ||
                        kycStatus == VerificationStage.KycState.REKYC_MANUAL_VERIFYING ||
                        kycStatus == VerificationStage.KycState.REKYC_AUTO_VERIFYING
            }
        }
        return false
    }

    /**
     * Reads the first "email" stage only; with no email stage it is false.
     */
    fun isUserEmailVerified(): Boolean {
        verificationStages.forEach {
            if ("email".equals(it.type, ignoreCase = true)) {
                return it.isVerified
            }
        }
        return false
    }

    fun isUserReKycInGracePeriod(): Boolean {
        verificationStages.forEach {
            if (it.isUserReKycInGracePeriod()) {
                return true
            }
        }
        return false
    }

    fun isUserReKycVerifyingInGracePeriod(): Boolean {
        verificationStages.forEach {
            if (it.isUserReKycVerifyingInGracePeriod()) {
                return true
            }
        }
        return false
    }

    fun isUserResubmitKycInGracePeriod(): Boolean {
        verificationStages.forEach {
            if (it.isUserResubmitKycInGracePeriod()) {
                return true
            }
        }
        return false
    }

    /**
     * Every stage must be verified, so an empty stage list gives true.
     */
    fun isUserVerified(): Boolean {
        verificationStages.forEach {
            if (!it.isVerified) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the name of the last verified or limited-access level across all kyc stages, in list
     * order. Unlike getDefaultMultiTabIndex, it does not stop at gaps, so [VERIFIED, REJECTED,
     * VERIFIED] yields the third level's name. A kyc stage with a null list returns null even if
     * an earlier stage set a name.
     */
    fun lastVerifiedLevelName(): String? {
        var levelName: String? = null
        for (verificationStage in verificationStages) {
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                (verificationStage.kycStatusList ?: return null).forEach { levelStatus ->
                    if (levelStatus.status == VerificationStage.KycState.VERIFIED || levelStatus.status == VerificationStage.KycState.LIMITED_ACCESS) {
                        levelName = levelStatus.levelName
                    }
                }
            }
        }
        return levelName
    }

    /**
     * forEach returns Unit, so the elvis fires only when a kyc stage's list is null. In that case
     * the method returns false even when a later stage has a rejection. Otherwise any REJECTED
     * level in a kyc stage returns true.
     */
    fun shouldDisplayErrorCount(): Boolean {
        verificationStages.forEach { verificationStage ->
            if ("kyc".equals(verificationStage.type, ignoreCase = true)) {
                verificationStage.kycStatusList?.forEach { levelStatus ->
                    if (levelStatus.status == VerificationStage.KycState.REJECTED) {
                        return true
                    }
                } ?: return false
            }
        }
        return false
    }

    /**
     * The quote lists are only filled by init and keep source order and duplicates; elements are
     * not type-checked because of erasure.
     */
    class UserSettings : Serializable {
        var preferredQuoteCurrency: String? = null
        var futuresAutoTopUp: Boolean = false
        val allowedExchangeQuotes: ArrayList<String> = ArrayList()
        val allowedP2pQuotes: ArrayList<String> = ArrayList()
        val visibleExchangeQuotes: ArrayList<String> = ArrayList()
        val visibleP2pQuotes: ArrayList<String> = ArrayList()

        companion object {
            // Returns null only for a null map; an empty map yields settings with all defaults.
            fun init(attributes: Map<String, Any>?): UserSettings? {
                if (attributes == null) return null

                val obj = UserSettings()
                attributes["preferredQuoteCurrency"]?.let {
                    obj.preferredQuoteCurrency = it as? String
                }
                attributes["futuresAutoTopUp"]?.let {
                    (it as? Boolean)?.let { autoTopUp -> obj.futuresAutoTopUp = autoTopUp }
                }
                attributes["allowedExchangeQuotes"]?.let {
                    (it as? List<String>)?.forEach {
                        obj.allowedExchangeQuotes.add(it)
                    }
                }
                attributes["allowedP2pQuotes"]?.let {
                    (it as? List<String>)?.forEach {
                        obj.allowedP2pQuotes.add(it)
                    }
                }
                attributes["visibleExchangeQuotes"]?.let {
                    (it as? List<String>)?.forEach {
                        obj.visibleExchangeQuotes.add(it)
                    }
                }
                attributes["visibleP2pQuotes"]?.let {
                    (it as? List<String>)?.forEach {
                        obj.visibleP2pQuotes.add(it)
                    }
                }
                return obj
            }
        }
    }
}
