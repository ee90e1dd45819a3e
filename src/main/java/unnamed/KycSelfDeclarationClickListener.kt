package unnamed

import android.app.Activity
import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity

/**
 * Clicks of the self-declaration screen: 0 (close) leaves it, 1 (help) opens customer support, 2
 * (the primary button shown once the declaration is updated) closes it with OK.
 */
class KycSelfDeclarationClickListener(private val activity: KycSelfDeclarationActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> OpenCustomerSupportAction(null, null).trigger(activity, null)
            else -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
