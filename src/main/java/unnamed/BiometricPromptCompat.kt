/*
 * Runs biometric or device-credential authentication for an activity-backed action handler and,
 * when the device cannot authenticate, shows a popup that points the user to lock settings.
 * authenticate builds a fresh BiometricPrompt and PromptInfo on each call. It stores them, with
 * the main executor and an activity-result launcher, in the object's shared fields, so the latest
 * call replaces earlier values. canAuthenticate picks the path: if it passes, the prompt opens at
 * once; otherwise the stored lock type picks one of two popups, each backed by a
 * BiometricLockOwner that receives uiCallback.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContracts

import androidx.core.content.ContextCompat
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseActionHandler
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage
import java.util.concurrent.Executor

object BiometricPromptCompat {
    /**
     * Setting codes passed to BiometricLockOwner: 0 for the popup shown when a biometric lock was
     * turned off, 1 for the one shown when no lock is set.
     */
    private const val BIOMETRIC_LOCK_SETTING = 0
    private const val DEVICE_LOCK_SETTING = 1

    var executor: Executor? = null
    /**
     * These lateinit fields throw if they are read before authenticate has assigned them.
     */
    lateinit var promptInfo: BiometricPrompt.PromptInfo
    lateinit var biometricPrompt: BiometricPrompt
    lateinit var authLauncher: ActivityResultLauncher<Intent>

    fun authenticate(
        baseActionHandler: BaseActionHandler<*, *>,
        uiCallback: (Any?, Any?) -> Unit
    ) {
        val executor = ContextCompat.getMainExecutor(baseActionHandler)
        this.executor = executor
        // Prompt results go to ErrorAwareCallback, built around uiCallback, and run on the main
        // executor.
        val biometricPromptAuthenticationCallback = ErrorAwareCallback(uiCallback)
        this.biometricPrompt = BiometricPrompt(baseActionHandler, executor, biometricPromptAuthenticationCallback)
        val title: String = baseActionHandler.getString(R.string.biometric_prompt_title)
        val subtitle: String = baseActionHandler.getString(R.string.biometric_prompt_subtitle)
        val sdkInt = Build.VERSION.SDK_INT
        val supportedAuthenticators: Int
        if (sdkInt >= Build.VERSION_CODES.S) {
            // BIOMETRIC_STRONG | DEVICE_CREDENTIAL
            supportedAuthenticators = 32783
        } else {
            // BIOMETRIC_WEAK | DEVICE_CREDENTIAL
            supportedAuthenticators = 33023
        }
        // build() rejects an empty title and an authenticator combination the API level does not
        // support (IllegalArgumentException).
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(supportedAuthenticators)
            .build()
        // Enrolment is required here, so a check that passes only without enrolment still leads to
        // a popup.
        if (canAuthenticate(baseActionHandler, true)) {
            biometricPrompt.authenticate(promptInfo)
            return
        }
        // Reached only when authentication is unavailable; a stored BIO_METRIC lock type selects
        // the popup saying the screen lock was turned off.
        val lockType = ServiceLocator.getInstance().getLockType()
        val biometricLockType = LockType.BIO_METRIC
        if (lockType == biometricLockType) {
            val dispatcher = BiometricLockOwner(baseActionHandler, BIOMETRIC_LOCK_SETTING, uiCallback)
            val titleTemplate = baseActionHandler.getString(R.string.screen_lock_has_been_turned_off_title)
            // Fills the lockType placeholder in both title and message with the lock type's
            // display name.
            val popupTitle = StringFormatter.replacePlaceholder("lockType", lockType.DisplayName(), titleTemplate)
            val messageTemplate = baseActionHandler.getString(R.string.screen_lock_has_been_turned_off_message)
            val popupMessage = StringFormatter.replacePlaceholder("lockType", lockType.DisplayName(), messageTemplate)
            // The launcher is registered before the popup appears and kept in authLauncher;
            // androidx throws if this registration happens after the activity is already started.
            val launcher = baseActionHandler.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), dispatcher)
            authLauncher = launcher
            val param = ShowPopupAction.PopupAppearance()
            param.buttonsLayout = "Vertical"
            val buttons = ArrayList<ShowPopupAction.PopupButton>()
            val turnOnText = baseActionHandler.getString(R.string.turn_on)
            val turnOnButtonType = ShowPopupAction.PopupButton.ButtonStyle.DEFAULT
            val turnOnButton = ShowPopupAction.PopupButton(turnOnText, turnOnButtonType, null)
            // The turn-on listener gets the handler and 0, while the remove button's listener gets
            // the dispatcher.
            turnOnButton.onClickListener = BiometricPopupListener(baseActionHandler, 0)
            buttons.add(turnOnButton)
            val removeText = baseActionHandler.getString(R.string.remove_screen_lock)
            val removeButtonType = ShowPopupAction.PopupButton.ButtonStyle.CANCEL
            val removeButton = ShowPopupAction.PopupButton(removeText, removeButtonType, null)
            removeButton.onClickListener = BiometricPopupListener(baseActionHandler, dispatcher)
            buttons.add(removeButton)
            baseActionHandler.showCustomPopup(DialogType.ALERT, popupTitle, popupMessage, null, null, true, param, buttons, null)
            return
        }
        // Any other lock type lands here; the placeholders are still filled with the BIO_METRIC
        // display name.
        val dispatcher = BiometricLockOwner(baseActionHandler, DEVICE_LOCK_SETTING, uiCallback)
        val titleTemplate = baseActionHandler.getString(R.string.screen_lock_has_not_yet_been_set_title)
        val popupTitle = StringFormatter.replacePlaceholder("lockType", biometricLockType.DisplayName(), titleTemplate)
        val messageTemplate = baseActionHandler.getString(R.string.screen_lock_has_not_yet_been_set_message)
        val popupMessage = StringFormatter.replacePlaceholder("lockType", biometricLockType.DisplayName(), messageTemplate)
        // Only this popup carries an image, a 64 by 64 PNG.
        val imageurl = PopupImage.Companion.initS3Image(64, 64, "verification_logo", IconResources.png)
        val launcher = baseActionHandler.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), dispatcher)
        authLauncher = launcher
        val buttons = ArrayList<ShowPopupAction.PopupButton>()
        val turnOnText = baseActionHandler.getString(R.string.turn_on)
        val turnOnButtonType = ShowPopupAction.PopupButton.ButtonStyle.DEFAULT
        val turnOnButton = ShowPopupAction.PopupButton(turnOnText, turnOnButtonType, null)
        turnOnButton.onClickListener = BiometricPopupListener(baseActionHandler, 2)
        val cancelText = baseActionHandler.getString(R.string.cancel)
        val cancelButtonType = ShowPopupAction.PopupButton.ButtonStyle.CANCEL
        // Cancel gets no click listener and is added before turn-on, whose listener receives the
        // handler and 2.
        buttons.add(ShowPopupAction.PopupButton(cancelText, cancelButtonType, null))
        buttons.add(turnOnButton)
        baseActionHandler.showCustomPopup(DialogType.ALERT, popupTitle, popupMessage, imageurl, null, true, null, buttons, null)
    }

    /**
     * Returns true when the BiometricManager result for the same authenticator set used in
     * authenticate is -1 or 0, or is 11 while requireEnrolled is false.
     */
    fun canAuthenticate(baseActionHandler: BaseActivity, requireEnrolled: Boolean): Boolean {
        val supportedAuthenticators: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            supportedAuthenticators = 32783
        } else {
            supportedAuthenticators = 33023
        }
        val intValue =
            BiometricManager.from(baseActionHandler).canAuthenticate(supportedAuthenticators)
        // Since && binds tighter than ||, requireEnrolled only affects code 11: with
        // requireEnrolled true, 11 gives false, and 0 gives true either way.
        return if (intValue == -1 || intValue == 0 || intValue == 11 && !requireEnrolled) {
            true
        } else {
            false
        }
    }
}
