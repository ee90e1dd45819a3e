/*
 * Carries out a lock-type change. OFF stores the type at once. BIO_METRIC stores it only after a
 * biometric prompt succeeds. PASSCODE opens PasscodeActivity and stores the type only when that
 * screen returns RESULT_OK. Every successful path refreshes the analytics user profile and
 * finishes with UnlockPasscodeResponse(true), while failed or cancelled paths finish with false or
 * a null response. handleAction skips a request that changes nothing, unless the type is PASSCODE,
 * so an existing passcode can still be replaced.
 */
package com.taldaria.wazirx.models.action

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.settings.PasscodeActivity
import unnamed.AnalyticsHolder
import unnamed.BiometricPromptCompat
import unnamed.LockType
import unnamed.ServiceLocator
import unnamed.TemplateFormatter

class ChangeAppLockTypeHandler : BaseActionHandler<ChangeAppLockTypeAction, BaseActionResponse>() {

    companion object {
        private const val REQUEST_CODE_ENABLE_PASSCODE = 2001
        private const val REQUEST_CODE_UPDATE_PASSCODE = 2002
    }

    override fun handleAction(source: BaseAction<out BaseActionResponse>?) {
        // For example, a current BIO_METRIC lock and a BIO_METRIC request complete at once with a
        // null response, while a current PASSCODE lock and a PASSCODE request still reach
        // performAction.
        if (ServiceLocator.get().appLockType == action.newAppLockType && action.newAppLockType != LockType.PASSCODE) {
            completedAction(true, null)
        } else {
            super.handleAction(source)
        }
    }

    override fun performAction() {
        val lockType = action.newAppLockType
        if (lockType == null) {
            completedAction(true, null)
            return
        }

        when (lockType) {
            LockType.OFF -> {
                ServiceLocator.get().appLockType = lockType
                ServiceLocator.get().userProfile?.let {
                    AnalyticsHolder.instance?.analyticsTracker?.updateUserProfile(it)
                }
                showSuccessMessage(getString(R.string.app_lock_disabled)) {
                    completedAction(true, UnlockPasscodeResponse(true))
                }
            }

            LockType.BIO_METRIC -> {
                // The callback's enabled value may be null, and only true counts as success.
                BiometricPromptCompat.authenticate(this) { enabled, popupState ->
                    val isEnabled = enabled == true
                    // A failure with no popup state and the final else branch both finish with
                    // UnlockPasscodeResponse(false). They differ only in the popupState check.
                    if (!isEnabled && popupState == null) {
                        completedAction(true, UnlockPasscodeResponse(false))
                    } else if (isEnabled) {
                        ServiceLocator.get().appLockType = lockType
                        ServiceLocator.get().userProfile?.let {
                            AnalyticsHolder.instance?.analyticsTracker?.updateUserProfile(it)
                        }

                        // The success text is a template whose lockType placeholder is filled with
                        // the display name read back after the new type is stored.
                        showSuccessMessage(
                            TemplateFormatter.formatPair(
                                "lockType",
                                ServiceLocator.get().appLockType.DisplayName(),
                                getString(R.string.app_lock_successfully_enabled)
                            )
                        ) { completedAction(true, UnlockPasscodeResponse(true)) }
                    } else {
                        completedAction(true, UnlockPasscodeResponse(false))
                    }
                }
            }

            LockType.PASSCODE -> {
                // A null or blank stored passcode takes the enable request code and any other
                // value takes the update code. Both start PasscodeActivity with the same mode
                // extra, so only the request code tells the results apart.
                if (ServiceLocator.get().passcode.isNullOrBlank()) {
                    setNewPasscode()
                } else updatePasscode()
            }
        }
    }

    private fun setNewPasscode() {
        val intent = Intent(this, PasscodeActivity::class.java)
        intent.putExtra("mode", 1)
        startActivityForResult(intent, REQUEST_CODE_ENABLE_PASSCODE)
    }

    private fun updatePasscode() {
        val intent = Intent(this, PasscodeActivity::class.java)
        intent.putExtra("mode", 1)
        startActivityForResult(intent, REQUEST_CODE_UPDATE_PASSCODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Both the enable and the update path store the new lock type before the analytics
            // profile is refreshed, then report success.
            if (requestCode == REQUEST_CODE_ENABLE_PASSCODE || requestCode == REQUEST_CODE_UPDATE_PASSCODE) {
                // The type is stored only on RESULT_OK, so cancelling the passcode screen keeps
                // the previous lock.
                action.newAppLockType?.let { ServiceLocator.get().appLockType = it }
            }
            ServiceLocator.get().userProfile?.let {
                AnalyticsHolder.instance?.analyticsTracker?.updateUserProfile(it)
            }
            if (requestCode == REQUEST_CODE_ENABLE_PASSCODE) {
                completedAction(true, UnlockPasscodeResponse(true))
            }
            if (requestCode == REQUEST_CODE_UPDATE_PASSCODE) {
                completedAction(true, UnlockPasscodeResponse(true))
            }
        } else {
            // Any result other than RESULT_OK finishes with a null response, whichever request
            // code was used.
            completedAction(true, null)
        }
    }
}
