/*
 * Runs a two-entry passcode flow on a PasscodeActivity view. The first entry is kept and the
 * screen switches to confirmation. A matching second entry stores the passcode on the
 * ServiceLocator instance and in preferences, then shows a success message and logs an analytics
 * event chosen by mode. A mismatch sends the user back to the first step with an error and a
 * shake. applyMode prepares the screen for the mode on start.
 */
package unnamed

import android.view.View
import android.view.animation.AnimationUtils

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.settings.PasscodeActivity

class PasscodePresenter(val mode: Int) : BasePresenter() {
    // Mode 3: set once the current passcode was entered right, so the next entry is the new one
    var isCurrentVerified = false
    /**
     * Kept until the confirming entry is compared against it.
     */
    private var firstEntry: String? = null
    /**
     * False while waiting for the first entry, true while waiting for the confirmation.
     */
    private var confirmStarted = false

    override fun onStart() {
        applyMode()
    }

    fun onPasscodeEntered(passcode: String) {
        // Every step casts the view, so nothing happens while no view is attached.
        val v = view ?: return

        if (!confirmStarted) {
            firstEntry = passcode
            confirmStarted = true
            val activity = v as PasscodeActivity
            activity.clearPasscode()
            activity.binding.instructionText.text = activity.getString(R.string.passcode_verify_instruction)
            activity.binding.errorText.visibility = View.INVISIBLE
            val animation = AnimationUtils.loadAnimation(activity, R.anim.passcode_transition)
            activity.binding.passcodeContainer.startAnimation(animation)
        } else {
            if (passcode == firstEntry) {
                // Passcode is non-null, so equality means firstEntry is non-null and this block
                // always runs here.
                firstEntry?.let { confirmedPasscode ->
                    val user = ServiceLocator.getInstance()
                    user.passcode = confirmedPasscode
                    AppPreferenceStore.putString("Wazir_Passcode", confirmedPasscode)
                }

                // Mode 1 reports that the lock was enabled; every other mode reports that the
                // passcode changed.
                when (mode) {
                    1 -> {
                        val activity = v as PasscodeActivity
                        val customMessage = StringFormatter.replacePlaceholder(
                            "lockType",
                            LockType.PASSCODE.DisplayName(),
                            activity.getString(R.string.app_lock_successfully_enabled)
                        )
                        activity.showSuccessMessage(customMessage, PasscodeDismissListener(activity, 1))
                        AnalyticsHolder.instance?.mixpanel?.mixpanelAPI?.track("passcode enabled")
                    }
                    else -> {
                        val activity = v as PasscodeActivity
                        activity.showSuccessMessage(activity.getString(R.string.passcode_updated), PasscodeDismissListener(activity, 2))
                        AnalyticsHolder.instance?.mixpanel?.mixpanelAPI?.track("passcode changed")
                    }
                }
            } else {
                // Returns to first-entry mode; the stale firstEntry is overwritten by the next
                // entry.
                confirmStarted = false
                val activity = v as PasscodeActivity
                activity.clearPasscode()
                activity.showNewPasscodeStep(true, false)
                activity.showValidationError(activity.getString(R.string.error_passcode_mismatch))
                activity.errorShake(activity.binding.llPasscodeDigits)
            }
        }
    }

    fun applyMode() {
        val v = view ?: return
        val activity = v as PasscodeActivity
        activity.clearPasscode()

        // Mode 1 shows the new-passcode step, and modes 2 to 4 let the activity word the
        // instruction by mode. Any other mode only clears the field.
        when (mode) {
            1 -> { activity.showNewPasscodeStep(false, true) }
            2 -> { activity.updateInstruction(mode) }
            3 -> { activity.updateInstruction(mode) }
            4 -> { activity.updateInstruction(mode) }
        }
    }
}
