/*
 * Handles clicks on the deposit sender verification screen, using one listener type for several
 * views; the actionType chosen at construction selects the branch in onClick. The branches close
 * the screen, open an information link, set the sender selection, show the last sender's details
 * in a bottom sheet, toggle the declaration checkbox, or continue. The continue branch reads the
 * activity's deposit, isSelfSender, lastSenderInfo and metadata. It then either opens the
 * verification form or builds a VerifyTravelRuleDepositRequest and sends it, with one callback for
 * the outcome and another for failures.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.TravelRuleOwnershipType
import com.taldaria.wazirx.models.TravelRuleSenderDetailsInput
import com.taldaria.wazirx.models.TravelRuleSenderType
import com.taldaria.wazirx.models.VerifyTravelRuleDepositRequest
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity

/**
 * Codes 0 to 5 have their own branches, and any other value, including a negative one, runs the
 * continue branch.
 */
class TravelRuleSenderClickListener(val activity: VerifyTravelRuleDepositSenderActivity, val actionType: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionType) {
            // Close the screen
            0 -> {
                activity.finish()
            }
            // Open the information link in the app
            1 -> {
                // The link opens inside the app, with the information title taken from string
                // resources.
                OpenLinkAction("https://exchange.example/blog/introducing-crypto-usdt-futures/", OpenLinkAction.OpenLinkTarget.IN_APP, activity.getString(R.string.balance_information_title)).trigger(activity, null)
            }
            2 -> {
                // Code 2 passes true and code 3 passes false to the activity's sender selection
                // update.
                activity.updateSenderSelection(true)
            }
            3 -> {
                activity.updateSenderSelection(false)
            }
            // Show the last sender's details in a bottom sheet
            4 -> {
                // If there is no last sender info or it has no details, the click does nothing and
                // no sheet is shown.
                val info = activity.lastSenderInfo ?: return
                val details = info.senderDetails ?: return
                // A null sender type is passed to the popup as an empty string.
                val popup = SenderDetailsPopup(info.senderType.orEmpty(), details, activity)
                val builder = AppDialogBuilder(activity, ServiceLocator.getInstance().themeResId)
                // The builder's params must be DialogParams, or this cast throws
                // ClassCastException.
                val params = builder.params as DialogParams
                params.dialogType = DialogType.BOTTOM_SHEET
                builder.setAnchorView(popup)
                params.backgroundColor = ViewUtils.getThemeColor(
                        activity.theme,
                        ServiceLocator.getInstance().themeResId,
                        intArrayOf(R.attr.transparent),
                        0,
                        0)
                // Scaling comes before the integer division: 480 dpi gives 480 * 16 / 160 = 48,
                // and 240 dpi gives 24.
                params.dimAmount = (activity.resources.displayMetrics.densityDpi * 16 / 160).toFloat()
                val dialog = builder.create()
                // The dismiss listener is attached after create because it needs the dialog
                // instance.
                popup.listener = SenderDetailsListener { dialog.dismiss() }
                dialog.show()
            }
            // Toggle the declaration checkbox
            5 -> {
                // The checkbox is flipped first, and then the flag is copied from it, so
                // senderConfirmed always matches what is shown before the button is refreshed.
                activity.binding.confirmCheckbox.isChecked = !activity.binding.confirmCheckbox.isChecked
                activity.senderConfirmed = activity.binding.confirmCheckbox.isChecked
                activity.updateContinueButton()
            }
            // Continue: open the form or verify the deposit with the last sender's details
            else -> {
                // Without a deposit, the continue click does nothing.
                val deposit = activity.deposit ?: return
                if (!activity.isSelfSender) {
                    activity.openVerifyForm(deposit)
                } else {
                    val info = activity.lastSenderInfo
                    // The let block yields null if source type, source name, ownership type or
                    // declaration version is missing; then no request is sent and the user gets no
                    // feedback.
                    val request = info?.let { inf ->
                        val type = inf.sourceType ?: return@let null
                        val sourceName = inf.sourceName ?: return@let null
                        val ownership = inf.ownershipType ?: return@let null
                        val metadata = activity.metadata?.verifyDepositDeclaration
                        val version = metadata?.version ?: return@let null
                        // SELF ownership sends no sender details, while any other ownership
                        // requires them.
                        val details: TravelRuleSenderDetailsInput? = if (ownership == TravelRuleOwnershipType.SELF.value) {
                            null
                        } else {
                            val sender = inf.senderDetails ?: return@let null
                            // Only the COMPANY sender type builds company details; any other type,
                            // including null, builds individual details.
                            if (inf.senderType == TravelRuleSenderType.COMPANY.value) {
                                val companyName = sender.companyName
                                // The company name is required, and the other company fields are
                                // sent as empty strings when null.
                                if (companyName == null) {
                                    null
                                } else {
                                    TravelRuleSenderDetailsInput.Company(
                                        companyName = companyName,
                                        countryOfIncorporation = sender.countryOfIncorporation ?: "",
                                        relationship = sender.relationship ?: "",
                                        registrationNumber = sender.registrationNumber ?: "",
                                        address = sender.address ?: "",
                                        city = sender.city ?: "",
                                        pinCode = sender.pinCode ?: ""
                                    )
                                }
                            } else {
                                // For individuals the name is required, and the other fields
                                // default to empty strings.
                                val nameValue = sender.name
                                if (nameValue == null) {
                                    null
                                } else {
                                    TravelRuleSenderDetailsInput.Individual(
                                        name = nameValue,
                                        dob = sender.dob ?: "",
                                        nationalIdType = sender.nationalIdType ?: "",
                                        nationalIdNumber = sender.nationalIdNumber ?: "",
                                        address = sender.address ?: "",
                                        city = sender.city ?: "",
                                        country = sender.country ?: "",
                                        pinCode = sender.pinCode ?: ""
                                    )
                                }
                            }
                        }
                        // A non-self sender whose required name or company name is missing
                        // produces no request.
                        if (ownership != TravelRuleOwnershipType.SELF.value && details == null) return@let null
                        // For SELF ownership the sender type is left out of the request.
                        val resolvedSenderType = if (ownership == TravelRuleOwnershipType.SELF.value) null else inf.senderType
                        VerifyTravelRuleDepositRequest(
                            depositIds = listOf(deposit.referenceId.toLong()),
                            sourceType = type,
                            sourceName = sourceName,
                            ownershipType = ownership,
                            senderType = resolvedSenderType,
                            senderDetails = details,
                            declarationVersion = version
                        )
                    }
                    if (request != null) {
                        // Progress is shown over the content, with the continue button passed
                        // along, before the request starts.
                        activity.showProgressView(activity.binding.contentLayout, listOf(activity.binding.continueButton), false, 0)
                        TravelRuleVerifyRequest().verifyDeposit(
                            request,
                            TravelRuleDepositCallback(activity, 0),
                            SenderInfoFailureHandler(activity, 1)
                        )
                    }
                }
            }
        }
    }

}
