package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity

/**
 * The verify / resubmit button of a KYC level card: opens the KYC journey for the user's country
 * and KYC type and tracks the level's "verify now" event. [kind] is the caller's tag (13).
 */
class KycClickListener(
    private val kind: Int,
    private val adapter: KycDetailsAdapter,
    private val level: KycLevel
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.activity
        val intent = Intent(activity, KycJourneyActivity::class.java)
        intent.putExtra("countryCode", activity.countryCode)
        intent.putExtra("kycType", activity.kycType)
        intent.putExtra("kycSubType", activity.kycSubType)
        activity.startActivity(intent)
        activity.addKycAnalyticsProperties(level)
    }
}
