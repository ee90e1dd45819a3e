package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity

/**
 * The verify / resubmit button of a KYC level card: opens the KYC journey for the user's country
 * and KYC type (level 1), the level 2 landing or the level 3 screen, and tracks the level's "verify now" event. [kind] is the caller's tag (13).
 */
class KycClickListener(
    private val kind: Int,
    private val adapter: KycDetailsAdapter,
    private val level: KycLevel
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.activity
        when (level.type) {
            // Level 2 has its own landing screen, level 3 its loading screen (as ClickHandler2 kind 13 routes them).
            ComplianceLevel.LEVEL2 -> activity.startActivity(Intent(activity, KycLevel2LandingActivity::class.java))
            ComplianceLevel.LEVEL3 -> {
                val intent = Intent(activity, GrandMasterLoadingActivity::class.java)
                intent.putExtra("countryCode", activity.countryCode)
                intent.putExtra("kycType", activity.kycType)
                activity.startActivity(intent)
            }
            else -> {
                val intent = Intent(activity, KycJourneyActivity::class.java)
                intent.putExtra("countryCode", activity.countryCode)
                intent.putExtra("kycType", activity.kycType)
                intent.putExtra("kycSubType", activity.kycSubType)
                activity.startActivity(intent)
            }
        }
        activity.addKycAnalyticsProperties(level)
    }
}
