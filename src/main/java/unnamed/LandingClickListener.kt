package unnamed

import android.app.Activity
import android.view.View
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationLandingActivity

/**
 * Buttons of the address verification intro: [kind] 0 (back) closes it cancelled, 1 (next) closes
 * it with RESULT_OK so the verification steps go on. The "don't show again" choice is stored by
 * the screen's check box as it changes.
 */
class LandingClickListener(
    private val activity: AddressVerificationLandingActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.setResult(if (kind == 0) Activity.RESULT_CANCELED else Activity.RESULT_OK)
        activity.finish()
    }
}
