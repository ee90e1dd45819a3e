/*
 * Routes a click on the document input validation screen by an action code fixed at construction:
 * 0 forwards to the adapter if one is set, 1 closes the activity, and any other value opens
 * customer support.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.inputValidation.view.DocInputValidationActivity

class DocValidationClickListener(
    val activity: DocInputValidationActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.adapter?.onActionClicked()
            //back
            1 -> {
                activity.finish()
            }
            //help
            else -> {
                OpenCustomerSupportAction(null, null).trigger(activity, null)
            }
        }
    }
}
