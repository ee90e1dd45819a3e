/*
 * Handles a click by running one of two flows chosen by the integer mode: a confirmation popup, or
 * opening the system screen where the user can enroll a biometric or device credential. Mode 1
 * builds a two-button alert through the handler, and the alert's turn-on button is wired to
 * LockButtonListener(0). Mode 0 and every other value take the enrollment path. That path depends
 * on the OS version: newer systems get the enroll intent, and older ones get the general security
 * settings screen.
 */
package unnamed

import android.content.Intent
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_WEAK
import android.hardware.biometrics.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import android.os.Build
import android.provider.Settings
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseActionHandler
import com.taldaria.wazirx.models.action.ShowPopupAction
import java.util.ArrayList
import java.util.Objects

class BiometricPopupListener(
        val handler: BaseActionHandler<*, *>,
        val mode: Int
) : View.OnClickListener {

    /**
     * Ignores owner and always uses mode 1, so a listener built this way always shows the
     * confirmation popup.
     */
    constructor(handler: BaseActionHandler<*, *>, owner: BiometricLockOwner?) : this(handler, 1)

    override fun onClick(v: View) {
        when (mode) {
            // ACTION_BIOMETRIC_ENROLL exists only from API 30 (R). On API 31 (S) and later, strong
            // biometrics or a device credential are allowed. On API 30 alone, weak biometrics or a
            // device credential are allowed. The intent goes through the shared
            // BiometricPromptCompat.authLauncher, so the result goes back to wherever that
            // launcher was registered.
            0 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                BiometricPromptCompat.authLauncher.launch(
                    Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                        putExtra(
                            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                            else BIOMETRIC_WEAK or DEVICE_CREDENTIAL
                        )
                    }
                )
            } else {
                // Below API 30 there is no enrollment intent, so the user is sent to the generic
                // security settings page through the handler.
                handler.startActivity(
                    Intent(Settings.ACTION_SECURITY_SETTINGS)
                )
            }
            // Confirmation flow: nothing changes here until the user taps the turn-on button.
            1 -> {
                val buttons: MutableList<ShowPopupAction.PopupButton> = ArrayList()
                val button: ShowPopupAction.PopupButton = ShowPopupAction.PopupButton(
                        Objects.requireNonNull(handler.getString(R.string.turn_on)),
                        ShowPopupAction.PopupButton.ButtonStyle.DESTRUCTIVE,
                        null
                )
                // The turn-on button's behaviour comes entirely from this listener. It is set
                // after construction because null was passed to the constructor.
                button.onClickListener = LockButtonListener(0)
                buttons.add(button)
                // The cancel button keeps a null listener.
                buttons.add(
                    ShowPopupAction.PopupButton(
                            Objects.requireNonNull(handler.getString(R.string.cancel)),
                            ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
                            null
                    )
                )
                // The button list is given in display order: turn on first, then cancel.
                handler.showCustomPopup(
                    DialogType.ALERT,
                    handler.getString(R.string.remove_lock_title),
                    handler.getString(R.string.remove_lock_subtitle),
                    null,
                    null,
                    true,
                    null,
                    buttons,
                    null
                )
            }
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Same enrollment logic as mode 0, reached for any mode other than 0 or 1.
                BiometricPromptCompat.authLauncher.launch(
                    Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                        putExtra(
                            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                            else BIOMETRIC_WEAK or DEVICE_CREDENTIAL
                        )
                    }
                )
            } else {
                handler.startActivity(
                    Intent(Settings.ACTION_SECURITY_SETTINGS)
                )
            }
        }
    }
}
