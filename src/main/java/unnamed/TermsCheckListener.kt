package unnamed

import android.widget.CompoundButton
import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity

/** Terms box of the sign-up screen: re-evaluates whether the create button is enabled. */
class TermsCheckListener(private val activity: CreateNewAccountActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.updateSubmitButtonState()
    }
}
