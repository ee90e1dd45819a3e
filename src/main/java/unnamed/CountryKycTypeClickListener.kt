/*
 * Handles taps on the KYC type selection screen by choosing the next screen from the action code
 * it was built with. For the continue action it finds the selected KycType in the activity's list.
 * It then sends the user to a sub-type screen, a multi-level tab screen or a verification screen
 * through the activity's result launcher. Only the individual path also sets RESULT_OK and
 * finishes the selection screen.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycSubType.CountryKycSubTypeActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycType.CountryKycTypeActivity
import com.taldaria.wazirx.views.login.VerifyKycActivity

/* Click listener for CountryKycTypeActivity: 0 continues with the selected KYC type, 1 closes the screen, anything else opens customer support */
class CountryKycTypeClickListener(val activity: CountryKycTypeActivity, val action: Int) :
    View.OnClickListener {
    /**
     * The same listener class serves several buttons, so the branch taken depends only on the
     * action fixed at construction, not on which view was clicked.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val resultLauncher = activity.resultLauncher
                var selectedKycType: KycType? = null
                // Scans the whole list with no early exit, so if several types are marked selected
                // the last one wins; if none is selected the variable stays null.
                activity.kycTypes.forEachIndexed { _, kycType ->
                    if (kycType.selected) {
                        selectedKycType = kycType
                    }
                }
                // With no selected type nothing is launched and the screen stays open.
                selectedKycType?.let {
                    // A type with sub-types always goes to the sub-type picker first, whatever its
                    // type string is.
                    if (it.subTypes.size > 0) {
                        val intent =
                            Intent(activity, CountryKycSubTypeActivity::class.java)
                        // The type and country are passed as JSON strings, so the receiving
                        // activity has to parse them back from these exact extra keys.
                        intent.putExtra(
                            "supportedKycTypes",
                            GsonUtils.toJson(it.toMap())
                        )
                        intent.putExtra(
                            "country",
                            activity.kycCountry?.let { country -> GsonUtils.toJson(country.toMap()) }
                        )
                        resultLauncher.launch(intent)
                    } else {
                        // Only the exact lowercase string "individual" takes this branch; any
                        // other type value goes to VerifyKycActivity.
                        if (it.type == "individual") {
                            val intent = Intent(
                                activity,
                                KycMultiLevelTabActivity::class.java
                            )
                            intent.putExtra(
                                "countryCode",
                                activity.kycCountry?.alpha2Code
                            )
                            intent.putExtra("kycType", it.type)
                            resultLauncher.launch(intent)
                            // Marks the selection screen as successful before closing it, so
                            // whoever started it sees RESULT_OK after the individual flow is
                            // launched.
                            activity.setResult(RESULT_OK)
                            activity.finish()
                        } else {
                            val intent =
                                Intent(activity, VerifyKycActivity::class.java)
                            intent.putExtra(
                                "countryCode",
                                activity.kycCountry?.alpha2Code
                            )
                            intent.putExtra("kycType", it.type)
                            // Unlike the individual branch, this path leaves the selection screen
                            // open underneath.
                            resultLauncher.launch(intent)
                        }
                    }
                }
            }

            1 -> {
                activity.finish()
            }
            else -> {
                // Any action code other than 0 or 1 falls through to customer support.
                OpenCustomerSupportAction(null, null).trigger(activity, null)
            }
        }
    }
}
