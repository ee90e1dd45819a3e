package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.models.WithdrawMode
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalLandingActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity

/**
 * Result of the withdrawal-mode picker that the landing screen opens. The form opens only when
 * the result is OK and its "data" extra parses to a WithdrawMode (handed on as the form's
 * "withdrawalMode" extra). The landing screen finishes either way, so Back from the form does not
 * land on it.
 */
class FiatWithdrawalResultCallback(private val activity: FiatWithdrawalLandingActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val string = result.data?.getStringExtra("data")
            if (string != null) {
                val map = GsonUtils.fromJsonMap(string)
                if (map != null && WithdrawMode.init(map) != null) {
                    activity.startActivity(Intent(activity, FiatWithdrawalFormActivity::class.java).putExtra("withdrawalMode", string))
                }
            }
        }
        activity.finish()
    }
}
