/*
 * Builds and sends a form-encoded POST that verifies deposits under travel-rule checks. The
 * constructor fixes the method and endpoint. verifyDeposit flattens the request model into
 * bracket-style form fields, with sender details shaped by whether the sender is an individual or
 * a company. It then hands the body plus the success and failure callbacks to ApiRequest.execute.
 */
package unnamed;

import com.taldaria.wazirx.models.TravelRuleSenderDetailsInput;
import com.taldaria.wazirx.models.VerifyTravelRuleDepositRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.FormBody;

public final class TravelRuleVerifyRequest extends ApiRequest {
   public TravelRuleVerifyRequest() {
      super((String)null);
      this.setMethod(HttpMethod.POST_FORM_BODY);
      int flag = AppUrlHelper.defaultFlag;
      // Sets the endpoint after the parent constructor received null.
      this.url = "https://x.exchange.example/api/v3/travel_rule/deposits/verify";
   }

   public final void verifyDeposit(VerifyTravelRuleDepositRequest verifyDeposit, Function1 success, Function2 failure) {
      FormBody.Builder formBody = new FormBody.Builder();
      for (Number depositId : verifyDeposit.getDepositIds()) {
         // Each id becomes its own repeated depositIds[] field, e.g. ids 12 and 7 give
         // depositIds[]=12 and depositIds[]=7.
         formBody.add("depositIds[]", String.valueOf(depositId.longValue()));
      }

      formBody.add("sourceType", verifyDeposit.getSourceType());
      formBody.add("sourceName", verifyDeposit.getSourceName());
      formBody.add("ownershipType", verifyDeposit.getOwnershipType());
      String senderType = verifyDeposit.getSenderType();
      // senderType is optional and omitted when null.
      if (senderType != null) {
         formBody.add("senderType", senderType);
      }

      TravelRuleSenderDetailsInput senderDetails = verifyDeposit.getSenderDetails();
      // The two subtypes send different field sets; only address, city and pinCode are shared.
      if (senderDetails instanceof TravelRuleSenderDetailsInput.Individual) {
         TravelRuleSenderDetailsInput.Individual individual = (TravelRuleSenderDetailsInput.Individual) senderDetails;
         formBody.add("senderDetails[name]", individual.getName());
         formBody.add("senderDetails[dob]", individual.getDob());
         formBody.add("senderDetails[nationalIdType]", individual.getNationalIdType());
         formBody.add("senderDetails[nationalIdNumber]", individual.getNationalIdNumber());
         formBody.add("senderDetails[address]", individual.getAddress());
         formBody.add("senderDetails[city]", individual.getCity());
         formBody.add("senderDetails[country]", individual.getCountry());
         formBody.add("senderDetails[pinCode]", individual.getPinCode());
      } else if (senderDetails instanceof TravelRuleSenderDetailsInput.Company) {
         TravelRuleSenderDetailsInput.Company company = (TravelRuleSenderDetailsInput.Company) senderDetails;
         formBody.add("senderDetails[companyName]", company.getCompanyName());
         formBody.add("senderDetails[countryOfIncorporation]", company.getCountryOfIncorporation());
         formBody.add("senderDetails[relationship]", company.getRelationship());
         formBody.add("senderDetails[registrationNumber]", company.getRegistrationNumber());
         formBody.add("senderDetails[address]", company.getAddress());
         formBody.add("senderDetails[city]", company.getCity());
         formBody.add("senderDetails[pinCode]", company.getPinCode());
      } else if (senderDetails != null) {
         Errors.noWhenBranchMatched();
         return;
      }

      // Added after the sender fields, whichever branch ran.
      formBody.add("declarationVersion", verifyDeposit.getDeclarationVersion());
      // The response handler bundles both callbacks with this request; failure is also passed on
      // its own.
      ApiRequest.execute(this, 0L, false, null, null, null, null, formBody.build(), null, null, null, new ApiResponseHandler2(this, failure, success, 20), failure, 959);
   }
}
