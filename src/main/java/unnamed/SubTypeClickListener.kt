package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycSubType.CountryKycSubTypeActivity

/**
 * Clicks of the KYC sub type screen: 0 (next) opens the KYC levels for the country, type and the
 * picked sub type; 1 and 2 (help button, help overlay) open customer support. With no sub type
 * picked, next does nothing.
 */
class SubTypeClickListener(val activity: CountryKycSubTypeActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val subType = activity.kycSubTypes.lastOrNull { it.enabled } ?: return
                val intent = Intent(activity, KycMultiLevelTabActivity::class.java)
                intent.putExtra("countryCode", activity.selectedCountry?.alpha2Code)
                intent.putExtra("kycType", activity.supportedKycTypes?.type)
                intent.putExtra("kycSubType", subType.type)
                activity.resultLauncher.launch(intent)
            }
            else -> OpenCustomerSupportAction(null, null).trigger(activity, null)
        }
    }
}
