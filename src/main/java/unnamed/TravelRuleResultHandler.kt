/*
 * Applies the results of three pickers launched from the travel-rule deposit form, chosen by kind:
 * selected deposits, the travel-rule provider, or sender details. Only RESULT_OK results are used,
 * and any other result code leaves the form untouched. Each branch decodes a JSON string extra,
 * stores it on the activity, and then refreshes the affected view and the submit button.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.DepositSource
import com.taldaria.wazirx.models.TravelRuleProvider
import com.taldaria.wazirx.models.TravelRuleSenderDetailsInput
import com.taldaria.wazirx.models.TravelRuleSenderType
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity

class TravelRuleResultHandler(
    val activity: VerifyTravelRuleDepositFormActivity,
    val kind: Int
) : ResultCallback3 {

    override fun onActivityResult(result: Any?) {
        // A result of any other type makes this cast throw a ClassCastException.
        result as ActivityResult

        when(kind) {
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                val jsonList = result.data?.getStringExtra("param_selected_deposits")
                val selectedList = jsonList?.let {
                    // Entries that Deposit.init maps to null are dropped, and a missing extra or a
                    // null parse result gives an empty selection.
                    GsonUtils.fromJsonList(it)?.mapNotNull { json -> Deposit.init(json as Map<String, Any?>?) }
                } ?: emptyList()

                activity.binding.depositsView.selectedDeposits = selectedList
                activity.updateSubmitButton()
            }
            1 -> if (result.resultCode == Activity.RESULT_OK) {
                val jsonString = result.data?.getStringExtra("param_selected_provider")

                val provider = TravelRuleProvider.init(jsonString?.let { payload ->
                    GsonUtils.fromJsonMap(payload)
                })

                // The provider is kept per deposit source, so choosing one for the exchange does
                // not replace the wallet's.
                if (activity.depositSource == DepositSource.EXCHANGE) {
                    activity.exchangeProvider = provider
                } else {
                    activity.walletProvider = provider
                }
                activity.updateProviderView()
                activity.updateSubmitButton()
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val jsonString = result.data?.getStringExtra("param_result")
                    // A missing extra yields null, which clears the stored details for the current
                    // sender type.
                    val sender = if (jsonString != null) {
                        when (activity.senderType) {
                            TravelRuleSenderType.INDIVIDUAL -> {
                                GsonUtils.fromJson(
                                    TravelRuleSenderDetailsInput.Individual::class.java,
                                    jsonString
                                )
                            }
                            TravelRuleSenderType.COMPANY -> {
                                GsonUtils.fromJson(
                                    TravelRuleSenderDetailsInput.Company::class.java,
                                    jsonString
                                )
                            }
                        }
                    } else null
                    // The safe casts leave null if the parsed object is not of the type the
                    // current sender type expects.
                    when(activity.senderType) {
                        TravelRuleSenderType.INDIVIDUAL -> {
                            activity.individualDetails = sender as? TravelRuleSenderDetailsInput.Individual
                        }
                        TravelRuleSenderType.COMPANY -> {
                            activity.companyDetails = sender as? TravelRuleSenderDetailsInput.Company
                        }
                    }
                    // Both refreshes run after the assignment, so they read the new details.
                    activity.updateSenderDetailsView()
                    activity.updateSubmitButton()
                }
            }
        }
    }
}
