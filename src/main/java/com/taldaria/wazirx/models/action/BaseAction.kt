/*
 * Models an app action that is launched as a handler activity and reports its result back through
 * a local broadcast. trigger checks the trigger origin and registers a fresh
 * ActionCompletionReceiver. It then serializes toAttributes() to JSON under the "action" extra and
 * starts the class from getActionHandlerClass(). completed() broadcasts a response tagged with
 * handlerRequestCode, and the receiver passes it to the stored completionEvent only when the code
 * matches, then unregisters itself. In the companion, parseAction maps the "type" string to a
 * subclass's init, and init copies back the common keys that toAttributes writes, so a rebuilt
 * action keeps its request code.
 */
package com.taldaria.wazirx.models.action

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.io.Serializable
import unnamed.Analytics
import unnamed.BaseActivity
import unnamed.CommonHelpers
import unnamed.GsonUtils
import unnamed.CommonUtils2
import unnamed.parseAnalyticsEvent
import unnamed.BroadcastUtils

/**
 * Subclasses set type and the flags, supply the handler class and may override the permission
 * getters and toAttributes; D names the response type they report.
 */
abstract class BaseAction<D : BaseActionResponse>(): Serializable {
    var title: String? = null
    var source: String? = null
    /**
     * Written as attributes["type"]. isSupported does not read this field; it checks the runtime
     * class instead.
     */
    var type: ActionType = ActionType.UNDEFINED_ACTION
    var iconUrl: String? = null
    var actionFeature: String? = null
    /**
     * Tracked at the end of trigger, after the activity start. It is serialized under
     * "onTriggerAnalytics" as its own attribute map.
     */
    var onTriggerAnalyticsEvent: Analytics? = null
    /// Trigger sources this action may be started from; an empty list allows any source.
    var allowedTriggerSources: List<TriggerSource> = emptyList()
    internal var requiresUserLogin: Boolean = false
    internal var requiresAppUnlocked: Boolean = false
    internal var forceValidateAppLock: Boolean = false
    internal var requiresVerification: Boolean = false
    /**
     * Defaults to true and is carried through toAttributes and init, so a rebuilt action keeps the
     * value that was sent.
     */
    var verifyMandatoryVerificationsDone: Boolean = true
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK even when the context is a BaseActivity. Non-activity contexts
     * get the flag in any case.
     */
    var requiresNewTask: Boolean = false
    /**
     * Key that ties completion broadcasts to this action. init overwrites it from the
     * "handlerRequestCode" attribute, so an action rebuilt from toAttributes() broadcasts with the
     * same code the original's receiver expects.
     */
    private var handlerRequestCode: Int = CommonHelpers.randomIntBelow(1000)

    /// Trigger origin. Each action declares which origins are permitted.
    enum class TriggerSource { WEB_BRIDGE }

    /**
     * Thrown from trigger before any receiver is registered or any activity is started; the
     * message names the concrete subclass.
     */
    private fun rejectWebBridgeOriginViolation() {
        throw IllegalStateException("${this::class.java.simpleName} may only be triggered via AuthenticatedWebBridge")
    }

    /**
     * False only for UndefinedAction instances. A subclass whose type field is still
     * UNDEFINED_ACTION counts as supported.
     */
    val isSupported: Boolean get() = this !is UndefinedAction

    /**
     * This and the three getters below default to false; subclasses override them to declare the
     * permissions their handler needs.
     */
    open val isCameraPermissionRequired: Boolean get() {
        return false
    }

    open val isMicrophonePermissionRequired: Boolean get() {
        return false
    }

    open val isLocationPermissionRequired: Boolean get() {
        return false
    }

    open val isPhoneCallPermissionRequired: Boolean get() {
        return false
    }

    /// Triggers action completion event and sends data to event receiver
    fun completed(response: BaseActionResponse?) {
        // The request code always goes on the intent. The response extra is added only when it is
        // non-null, and the receiver then reads null for a missing extra.
        val event = Intent(ACTION_COMPLETION_BROADCAST_EVENT).apply {
            putExtra(ACTION_COMPLETION_REQUEST_CODE, handlerRequestCode)
            response?.let { putExtra(ACTION_COMPLETION_BROADCAST_DATA, it) }
        }

        // Any receiver registered by trigger gets this event, but each one acts only if the
        // request code equals its own action's code.
        BroadcastUtils.sendLocalBroadcast(event)
    }

    open fun toAttributes(): Map<String, Any?> {
        // LinkedHashMap keeps insertion order, so the JSON built in trigger lists keys in this
        // order. Null optional fields are left out rather than written as null, which init then
        // treats as absent.
        val attributes = LinkedHashMap<String, Any?>()
        attributes["type"] = type.value
        title?.let { attributes["title"] = it }
        source?.let { attributes["source"] = it }
        iconUrl?.let { attributes["iconUrl"] = it }
        actionFeature?.let { attributes["feature"] = it }
        // Always written, so the handler side can rebuild an action whose completed() broadcast
        // matches this instance's receiver.
        attributes["handlerRequestCode"] = handlerRequestCode
        attributes["verifyMandatoryVerificationsDone"] = verifyMandatoryVerificationsDone
        onTriggerAnalyticsEvent?.let { attributes["onTriggerAnalytics"] = it.toAttributes() }
        return attributes
    }

    /**
     * The backing field is transient, so Java serialization of the action skips the receiver;
     * trigger builds a new one on every call.
     */
    @Transient
    private var receiver: ActionCompletionReceiver = ActionCompletionReceiver()
    /**
     * Set by trigger and read by the receiver when a matching broadcast arrives. It is replaced on
     * every trigger, including with null.
     */
    private var completionEvent: ActionCompletionEvent? = null

    /**
     * Callback for the response passed to completed(). data is null when completed() was called
     * with null.
     */
    interface ActionCompletionEvent {
        fun onActionCompletion(data: BaseActionResponse?)
    }

    /**
     * The activity class the launch intent targets in trigger.
     */
    abstract fun getActionHandlerClass(): Class<*>?

    @JvmOverloads
    open fun trigger(context: Context?, completionEvent: ActionCompletionEvent? = null, triggerSource: TriggerSource? = null) {
        // With a null context trigger does nothing: it skips the origin check, registration,
        // launch and analytics.
        val context = context ?: return

        // Origin check — actions with restricted origins reject untrusted sources
        if (allowedTriggerSources.isNotEmpty() && (triggerSource == null || triggerSource !in allowedTriggerSources)) {
            // Example: with allowedTriggerSources = [WEB_BRIDGE], a call with triggerSource null
            // or any source not in the list throws here, before completionEvent or the receiver
            // change. An empty list skips the check entirely.
            rejectWebBridgeOriginViolation()
        }

        // Stored before the receiver is registered so that a matching broadcast always finds the
        // current callback.
        this.completionEvent = completionEvent

        /// Register with broadcast receiver
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        // The previous receiver is unregistered first, so repeated triggers leave at most one
        // receiver per action, and a pending completion from the earlier trigger no longer reaches
        // the old callback.
        receiver = ActionCompletionReceiver()
        val filter = IntentFilter(ACTION_COMPLETION_BROADCAST_EVENT)
        // Registered on the context passed in; the receiver later unregisters itself through the
        // context given to onReceive.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)

        /// Trigger action
        val intent = Intent(context, getActionHandlerClass()).apply {
            // The whole attribute map, including subclass additions, goes in as one JSON string. A
            // map decoded from it can be passed to parseAction. Gson writes numbers such as
            // handlerRequestCode that may read back as doubles, which init's Number.toInt()
            // handles.
            putExtra("action", GsonUtils.toJson(toAttributes()))
            if (requiresNewTask) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        if (context is BaseActivity) {
            // Activities of type BaseActivity launch for a result under
            // ACTION_HANDLER_REQUEST_CODE, so the handler can also answer through onActivityResult
            // as well as the broadcast.
            context.startActivityForResult(intent, ACTION_HANDLER_REQUEST_CODE)
        } else {
            // Starting an activity from a context that is not an activity, such as an application
            // context, requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // Track trigger events
        onTriggerAnalyticsEvent?.track()
    }

    /**
     * An inner class, so each instance reads the handlerRequestCode and completionEvent of the
     * action that created it.
     */
    inner class ActionCompletionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignore invalid intents
            if (CommonUtils2.getIntentAction(context, intent) != ACTION_COMPLETION_BROADCAST_EVENT) return

            // Check if completion event is for self
            if (intent.getIntExtra(ACTION_COMPLETION_REQUEST_CODE, 0) != handlerRequestCode) {
                // Broadcasts tagged with another action's code are ignored, and this receiver
                // stays registered. A missing code reads as 0 and matches only an action whose
                // code is 0.
                return
            }

            /// Call completion event
            if (completionEvent != null) {
                // A missing response extra becomes null through the nullable cast. The receiver
                // unregisters after a matching broadcast even when no callback was set, so each
                // trigger reports at most once.
                val obj = intent.extras?.getSerializable(ACTION_COMPLETION_BROADCAST_DATA) as BaseActionResponse?
                completionEvent!!.onActionCompletion(obj)
            }

            /// Unregister receiver
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
    }

    companion object {
        /**
         * Passed to startActivityForResult when the context is a BaseActivity.
         */
        const val ACTION_HANDLER_REQUEST_CODE = 501

        /**
         * Private action and extra keys shared by completed() and ActionCompletionReceiver, so
         * broadcasts can only be built inside this class.
         */
        private const val ACTION_COMPLETION_BROADCAST_EVENT = "action_completed"
        private const val ACTION_COMPLETION_BROADCAST_DATA = "action_response"
        private const val ACTION_COMPLETION_REQUEST_CODE = "action_request_code"

        /**
         * Public feature names; toAttributes writes the action's actionFeature under the "feature"
         * key.
         */
        const val FEATURE_SPOT_ORDERS = "spot_orders"
        const val FEATURE_BROKER_ORDERS = "broker_orders"
        const val FEATURE_INR_DEPOSITS = "inr_deposits"
        const val FEATURE_CRYPTO_DEPOSITS = "crypto_deposits"

        /** The same for a map read from a JSON tree (keys and values untyped). */
        @Suppress("UNCHECKED_CAST")
        @JvmName("parseActionOfAnyMap")
        fun parseAction(attributes: Map<*, *>?): BaseAction<out BaseActionResponse>? =
            parseAction(attributes as Map<String, Any>?)

        /**
         * Returns null for a null map, a missing or non-string "type", a type string
         * ActionType.find rejects, or a type with no branch below. Otherwise the result is
         * whatever that subclass's init returns.
         */
        fun parseAction(attributes: Map<String, Any>?) : BaseAction<out BaseActionResponse>? {
            return attributes?.let {
                // This return exits parseAction itself, not just the let block.
                val actionType = ActionType.find(it["type"] as? String) ?: return null
                return when (actionType) {
                    // An explicit UNDEFINED_ACTION type still builds an action, whose isSupported
                    // is false.
                    ActionType.UNDEFINED_ACTION -> UndefinedAction.init(it)
                    ActionType.DO_NOTHING_ACTION -> DoNothingAction.init(it)
                    ActionType.AUTHENTICATION_ACTION -> AuthenticationAction.init(it)
                    ActionType.OPEN_LINK_ACTION -> OpenLinkAction.init(it)
                    ActionType.OPEN_PDF_ACTION -> OpenPdfAction.init(it)
                    ActionType.OPEN_TERMS_LINK_ACTION -> OpenTermsLinkAction.init(it)
                    ActionType.OPEN_PRIVACY_POLICY_LINK_ACTION -> OpenPrivacyPolicyAction.init(it)
                    ActionType.OPEN_AML_POLICY_LINK_ACTION -> OpenAmlPolicyAction.init(it)
                    ActionType.OPEN_KYC_POLICY_LINK_ACTION -> OpenKycPolicyAction.init(it)
                    ActionType.OPEN_AUTHENTICATED_LINK_ACTION -> OpenAuthenticatedLinkAction.init(it)
                    ActionType.OPEN_SHARE_ACTION -> OpenShareAction.init(it)
                    ActionType.OPEN_PLAYSTORE_ACTION -> OpenPlaystoreAction.init(it)
                    ActionType.OPEN_APP_RATE_ACTION -> OpenAppRateAction.init(it)
                    ActionType.OPEN_SETTINGS_ACTION -> OpenSettingsAction.init(it)
                    ActionType.OPEN_SETTINGS_MENU_ACTION -> OpenSettingsMenuAction.init(it)
                    ActionType.OPEN_ACCOUNT_SETTINGS_ACTION -> OpenAccountSettingsAction.init(it)
                    ActionType.OPEN_SECURITY_SETTINGS_ACTION -> OpenSecuritySettingsAction.init(it)
                    ActionType.OPEN_DELETE_ACCOUNT_ACTION -> OpenDeleteAccountAction.init(it)
                    ActionType.OPEN_GSTIN_SETTINGS_ACTION -> OpenGSTINSettingsAction.init(it)
                    ActionType.OPEN_APPEARANCE_SETTINGS_ACTION -> OpenAppearanceSettingsAction.init(it)
                    ActionType.OPEN_LANGUAGE_SETTINGS_ACTION -> OpenLanguageSettingsAction.init(it)
                    ActionType.OPEN_TRADE_SETTINGS_ACTION -> OpenTradeSettingsAction.init(it)
                    ActionType.OPEN_FUNDS_ACTION -> OpenFundsAction.init(it)
                    ActionType.OPEN_WALLET_ACTION -> OpenWalletAction.init(it)
                    ActionType.OPEN_DEPOSIT_ACTION -> OpenDepositAction.init(it)
                    ActionType.OPEN_WITHDRAWAL_ACTION -> OpenWithdrawalAction.init(it)
                    ActionType.OPEN_CONTEST_ACTION -> OpenContestAction.init(it)
                    ActionType.OPEN_MINE_WRX_ACTION -> OpenMineWRXAction.init(it)
                    ActionType.OPEN_REFERRALS_ACTION -> OpenReferralsAction.init(it)
                    ActionType.OPEN_FOLLOW_SHEET_ACTION -> OpenFollowSheetAction.init(it)
                    ActionType.PLACE_P2P_ORDER_ACTION -> PlaceP2POrderAction.init(it)
                    ActionType.PLACE_SPOT_ORDER_ACTION -> PlaceSpotOrderAction.init(it)
                    ActionType.PLACE_FUTURES_ORDER_ACTION -> PlaceFuturesOrderAction.init(it)
                    ActionType.REMOVE_ALL_API_CACHE -> RemoveAllApiCacheAction.init(it)
                    ActionType.OPEN_PREFERRED_QUOTE_SETTINGS_ACTION -> OpenPreferredQuoteSettingsAction.init(it)
                    ActionType.OPEN_USER_VERIFICATION_ACTION -> OpenUserVerificationAction.init(it)
                    ActionType.OPEN_KYC_SELF_DECLARATION_ACTION -> OpenKycSelfDeclarationAction.init(it)
                    ActionType.OPEN_SPOT_EXCHANGES_ACTION -> OpenSpotExchangesAction.init(it)
                    ActionType.OPEN_SPOT_EXCHANGE_ACTION -> OpenSpotExchangeAction.init(it)
                    // If OpenFuturesContractAction.init yields null for these attributes, the same
                    // map is tried as OpenFuturesExchangeAction, and null results only if both
                    // fail.
                    ActionType.OPEN_FUTURES_CONTRACT_ACTION -> OpenFuturesContractAction.init(it) ?: OpenFuturesExchangeAction.init(it)
                    ActionType.OPEN_FUTURES_CONTRACTS_ACTION -> OpenFuturesContractsAction.init(it)
                    ActionType.ACTIVATE_FUTURES_ACCOUNT -> ActivateFuturesAccountAction.init(it)
                    ActionType.OPEN_DEEPLINK_ACTION -> OpenDeeplinkAction.init(it)
                    ActionType.OPEN_BROKER_EXCHANGE_ACTION -> OpenBrokerExchangeAction.init(it)
                    ActionType.OPEN_MOBILE_VERIFICATION_ACTION -> OpenMobileVerificationAction.init(it)
                    ActionType.OPEN_SPOT_ORDER_DETAIL_ACTION -> OpenSpotOrderDetailAction.init(it)
                    ActionType.OPEN_KYC_FACE_VERIFICATION_ACTION -> OpenKycFaceVerificationAction.init(it)
                    ActionType.OPEN_KYC_DOC_VERIFICATION_ACTION -> OpenKycDocVerificationAction.init(it)
                    ActionType.SHOW_MESSAGE_ACTION -> ShowMessageAction.init(it)
                    ActionType.SHOW_POPUP_ACTION -> ShowPopupAction.init(it)
                    ActionType.SHOW_TIPS_ACTION -> ShowTipsAction.init(it)
                    ActionType.OPEN_VIDEO_URL_ACTION -> OpenVideoUrlAction.init(it)
                    ActionType.OPEN_MEDIA_SHARE_ACTION -> OpenMediaShareAction.init(it)
                    ActionType.OPEN_DIAL_PHONE_ACTION -> DialPhoneNumberAction.init(it)
                    ActionType.OPEN_CUSTOMER_SUPPORT_ACTION -> OpenCustomerSupportAction.init(it)
                    ActionType.OPEN_CUSTOMER_SUPPORT_CHAT_ACTION -> OpenCustomerSupportChatAction.init(it)
                    ActionType.UPDATE_USER_INTERESTS_ACTION -> UpdateUserInterestsAction.init(it)
                    ActionType.UPDATE_STATIC_CONFIGS_ACTION -> UpdateStaticConfigsAction.init(it)
                    ActionType.UPDATE_DYNAMIC_CONFIGS_ACTION -> UpdateDynamicConfigsAction.init(it)
                    ActionType.UPDATE_STATUS_INFOS_ACTION -> UpdateStatusInfosAction.init(it)
                    ActionType.UPDATE_USER_DETAILS_ACTION -> UpdateUserDetailsAction.init(it)
                    ActionType.OPEN_PREFERENCES_ACTION -> OpenPreferencesAction.init(it)
                    ActionType.OPEN_NOTIFICATION_PREFERENCE_ACTION -> OpenNotificationPreferenceAction.init(it)
                    ActionType.OPEN_NATIVE_KYC_ACTION -> OpenNativeKycAction.init(it)
                    ActionType.OPEN_REKYC_ACTION -> OpenReKycAction.init(it)
                    ActionType.OPEN_MAIL_CLIENT_OPTIONS_ACTION -> OpenMailClientOptionsAction.init(it)
                    ActionType.OPEN_WALLET_ADDRESSES_ACTION -> OpenWalletAddressesAction.init(it)
                    ActionType.OPEN_WALLET_ADDRESS_DETAILS_ACTION -> OpenWalletAddressDetailsAction.init(it)
                    ActionType.OPEN_VIDEO_TELEPROMPTER_ACTION -> OpenVideoTeleprompterAction.init(it)
                    ActionType.OPEN_CREATE_ADDRESS_ACTION -> OpenCreateAddressAction.init(it)
                    ActionType.OPEN_GIFT_CRYPTO_ACTION -> OpenGiftCryptoAction.init(it)
                    ActionType.OPEN_SEND_GIFT_ACTION -> OpenSendGiftAction.init(it)
                    ActionType.OPEN_RECEIVE_GIFT_ACTION -> OpenReceiveGiftAction.init(it)
                    ActionType.OPEN_SENT_GIFT_DETAILS -> OpenSentGiftDetailsAction.init(it)
                    ActionType.OPEN_SENT_GIFTS_ACTION -> OpenSentGiftsAction.init(it)
                    ActionType.OPEN_RECEIVED_GIFTS_ACTION -> OpenReceivedGiftsAction.init(it)
                    ActionType.OPEN_REPORTS_ACTION -> OpenReportsAction.init(it)
                    ActionType.OPEN_BULLETIN_ACTION -> OpenBulletinAction.init(it)
                    ActionType.OPEN_NOMINEE_ACTION -> OpenNomineeAction.init(it)
                    ActionType.OPEN_ACTIVE_SESSIONS_ACTION -> OpenActiveSessionsAction.init(it)
                    ActionType.OPEN_API_KEY_MANAGER_ACTION -> OpenApiKeyManagerAction.init(it)
                    ActionType.OPEN_APP_LOCK_OPTIONS -> OpenAppLockOptionsAction.init(it)
                    ActionType.UNLOCK_ACTION -> UnlockAppAction.init(it)
                    ActionType.CHANGE_APP_LOCK_ACTION -> ChangeAppLockTypeAction.init(it)
                    ActionType.GET_USER_FEEDBACK_ACTION -> GetUserFeedbackAction.init(it)
                    ActionType.SEARCH_EXCHANGE_ACTION -> SearchExchangeAction.init(it)
                    ActionType.OPEN_GLOBAL_SEARCH_ACTION -> OpenGlobalSearchAction.init(it)
                    ActionType.OPEN_FUTURES_MY_ACTIVITY -> OpenFuturesMyActivityAction.init(it)
                    ActionType.OPEN_FUTURES_ADJUST_MARGIN -> OpenAdjustMarginAction.init(it)
                    ActionType.FUTURES_CLOSE_POSITION -> FuturesClosePositionAction.init(it)
                    ActionType.OPEN_WALLET_FUND_TRANSFER -> OpenWalletFundTransferAction.init(it)
                    ActionType.OPEN_FEE_DASHBOARD_ACTION -> OpenFeeDashboardAction.init(it)
                    ActionType.SHARE_SCREENSHOT -> ShareScreenshotAction.init(it)
                    ActionType.GET_FINGERPRINT -> GetFingerprintAction.init(it)
                    ActionType.ADD_HAPPINESS_POINTS -> AddHappinessPointsAction.init(it)
                    ActionType.GET_SESSION_DATA -> GetSessionDataAction.init(it)
                    ActionType.GET_API_CACHE -> GetApiCacheAction.init(it)
                    ActionType.OPEN_WAZIRX_AI_ACTION -> OpenWazirxAIAction.init(it)
                    ActionType.VERIFY_PENDING_DEPOSIT_ACTION -> VerifyPendingDepositAction.init(it)
                    // Any ActionType not listed here falls to the else branch and parses to null.
                    ActionType.VERIFY_PENDING_DEPOSITS_ACTION -> VerifyPendingDepositsAction.init(it)
                    else -> null
                }
            }
        }

        /**
         * Fills the common fields on an action that a subclass init has already created and
         * returns that same instance. Keys that are missing or hold a value of the wrong type
         * leave the field's current value, and a null map changes nothing.
         */
        fun init(action: BaseAction<out BaseActionResponse>, attributes: Map<String, Any?>?): BaseAction<out BaseActionResponse> {
            // Example: {"title": "Buy", "handlerRequestCode": 437.0,
            // "verifyMandatoryVerificationsDone": "no"} sets the title and code 437 and keeps
            // verifyMandatoryVerificationsDone at its current value, since a string is not a
            // Boolean.
            attributes?.let { data ->
                (data["title"] as? String)?.let { action.title = it }
                (data["source"] as? String)?.let { action.source = it }
                (data["iconUrl"] as? String)?.let { action.iconUrl = it }
                (data["feature"] as? String)?.let { action.actionFeature = it }
                (data["handlerRequestCode"] as? Number)?.let { action.handlerRequestCode = it.toInt() }
                (data["verifyMandatoryVerificationsDone"] as? Boolean)?.let { action.verifyMandatoryVerificationsDone = it }
                (data["onTriggerAnalytics"] as? Map<*, *>)?.let { map ->
                    parseAnalyticsEvent(map as Map<String, Any?>)?.let { action.onTriggerAnalyticsEvent = it }
                }
            }
            // The "type" key is not read here; parseAction has already used it to choose the
            // subclass.
            return action
        }
    }
}
