/*
 * Hosts a single action in its own activity. onCreate parses the action from the "action" intent
 * extra, and handleAction runs it through a fixed series of gates before calling the subclass's
 * performAction. A gate that is not yet met starts a request and returns; the matching granted,
 * authenticated or unlocked callback calls handleAction again, so all gates are checked again from
 * the top. Denials, cancellations and failed unlocks end in completedAction, which notifies the
 * action only when completed is true, then runs deInit and finishes the activity.
 */
package com.taldaria.wazirx.models.action

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import com.taldaria.wazirx.R
import android.content.DialogInterface
import androidx.core.text.HtmlCompat
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.StaticConfig
import unnamed.ActionCallback
import unnamed.AppDialog
import unnamed.AppDialogBuilder
import unnamed.AppPreferenceStore
import unnamed.TdsDialogCallback
import com.taldaria.wazirx.views.settings.PasscodeActivity
import unnamed.ActivityView
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.BiometricPromptCompat
import unnamed.CommonUtils2
import unnamed.GsonUtils
import unnamed.LockType
import unnamed.ActionHandlerBinding
import unnamed.ServiceLocator
import unnamed.AppSessionManager
import unnamed.showInfoPopup
import androidx.core.app.ActivityCompat

abstract class BaseActionHandler<ActionType : BaseAction<out BaseActionResponse>, DataType : BaseActionResponse?> :
    BaseActivity(), ActivityView {
    /**
     * Set in onCreate before handleAction first runs; the callbacks below all read it, so none may
     * fire before that assignment.
     */
    lateinit var action: ActionType

    /**
     * Assigned in getView; getRootView reads it, so getView must run first.
     */
    lateinit var binding: ActionHandlerBinding

    /**
     * Turns permission result broadcasts into the granted and denied callbacks; deInit unregisters
     * it.
     */
    var receiver = PermissionReceiver()

    interface DialogCloseListener {
        fun onDialogDismiss()
    }

    /**
     * Verification and native KYC actions are exempt, which keeps requestUserVerification from
     * launching verification again for them. For other actions, both requiresVerification and
     * verifyMandatoryVerificationsDone must be set, and then the profile decides for the action's
     * feature. With no profile the result is false.
     */
    private fun needsVerification(action: BaseAction<out BaseActionResponse>): Boolean {
        if (action is OpenUserVerificationAction) return false
        if (action is OpenNativeKycAction) return false
        if (action.requiresVerification && action.verifyMandatoryVerificationsDone) {
            val session by AppSessionManager.lazyHolder
            ServiceLocator.session().userProfile?.let {
                return it.userVerificationRequired(action.actionFeature)
            }
        }
        return false
    }

    override fun cameraPermissionDenied() {
        super.cameraPermissionDenied()
        completedAction(false, null)
    }

    override fun cameraPermissionGranted() {
        super.cameraPermissionGranted()
        handleAction(action)
    }

    @JvmOverloads
    fun completedAction(completed: Boolean, data: DataType? = null) {
        if (completed) action.completed(data)
        deInit()
        finish()
    }

    override fun createPresenter(savedInstanceState: Bundle?): BasePresenter3? {
        return BasePresenter3()
    }

    open fun deInit() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun getRootView(): View? {
        return binding.rootView
    }

    override fun getView(): View {
        val setContentView = DataBindingUtil.setContentView<ActionHandlerBinding>(this, R.layout.activity_action_handler)
        binding = setContentView as ActionHandlerBinding
        return binding.root
    }

    /**
     * Gate order: permissions, then login, then verification, then app unlock, then an optional
     * forced lock check. Each branch returns after starting its request, and its callback
     * re-enters here, so a gate that is already met is passed on the next run.
     */
    open fun handleAction(action: BaseAction<out BaseActionResponse>?) {
        if (action == null) return

        if (action.isCameraPermissionRequired && !isCameraPermissionGranted) {
            requestCameraPermission()
            return
        }

        if (action.isMicrophonePermissionRequired && !isMicrophonePermissionGranted) {
            requestMicrophonePermission()
            return
        }

        if (action.isLocationPermissionRequired && !isLocationPermissionGranted) {
            requestLocationPermission()
            return
        }

        // The phone-call permission is only requested on devices with a telephony radio. When
        // phoneType is PHONE_TYPE_NONE, this gate is skipped.
        if (action.isPhoneCallPermissionRequired && !(getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType.equals(
                TelephonyManager.PHONE_TYPE_NONE
            ) && !isPhoneCallPermissionGranted
        ) {
            requestPhoneCallPermission()
            return
        }

        // AuthenticationAction is excluded because its own handler performs the login, and gating
        // it here would request authentication again.
        if (action !is AuthenticationAction && action.requiresUserLogin) {
            val session by AppSessionManager.lazyHolder
            if (!ServiceLocator.session().isLoggedIn()) {
                requestAuthentication()
                return
            }
        }

        if (needsVerification(action)) {
            requestUserVerification()
            return
        }

        if (action.requiresAppUnlocked) {
            val session by AppSessionManager.lazyHolder
            if (!ServiceLocator.session().isAccessAllowed()) {
                requestUnlockApp()
                return
            }
        }

        // When forceValidateAppLock is set, the lock is checked even if access is already allowed.
        // The unlock success paths clear the flag before re-entering handleAction; otherwise this
        // branch would repeat.
        if (action.forceValidateAppLock) {
            requestUnlockApp()
        } else {
            performAction()
        }
    }

    /**
     * Runs a nested AuthenticationAction carrying this action's source. After a successful login,
     * it either hands off to user verification and finishes, or runs handleAction again for the
     * original action. A null or unsuccessful response completes with null data.
     */
    private fun requestAuthentication() {
        val action = AuthenticationAction(false)
        action.source = this.action.source
        action.trigger(this, object : BaseAction.ActionCompletionEvent {
            override fun onActionCompletion(response: BaseActionResponse?) {
                if (response != null && (response as AuthenticationResponse).authenticated) {
                    if (this@BaseActionHandler.action !is OpenUserVerificationAction && this@BaseActionHandler.action.requiresVerification) {
                        val session by AppSessionManager.lazyHolder
                        // Comparing with == true treats a null profile as not needing
                        // verification.
                        if (ServiceLocator.session().userProfile?.userVerificationRequired(null) == true) {
                            // Verification starts as a separate action and this one completes with
                            // null data, so the original action does not resume.
                            OpenUserVerificationAction().trigger(this@BaseActionHandler, null)
                            completedAction(true, null)
                            return
                        }
                    }
                    handleAction(this@BaseActionHandler.action)
                    return
                }
                completedAction(true, null)
            }
        })
    }

    private fun requestCameraPermission(context: Context) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf<String>(Manifest.permission.CAMERA),
            BaseActivity.REQUEST_CODE_CAMERA_PERMISSION
        )
    }

    private fun requestPhoneCallPermission(context: Context) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf<String>(Manifest.permission.CALL_PHONE),
            BaseActivity.REQUEST_CODE_PHONE_CALL_PERMISSION
        )
    }

    private fun requestUnlockApp() {
        val session by AppSessionManager.lazyHolder
        when (ServiceLocator.session().appLockType) {
            // With the lock off there is nothing to check, so the force flag is cleared and the
            // gates run again.
            LockType.OFF -> {
                action.forceValidateAppLock = false
                handleAction(action)
            }

            LockType.BIO_METRIC -> {
                // A successful biometric check marks access as granted on the session before
                // re-entering handleAction. Any other result, including null, completes with null
                // data.
                BiometricPromptCompat.authenticate(this) { success, _ ->
                    if (success == true) {
                        action.forceValidateAppLock = false
                        val session by AppSessionManager.lazyHolder
                        ServiceLocator.session().accessGranted = true
                        ServiceLocator.session().setUserLocked(true)
                        handleAction(action)
                    } else {
                        completedAction(true, null)
                    }
                }
            }

            LockType.PASSCODE -> {
                // The passcode screen is started for a result under REQUEST_CODE_UNLOCK; this
                // branch does not call handleAction itself.
                val intent = Intent(this, PasscodeActivity::class.java)
                intent.putExtra("mode", 4)
                startActivityForResult(intent, REQUEST_CODE_UNLOCK)
            }
        }
    }

    /**
     * Completes with false, so the original action gets no callback once verification starts.
     */
    private fun requestUserVerification() {
        OpenUserVerificationAction().trigger(this, null)
        completedAction(false, null)
    }

    abstract fun performAction()

    /** Tells the user the KYC is still under review ([message] overrides the default text). */
    fun showKycUnderReviewAlert(message: String?, onDismiss: DialogInterface.OnDismissListener?) {
        showInfoPopup(getString(R.string.kyc_under_Review_title), message ?: getString(R.string.kyc_rekyc_review_subtext), getString(R.string.okay), null, onDismiss)
    }

    override fun showSocketStatus(message: String, statusColor: Int, persistent: Boolean) {
    }

    override fun getViewInterface(): ActivityView {
        return this
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_action_handler)

        // The extra holds the action as JSON, and parseAction builds it from the decoded map. A
        // null parse result finishes without notifying anything. If the extra is absent, neither
        // branch runs.
        intent.extras?.getString("action")?.let {
            val parsedAction = BaseAction.parseAction(GsonUtils.fromJsonMap(it)) as ActionType?
            parsedAction?.let {
                action = parsedAction
                handleAction(action)
            } ?: completedAction(false, null)
        }
    }

    override fun phoneCallPermissionDenied() {
        super.phoneCallPermissionDenied()
        completedAction(false, null)
    }

    override fun phoneCallPermissionGranted() {
        super.phoneCallPermissionGranted()
        handleAction(action)
    }

    override fun locationPermissionDenied() {
        super.locationPermissionDenied()
        completedAction(false, null)
    }

    override fun locationPermissionGranted() {
        super.locationPermissionGranted()
        handleAction(action)
    }

    override fun lockStatusCanceled() {
        // Cancelling the lock ends the action without notifying it.
        completedAction(false, null)
    }

    override fun lockStatusChanged() {
        // Clearing the flag first keeps handleAction from asking for the lock again.
        action.forceValidateAppLock = false
        handleAction(action)
    }

    override fun microphonePermissionDenied() {
        super.microphonePermissionDenied()
        completedAction(false, null)
    }

    override fun microphonePermissionGranted() {
        super.microphonePermissionGranted()
        handleAction(action)
    }

    inner class PermissionReceiver : BroadcastReceiver() {
        override fun onReceive(appContext: Context, intent: Intent) {
            // Action strings other than the eight listed are ignored, and so is a null result from
            // getIntentAction.
            CommonUtils2.getIntentAction(appContext, intent)?.let {
                when (it) {
                    "camera_permission_denied" -> cameraPermissionDenied()
                    "camera_permission_granted" -> cameraPermissionGranted()

                    "microphone_permission_granted" -> microphonePermissionGranted()
                    "microphone_permission_denied" -> microphonePermissionDenied()

                    "location_permission_granted" -> locationPermissionGranted()
                    "location_permission_denied" -> locationPermissionDenied()

                    "phone_call_permission_granted" -> phoneCallPermissionGranted()
                    "phone_call_permission_denied" -> phoneCallPermissionDenied()
                }
            }
        }
    }

    companion object {
        /**
         * The same key onCreate reads the serialized action from.
         */
        const val PARAM_EXTRA_ACTION = "action"
    }
}
