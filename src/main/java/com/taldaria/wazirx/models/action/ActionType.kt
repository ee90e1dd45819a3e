/*
 * Defines the set of action kinds that action classes assign to their type field in init, plus a
 * lookup that turns a string back into a kind. Each constant holds a string value, and find
 * compares its argument against that value, not against the constant name. Renaming a constant
 * therefore leaves lookups unchanged, but editing a value string changes which input matches it.
 * Values must stay unique, because find returns the first match in declaration order.
 */
package com.taldaria.wazirx.models.action

/**
 * Kinds of actions, each identified by its string value.
 */
enum class ActionType(val value: String) {

    /**
     * This is an ordinary entry, so find("Undefined") returns it, while an unknown string returns
     * null; callers can see these two outcomes.
     */
    UNDEFINED_ACTION("Undefined"),

    DO_NOTHING_ACTION("DoNothing"),

    /**
     * AuthenticationAction sets this type in its init block.
     */
    AUTHENTICATION_ACTION("Authentication"),

    OPEN_LINK_ACTION("OpenLink"),

    OPEN_PDF_ACTION("OpenPdf"),

    OPEN_TERMS_LINK_ACTION("OpenTermsOfService"),

    OPEN_PRIVACY_POLICY_LINK_ACTION("OpenPrivacyPolicy"),

    OPEN_KYC_POLICY_LINK_ACTION("OpenKycPmlaPolicy"),

    OPEN_AML_POLICY_LINK_ACTION("OpenAmlCftPolicy"),

    OPEN_AUTHENTICATED_LINK_ACTION("OpenAuthenticatedLink"),

    OPEN_SHARE_ACTION("OpenShareSheet"),

    /**
     * Lookups go by value: find("OpenAppStore") returns this constant, while find("OpenPlaystore")
     * returns null.
     */
    OPEN_PLAYSTORE_ACTION("OpenAppStore"),

    OPEN_APP_RATE_ACTION("OpenAppRate"),

    OPEN_SETTINGS_ACTION("OpenSettings"),

    OPEN_SETTINGS_MENU_ACTION("OpenSettingsMenu"),

    OPEN_ACCOUNT_SETTINGS_ACTION("OpenAccountSettings"),

    OPEN_SECURITY_SETTINGS_ACTION("OpenSecuritySettings"),

    OPEN_DELETE_ACCOUNT_ACTION("OpenDeleteAccount"),

    OPEN_GSTIN_SETTINGS_ACTION("OpenGSTINSettings"),

    OPEN_APPEARANCE_SETTINGS_ACTION("OpenAppearanceSettings"),

    OPEN_LANGUAGE_SETTINGS_ACTION("OpenLanguageSettings"),

    OPEN_TRADE_SETTINGS_ACTION("OpenTradeSettings"),

    OPEN_FEE_DASHBOARD_ACTION("OpenFeeDashboard"),

    OPEN_FUNDS_ACTION("OpenFunds"),

    OPEN_WALLET_ACTION("OpenWallet"),

    OPEN_DEPOSIT_ACTION("OpenDeposit"),

    OPEN_WITHDRAWAL_ACTION("OpenWithdrawal"),

    OPEN_CONTEST_ACTION("OpenContests"),

    OPEN_MINE_WRX_ACTION("OpenMineWRX"),

    OPEN_REFERRALS_ACTION("OpenReferrals"),

    OPEN_FOLLOW_SHEET_ACTION("OpenFollowSheet"),

    PLACE_P2P_ORDER_ACTION("PlaceP2POrder"),

    PLACE_SPOT_ORDER_ACTION("PlaceSpotOrder"),

    PLACE_FUTURES_ORDER_ACTION("PlaceFuturesOrder"),

    REMOVE_ALL_API_CACHE("RemoveAllApiCache"),

    OPEN_PREFERRED_QUOTE_SETTINGS_ACTION("OpenPreferredQuoteSettings"),

    OPEN_USER_VERIFICATION_ACTION("OpenUserVerification"),

    OPEN_KYC_SELF_DECLARATION_ACTION("OpenKycSelfDeclaration"),

    /**
     * Compared with the next entry, this one differs only by the trailing "s", and matching is
     * exact, so find("OpenSpotExchange") never returns this one.
     */
    OPEN_SPOT_EXCHANGES_ACTION("OpenSpotExchanges"),

    OPEN_SPOT_EXCHANGE_ACTION("OpenSpotExchange"),

    OPEN_FUTURES_CONTRACT_ACTION("OpenFuturesContract"),

    OPEN_FUTURES_CONTRACTS_ACTION("OpenFuturesContracts"),

    /**
     * ActivateFuturesAccountAction sets this type in its init block.
     */
    ACTIVATE_FUTURES_ACCOUNT("ActivateFuturesAccount"),

    OPEN_DEEPLINK_ACTION("OpenDeepLink"),

    OPEN_BROKER_EXCHANGE_ACTION("OpenBrokerExchange"),

    OPEN_MOBILE_VERIFICATION_ACTION("OpenMobileVerification"),

    OPEN_SPOT_ORDER_DETAIL_ACTION("OpenSpotOrderDetail"),

    OPEN_KYC_FACE_VERIFICATION_ACTION("OpenFaceVerification"),

    OPEN_KYC_DOC_VERIFICATION_ACTION("OpenDocVerification"),

    SHOW_MESSAGE_ACTION("ShowMessage"),

    SHOW_POPUP_ACTION("ShowPopup"),

    SHOW_TIPS_ACTION("ShowTips"),

    OPEN_VIDEO_URL_ACTION("OpenVideoUrl"),

    OPEN_MEDIA_SHARE_ACTION("OpenMediaShare"),

    OPEN_DIAL_PHONE_ACTION("OpenDialPhoneNumber"),

    OPEN_CUSTOMER_SUPPORT_ACTION("OpenCustomerSupport"),

    OPEN_CUSTOMER_SUPPORT_CHAT_ACTION("OpenCustomerSupportChat"),

    UPDATE_USER_INTERESTS_ACTION("UpdateUserInterests"),

    UPDATE_USER_DETAILS_ACTION("UpdateUserDetails"),

    UPDATE_DYNAMIC_CONFIGS_ACTION("UpdateDynamicConfigs"),

    UPDATE_STATIC_CONFIGS_ACTION("UpdateStaticConfigs"),

    UPDATE_STATUS_INFOS_ACTION("UpdateStatusInfos"),

    OPEN_PREFERENCES_ACTION("OpenPreferences"),

    OPEN_NOTIFICATION_PREFERENCE_ACTION("OpenNotificationPreferences"),

    /**
     * The value does not mirror the constant name, so find("OpenUserKyc") is the string that
     * returns this constant.
     */
    OPEN_NATIVE_KYC_ACTION("OpenUserKyc"),

    OPEN_REKYC_ACTION("OpenUserReKyc"),

    OPEN_MAIL_CLIENT_OPTIONS_ACTION("OpenMailClientOptions"),

    OPEN_WALLET_ADDRESSES_ACTION("OpenWalletAddresses"),

    OPEN_WALLET_ADDRESS_DETAILS_ACTION("OpenWalletAddressDetails"),

    OPEN_VIDEO_TELEPROMPTER_ACTION("OpenVideoTeleprompter"),

    OPEN_CREATE_ADDRESS_ACTION("OpenCreateAddress"),

    OPEN_GIFT_CRYPTO_ACTION("OpenGiftCrypto"),

    OPEN_SEND_GIFT_ACTION("OpenSendGift"),

    OPEN_RECEIVE_GIFT_ACTION("OpenReceiveGift"),

    OPEN_SENT_GIFT_DETAILS("OpenSentGiftDetails"),

    OPEN_SENT_GIFTS_ACTION("OpenSentGifts"),

    OPEN_RECEIVED_GIFTS_ACTION("OpenReceivedGifts"),

    OPEN_REPORTS_ACTION("OpenReports"),

    OPEN_BULLETIN_ACTION("OpenBulletin"),

    OPEN_NOMINEE_ACTION("OpenNominee"),

    OPEN_ACTIVE_SESSIONS_ACTION("OpenActiveSessions"),

    OPEN_API_KEY_MANAGER_ACTION("OpenApiKeyManager"),

    OPEN_APP_LOCK_OPTIONS("OpenAppLockOptions"),

    UNLOCK_ACTION("UnlockApp"),

    CHANGE_APP_LOCK_ACTION("ChangeAppLockType"),

    GET_USER_FEEDBACK_ACTION("GetUserFeedback"),

    SEARCH_EXCHANGE_ACTION("SearchSpotExchange"),

    OPEN_GLOBAL_SEARCH_ACTION("OpenGlobalSearch"),

    OPEN_FUTURES_MY_ACTIVITY("OpenMyFuturesActivity"),

    OPEN_FUTURES_ADJUST_MARGIN("OpenFuturesAdjustMargin"),

    FUTURES_CLOSE_POSITION("FuturesClosePosition"),

    OPEN_WALLET_FUND_TRANSFER("OpenWalletFundTransfer"),

    SHARE_SCREENSHOT("ShareScreenshot"),

    GET_FINGERPRINT("GetFingerprint"),

    /**
     * AddHappinessPointsAction sets this type in its constructor.
     */
    ADD_HAPPINESS_POINTS("AddHappinessPoints"),

    GET_SESSION_DATA("GetSessionData"),

    GET_API_CACHE("GetApiCache"),

    OPEN_WAZIRX_AI_ACTION("OpenWazirxAI"),

    VERIFY_PENDING_DEPOSIT_ACTION("VerifyPendingDeposit"),

    /**
     * The semicolon after the last entry is required because the companion object follows.
     */
    VERIFY_PENDING_DEPOSITS_ACTION("VerifyPendingDeposits");

    companion object {

        /**
         * Returns null when value is null or matches no entry, and every entry's value is a
         * non-null String.
         */
        fun find(value: String?): ActionType? {

            // Scans a fresh values() array from the start and compares case-sensitively, so
            // "opendeeplink" does not match OPEN_DEEPLINK_ACTION.
            return values().find { it.value == value }
        }
    }
}
