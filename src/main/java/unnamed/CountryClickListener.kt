package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycType.CountryKycTypeActivity

/**
 * Clicks of the country screen: 0 (next) opens the KYC type screen for the picked country, with the
 * country as JSON; 1 and 2 (help button, help overlay) open customer support. With no country
 * picked, next does nothing.
 */
class CountryClickListener(val activity: CountryActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val country = activity.countries.lastOrNull { it.flagged } ?: return
                val intent = Intent(activity, CountryKycTypeActivity::class.java)
                intent.putExtra("country", GsonUtils.toJson(country.toMap()))
                activity.resultLauncher.launch(intent)
            }
            else -> OpenCustomerSupportAction(null, null).trigger(activity, null)
        }
    }
}
