/*
 * Handles every click on the travel-rule deposit verification screen, choosing one branch from the
 * action id the listener was built with, so one class serves all of the screen's buttons. Most
 * branches change state held on the activity, such as deposit source, sender type, ownership or
 * the terms flag, and then call the activity's update methods so the tabs, sections and submit
 * button match that state. Two branches send JSON-encoded extras to another screen through the
 * activity's result launchers, so the chosen provider or sender details come back through the
 * activity and not through this class. Submit builds a request from the activity's state and sends
 * it with two handlers bound to the activity.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.DateTimeField
import com.taldaria.wazirx.models.DepositSource
import com.taldaria.wazirx.models.KycInputFormFieldType
import com.taldaria.wazirx.models.TravelRuleOwnershipType
import com.taldaria.wazirx.models.TravelRuleSenderDetailsInput
import com.taldaria.wazirx.models.TravelRuleSenderType
import com.taldaria.wazirx.models.VerifyTravelRuleDepositRequest
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.views.travel_rule.DepositSenderDetailsFormActivity
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity

/**
 * One instance is attached per clickable view, and its actionId is fixed at construction, so each
 * view's behaviour is set when the listeners are wired.
 */
class VerifyTravelRuleDepositClickListener(
  val activity: VerifyTravelRuleDepositFormActivity,
  val actionId: Int
) : View.OnClickListener {

  /**
   * Keeps no state of its own. Every branch reads or writes fields on the activity directly.
   */
  override fun onClick(v: View) {
    when (actionId) {
      // The guard skips work when the wallet is already selected. The state is set first and the
      // submit button is updated last, so the button's enablement is worked out from the new
      // source and provider view.
      ACTION_SELECT_WALLET -> if (activity.depositSource != DepositSource.WALLET) {
        activity.depositSource = DepositSource.WALLET
        activity.updateDepositSourceTabs()
        activity.updateProviderView()
        activity.updateSubmitButton()
      }
      ACTION_PICK_PROVIDER -> {
        val isExchange = activity.depositSource == DepositSource.EXCHANGE
        // If metadata or its options are null, this gives an empty list and the picker is still
        // launched.
        val providers = activity.metadata?.options?.let { if (isExchange) it.exchanges else it.wallets }.orEmpty()
        val title = activity.getString(if (isExchange) R.string.travel_rule_select_exchange_title else R.string.travel_rule_select_wallet_title)
        val otherFieldTitle = activity.getString(if (isExchange) R.string.travel_rule_other_exchanges else R.string.travel_rule_other_wallets)
        val intent = Intent(activity, SelectTravelRuleProviderActivity::class.java)
        // Providers travel as a JSON string, so the picker must parse the same shape that
        // GsonUtils writes here.
        intent.putExtra("param_providers", GsonUtils.toJson(providers))
        intent.putExtra("param_title", title)
        intent.putExtra("param_other_field_title", otherFieldTitle)
        // The picked provider comes back through the activity's providerResultLauncher callback.
        activity.providerResultLauncher.launch(intent)
      }
      // Self ownership means submit later sends null for both sender type and sender details.
      ACTION_SELF_OPTION -> activity.setOwnershipChecked(true)
      ACTION_THIRD_PARTY_OPTION -> activity.setOwnershipChecked(false)
      // The sender details view is refreshed because the form differs between individual and
      // company.
      ACTION_SENDER_TYPE_INDIVIDUAL -> if (activity.senderType != TravelRuleSenderType.INDIVIDUAL) {
        activity.senderType = TravelRuleSenderType.INDIVIDUAL
        activity.updateSenderTypeTabs()
        activity.updateSenderDetailsView()
        activity.updateSubmitButton()
      }
      ACTION_SENDER_TYPE_COMPANY -> if (activity.senderType != TravelRuleSenderType.COMPANY) {
        activity.senderType = TravelRuleSenderType.COMPANY
        activity.updateSenderTypeTabs()
        activity.updateSenderDetailsView()
        activity.updateSubmitButton()
      }
      ACTION_PICK_SENDER_DETAILS -> {
        // The form is prefilled from the activity's current sender details.
        val type = activity.senderType
        val isIndividual = type == TravelRuleSenderType.INDIVIDUAL
        val title = activity.getString(if (isIndividual) R.string.sender_form_individual_title else R.string.sender_form_company_title)
        val description = activity.getString(if (isIndividual) R.string.sender_form_individual_description else R.string.sender_form_company_description)
        val fields = when (type) {
          TravelRuleSenderType.INDIVIDUAL -> {
            // The cast gives null when the stored details belong to the other sender type, for
            // example just after switching from company, so every field starts empty.
            val current = activity.getSenderDetails() as? TravelRuleSenderDetailsInput.Individual
            listOf(
              activity.createTextField("name", activity.getString(R.string.sender_form_field_name), current?.name.orEmpty(), false, 3, activity.getString(R.string.sender_form_field_error_name)),
              DateTimeField().apply {
                // The date-of-birth field is built inline rather than through the activity's field
                // helpers.
                key = "dob"
                this.title = activity.getString(R.string.sender_form_field_dob)
                this.type = KycInputFormFieldType.DATE_TIME_FIELD.value
                value = current?.dob.orEmpty()
                validations = activity.createValidations(null, null)
                // The picker is date-only with no future dates, and values use dd/MM/yyyy, so 5
                // March 1990 is stored as "05/03/1990". The prefilled value is passed through
                // unchanged.
                properties = DateTimeProperties().apply {
                  editable = true
                  format = DateFormatOptions().apply {
                    allowDateSelection = true
                    allowTimeSelection = false
                    allowFutureDateSelection = false
                    dateTimeFormat = "dd/MM/yyyy"
                    placeholder = activity.getString(R.string.sender_form_select_date_placeholder)
                  }
                }
              },
              activity.createDropdownField("nationalIdType", activity.getString(R.string.sender_form_field_national_id_type), current?.nationalIdType.orEmpty(), activity.metadata?.options?.nationalIdTypes.orEmpty()),
              activity.createTextField("nationalIdNumber", activity.getString(R.string.sender_form_field_national_id_number), current?.nationalIdNumber.orEmpty(), false, 6, activity.getString(R.string.sender_form_field_error_national_id)),
              activity.createTextField("address", activity.getString(R.string.sender_form_field_address), current?.address.orEmpty(), true, 6, activity.getString(R.string.sender_form_field_error_address)),
              activity.createTextField("city", activity.getString(R.string.sender_form_field_city), current?.city.orEmpty(), false, 3, activity.getString(R.string.sender_form_field_error_city)),
              activity.createDropdownField("country", activity.getString(R.string.sender_form_field_country), current?.country.orEmpty(), activity.metadata?.options?.countries.orEmpty()),
              activity.createTextField("pinCode", activity.getString(R.string.sender_form_field_pin_code), current?.pinCode.orEmpty(), false, 3, activity.getString(R.string.sender_form_field_error_pin_code))
            )
          }
          // The company form reuses the address, city and pin code fields and error strings of the
          // individual form. It has no date field.
          TravelRuleSenderType.COMPANY -> {
            val current = activity.getSenderDetails() as? TravelRuleSenderDetailsInput.Company
            listOf(
              activity.createTextField("companyName", activity.getString(R.string.sender_form_field_company_name), current?.companyName.orEmpty(), false, 3, activity.getString(R.string.sender_form_field_error_name)),
              activity.createDropdownField("countryOfIncorporation", activity.getString(R.string.sender_form_field_country_of_incorporation), current?.countryOfIncorporation.orEmpty(), activity.metadata?.options?.countries.orEmpty()),
              activity.createDropdownField("relationship", activity.getString(R.string.sender_form_field_relationship), current?.relationship.orEmpty(), activity.metadata?.options?.relationships.orEmpty()),
              activity.createTextField("registrationNumber", activity.getString(R.string.sender_form_field_registration_number), current?.registrationNumber.orEmpty(), false, 6, activity.getString(R.string.sender_form_field_error_registration_number)),
              activity.createTextField("address", activity.getString(R.string.sender_form_field_address), current?.address.orEmpty(), true, 6, activity.getString(R.string.sender_form_field_error_address)),
              activity.createTextField("city", activity.getString(R.string.sender_form_field_city), current?.city.orEmpty(), false, 3, activity.getString(R.string.sender_form_field_error_city)),
              activity.createTextField("pinCode", activity.getString(R.string.sender_form_field_pin_code), current?.pinCode.orEmpty(), false, 3, activity.getString(R.string.sender_form_field_error_pin_code))
            )
          }
        }
        val intent = Intent(activity, DepositSenderDetailsFormActivity::class.java)
        // The sender type is sent by its enum name, while submit sends its value property. These
        // two encodings may differ.
        intent.putExtra("param_sender_type", type.name)
        intent.putExtra("param_title", title)
        intent.putExtra("param_description", description)
        // Each field is turned into attributes before serialization, so the form screen receives
        // plain attribute data and not field objects.
        intent.putExtra("param_fields", GsonUtils.toJson(fields.map { it.toAttributes() }))
        activity.senderDetailsResultLauncher.launch(intent)
      }
      ACTION_BACK -> activity.finish()
      ACTION_ACCEPT_TERMS -> {
        // Toggles the checkbox by hand and then copies its new state into termsAccepted, so the
        // flag follows the box on each tap.
        activity.binding.consentCheckbox.isChecked = !activity.binding.consentCheckbox.isChecked
        activity.termsAccepted = activity.binding.consentCheckbox.isChecked
        activity.updateSubmitButton()
      }
      ACTION_SUBMIT -> {
        // toLong throws NumberFormatException on a non-numeric referenceId, which ends the submit
        // before any request is made.
        val checkedIds = activity.binding.depositsView.selectedDeposits.map { deposit -> deposit.referenceId.toLong() }
          val destination = activity.getSelectedProvider()
          val currentMetadata = activity.metadata
          val declaration = currentMetadata?.verifyDepositDeclaration
          val version = declaration?.version
          // A request is built only when a provider, metadata, a declaration and its version are
          // all present. Otherwise it is null.
          val request = if (destination != null && currentMetadata != null && declaration != null && version != null) {

              // For self ownership, the sender type and details are null. For third party, they
              // come from the activity's current selection.
              VerifyTravelRuleDepositRequest(
                  checkedIds,
                  activity.depositSource.value,
                  destination.name,
                  if (activity.ownershipChecked) TravelRuleOwnershipType.SELF.value else TravelRuleOwnershipType.THIRD_PARTY.value,
                  if (activity.ownershipChecked) null else activity.senderType.value,
                  if (activity.ownershipChecked) null else activity.getSenderDetails(),
                  version
              )
          } else {
              // A null request makes the tap do nothing, with no progress view and no message.
              null
          }
        if (request != null) {
          // The progress view is shown over the root layout before the request is sent, and the
          // verify button is passed along with it.
          activity.showProgressView(activity.binding.rootLayout as ViewGroup, listOf(activity.binding.verifyButton), false, 0)
          // The handlers receive the activity, so the outcome is delivered back to the screen
          // through them.
          TravelRuleVerifyRequest().verifyDeposit(
            request,
            TravelRuleDepositHandler(activity, 0),
            TravelRuleDepositResponseHandler(activity, 0)
          )
        }
      }
      // Opens a fixed article inside the app, titled with the balance information string.
      ACTION_INFO -> OpenLinkAction("https://exchange.example/blog/introducing-crypto-usdt-futures/", OpenLinkAction.OpenLinkTarget.IN_APP, activity.getString(R.string.balance_information_title)).trigger(activity, null)
      // Any other id selects the exchange as deposit source.
      else -> if (activity.depositSource != DepositSource.EXCHANGE) {
        // Same order as the wallet branch, with state first and then the tabs, provider view and
        // submit button.
        activity.depositSource = DepositSource.EXCHANGE
        activity.updateDepositSourceTabs()
        activity.updateProviderView()
        activity.updateSubmitButton()
      }
    }
  }

  /**
   * The ids run from 0 to 10 without gaps. No constant selects the exchange, so the exchange tab
   * needs an id outside this range to reach the else branch.
   */
  companion object {
    const val ACTION_SELECT_WALLET = 0
    const val ACTION_PICK_PROVIDER = 1
    const val ACTION_SELF_OPTION = 2
    const val ACTION_THIRD_PARTY_OPTION = 3
    const val ACTION_SENDER_TYPE_INDIVIDUAL = 4
    const val ACTION_SENDER_TYPE_COMPANY = 5
    const val ACTION_PICK_SENDER_DETAILS = 6
    const val ACTION_BACK = 7
    const val ACTION_ACCEPT_TERMS = 8
    const val ACTION_SUBMIT = 9
    const val ACTION_INFO = 10
  }
}
