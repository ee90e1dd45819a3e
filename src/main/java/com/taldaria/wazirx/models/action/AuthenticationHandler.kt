/*
 * Runs the login or signup flow for an action. performAction opens OnBoardActivity and listens for
 * a local "user_logged_in" broadcast. Either that broadcast or a login/signup activity result
 * leads to authenticationCompleted, which shows at most one pending popup (updated terms, re-KYC,
 * resubmit KYC, then zero-fee consent) and holds back the completion callback until that popup is
 * dismissed or acted on. Completion reports an AuthenticationResponse through completedAction,
 * which unregisters the receivers and finishes the activity, while cancel and non-login results
 * report authenticated as false.
 */
package com.taldaria.wazirx.models.action

import unnamed.showTermsUpdatedPopup
import unnamed.showReKycPopup
import unnamed.showResubmitKycPopup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import unnamed.ActionCallback
import unnamed.DateUtils2
import unnamed.AppPreferenceStore
import unnamed.ServiceLocator
import unnamed.AppSessionManager

class AuthenticationHandler : BaseActionHandler<AuthenticationAction, AuthenticationResponse>() {
    /**
     * Registered in setupReceivers after OnBoardActivity is launched, and unregistered by
     * clearReceiver during deInit.
     */
    private val loginReceiver = LoginReceiver()
    /**
     * Set on the first authenticationCompleted call, so a broadcast and an activity result
     * arriving for the same login do not both run the popups and the completion.
     */
    var authenticated = false
    private fun authenticationCompleted(completion: () -> Unit) {
        if (authenticated) return

        authenticated = true

        // Prevents the popups from being shown twice

        if (isFinishing || isDestroyed) {
            // A finishing or destroyed activity cannot host dialogs, so completion runs at once
            // without any popup.
            completion()
            return
        }

        // The || chain short-circuits: the first check that returns true shows its popup and owns
        // the completion call, and later checks are not evaluated. For example, if terms need
        // updating, the KYC and zero-fee checks are skipped for this login.
        if (checkTermsUpdate(
                DialogInterface.OnDismissListener {
                    completion()
                }
            ) ||
            checkReKycPopup(action.source,
                DialogInterface.OnDismissListener {
                    completion()
                }
            ) ||
            checkResubmitKycPopup(action.source,
                DialogInterface.OnDismissListener {
                    completion()
                }
            ) ||
            checkZeroFeePopup(object : ActionCallback {
                override fun actionClicked(shouldConfirm: Boolean) {
                    completion()
                }
            })
        ) {
            // completion will be handled within the blocks
        } else {
            // No popup was needed, so completion runs immediately.
            completion()
        }
    }

    /**
     * Returns true and shows the re-KYC popup when the profile requires re-KYC and the stored
     * timestamp is missing or falls on an earlier calendar day. Otherwise it returns false and the
     * caller tries the next check. The key is suffixed with socketNumber, or with an empty suffix
     * when the profile has none.
     */
    private fun checkReKycPopup(
        source: String?,
        dialogCloseListener: DialogInterface.OnDismissListener
    ): Boolean {
        val session by AppSessionManager.lazyHolder
        val userProfile = ServiceLocator.session().userProfile
        if (userProfile != null && userProfile.isReKycRequired()) {
            val preferences: SharedPreferences = AppPreferenceStore.preferences
            val profile = ServiceLocator.session().userProfile
            val socketNumber = profile?.socketNumber ?: ""

            val key = "WazirX_Rekyc_Popup_Shown_At_" + socketNumber
            val lastShownDate = AppPreferenceStore.getPreference(key).let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    // The stored value is parsed as epoch milliseconds, and a non-numeric value
                    // makes parseLong throw NumberFormatException.
                    Date(java.lang.Long.parseLong(it))
                }
            }

            if (lastShownDate != null) {
                // Both dates are cut to start of day, so the difference counts calendar days
                // rather than elapsed 24-hour spans. Example: recorded at 23:00 yesterday and
                // checked at 01:00 today gives start-of-day values 86,400,000 ms apart, so
                // diffInDays is 1 and the popup shows. Recorded at 00:30 today gives 0, and the
                // method returns false.
                val startToday = DateUtils2.startOfDay(lastShownDate)

                val cal = Calendar.getInstance();
                cal.time = startToday

                val today = Calendar.getInstance();
                val date = today.time
                today.time = DateUtils2.startOfDay(date)

                // Shown at most once per calendar day
                val diffInDays =
                    abs(((today.timeInMillis - cal.timeInMillis) / (1000 * 60 * 60 * 24)).toInt())

                if (diffInDays > 0) {
                    showReKycPopup(source, dialogCloseListener)
                    return true
                }
                return false
            }
            // No stored date under this key, so the popup shows.
            showReKycPopup(source, dialogCloseListener)
            return true
        }

        return false
    }

    /**
     * Same rule as checkReKycPopup, but gated on isResubmitKycRequired and using its own
     * preference key, so the two popups are tracked independently.
     */
    private fun checkResubmitKycPopup(
        source: String?,
        dialogCloseListener: DialogInterface.OnDismissListener
    ): Boolean {
        val session by AppSessionManager.lazyHolder
        val userProfile = ServiceLocator.session().userProfile
        if (userProfile != null && userProfile.isResubmitKycRequired()) {
            val preferences: SharedPreferences = AppPreferenceStore.preferences
            val profile = ServiceLocator.session().userProfile
            val socketNumber = profile?.socketNumber ?: ""

            val key = "WazirX_ReSubmit_Kyc_Popup_Shown_At_" + socketNumber
            val lastShownDate = AppPreferenceStore.getPreference(key).let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    Date(java.lang.Long.parseLong(it))
                }
            }

            if (lastShownDate != null) {
                val startToday = DateUtils2.startOfDay(lastShownDate)

                val cal = Calendar.getInstance();
                cal.time = startToday

                val today = Calendar.getInstance();
                val date = today.time
                today.time = DateUtils2.startOfDay(date)

                // Shown at most once per calendar day
                val diffInDays =
                    abs(((today.timeInMillis - cal.timeInMillis) / (1000 * 60 * 60 * 24)).toInt())

                if (diffInDays > 0) {
                    showResubmitKycPopup(source, dialogCloseListener)
                    return true
                }
                return false
            }
            showResubmitKycPopup(source, dialogCloseListener)
            return true
        }
        return false
    }

    /**
     * Shows the terms popup whenever the session reports that an update is required, with no
     * per-day limit.
     */
    private fun checkTermsUpdate(dialogCloseListener: DialogInterface.OnDismissListener): Boolean {
        val session by AppSessionManager.lazyHolder
        if (ServiceLocator.session().isTermsOfServiceUpdateRequired()) {
            showTermsUpdatedPopup(dialogCloseListener)
            return true
        } else return false
    }

    /**
     * Shows the fee consent popup when a zero-fee config exists and its id is not yet a key in
     * AppPreferenceStore. A null config or an existing key returns false.
     */
    private fun checkZeroFeePopup(listener: ActionCallback): Boolean {

        StaticConfig.FeeConsentConfig.wazirxZeroPopupConfig(this)?.let {
            val preferences: SharedPreferences = AppPreferenceStore.preferences
            if (!AppPreferenceStore.hasKey(it.id)) {
                showFeeConsentPopup(it, false, null, listener)
                return true
            }
            else return false
        } ?: kotlin.run {
            return false
        }
    }

    private fun clearReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.loginReceiver)
    }

    /**
     * Releases the base receiver first, then the login receiver; completedAction calls this before
     * finish.
     */
    override fun deInit() {
        super.deInit()
        clearReceiver()
    }

    override fun loginCancelled() {
        super.loginCancelled()
        // Cancellation still completes the action, with authenticated false, so the caller is
        // notified instead of left waiting.
        completedAction(true, AuthenticationResponse(false))
    }

    override fun logInSuccessful() {
        super.logInSuccessful()
        completedAction(true, AuthenticationResponse(true))
    }

    /**
     * Only a login or signup result for REQUEST_CODE_LOGIN_OR_SIGNUP goes through
     * authenticationCompleted, which forwards to super once any popup closes. Any other request or
     * result code reports authenticated false and finishes before super runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == REQUEST_CODE_LOGIN_OR_SIGNUP) {
            if (resultCode == RESPONSE_CODE_LOGIN || resultCode == RESPONSE_CODE_SIGNUP) {
                // Returning here keeps the failure path below from also completing the action.
                authenticationCompleted { super.onActivityResult(requestCode, resultCode, data) }
                return
            }
        }
        completedAction(true, AuthenticationResponse(false))
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passes the action's source, referralCode and shouldOpenSignupOnPresent to the onboarding
     * screen as intent extras.
     */
    override fun performAction() {

        val intent = Intent(this, OnBoardActivity::class.java)
        intent.putExtra("source", action.source)
        intent.putExtra("referralCode", action.referralCode)
        intent.putExtra("shouldOpenSignupOnPresent", action.shouldOpenSignupOnPresent)

        startActivityForResult(intent, REQUEST_CODE_LOGIN_OR_SIGNUP)

        // With this receiver, a login reported by broadcast can complete the action without an
        // activity result.
        setupReceivers()
    }

    private fun setupReceivers() {
        IntentFilter().apply {
            addAction("user_logged_in")
            LocalBroadcastManager.getInstance(this@AuthenticationHandler)
                .registerReceiver(loginReceiver, this)
        }
    }

    override fun signupSuccessful() {
        super.signupSuccessful()
        completedAction(true, AuthenticationResponse(true))
    }

    inner class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "user_logged_in" -> {
                        // If authenticationCompleted already ran for this login, the authenticated
                        // flag makes this call do nothing.
                        authenticationCompleted { completedAction(true, AuthenticationResponse(true)) }
                    }
                }
            }
        }
    }
}
