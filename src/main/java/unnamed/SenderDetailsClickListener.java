/*
 * Click handler for a sender-details form screen, where actionType chooses between closing the
 * screen and submitting the form. Submitting validates every field view, merges the values of the
 * valid ones into a single key map, and, only when every field passes, builds an Individual or
 * Company input according to the screen's sender type. If every key that type needs is present,
 * the input is serialized with GsonUtils into the param_result extra and the screen finishes with
 * RESULT_OK; otherwise the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldaria.wazirx.models.TravelRuleSenderDetailsInput;
import com.taldaria.wazirx.models.TravelRuleSenderType;
import com.taldaria.wazirx.views.travel_rule.DepositSenderDetailsFormActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SenderDetailsClickListener implements View.OnClickListener {

    /**
     * 0 closes the screen; any other value submits the form.
     */
    public final int actionType;

    public final DepositSenderDetailsFormActivity activity;

    public SenderDetailsClickListener(DepositSenderDetailsFormActivity depositSenderDetailsFormActivity, int actionType) {
        this.actionType = actionType;
        this.activity = depositSenderDetailsFormActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionType;
        DepositSenderDetailsFormActivity depositSenderDetailsFormActivity = this.activity;
        switch (action) {
            case 0:
                int closeCode = DepositSenderDetailsFormActivity.DEFAULT_CODE;
                // Finishes without calling setResult.
                depositSenderDetailsFormActivity.finish();
                break;
            default:
                int submitCode = DepositSenderDetailsFormActivity.DEFAULT_CODE;
                // Insertion-ordered map of all field values. A key reported by a later field
                // overwrites the value from an earlier one.
                Map linkedHashMap = new LinkedHashMap();
                ArrayList arrayList = depositSenderDetailsFormActivity.addedFieldViews;
                int size = arrayList.size();
                int validCount = 0;
                boolean focusRequested = false;
                int index = 0;
                // The loop continues past failures, so every field is validated while only the
                // valid ones contribute values.
                while (index < size) {
                    KycFieldView kycFieldView = (KycFieldView) arrayList.get(index);
                    index++;
                    FieldResult fieldResult = kycFieldView.validate();
                    // validate returns null for an invalid field; such a field adds no values and
                    // is not counted.
                    if (fieldResult == null) {
                        // Only the first invalid field takes focus.
                        if (!focusRequested) {
                            kycFieldView.requestFocus();
                            focusRequested = true;
                        }
                        continue;
                    }
                    validCount++;
                    // Each value is stored as its toString text, under the keys the field itself
                    // reports.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) fieldResult.values).entrySet()) {
                        linkedHashMap.put((String) entry.getKey(), entry.getValue().toString());
                    }
                }
                // Continues only when no field failed. For example, 5 fields with 4 valid gives 4
                // < 5, and nothing happens.
                if (validCount >= arrayList.size()) {
                    // Reads the sender type from unusedTitleLazy only after validation passes.
                    TravelRuleSenderType senderType = (TravelRuleSenderType) depositSenderDetailsFormActivity.unusedTitleLazy.getValue();
                    TravelRuleSenderDetailsInput travelRuleSenderDetailsInputCompany = null;
                    // Each branch needs every one of its keys; a single missing key leaves the
                    // input null and the screen open. The inner break only leaves the switch
                    // early.
                    switch (senderType) {
                        case INDIVIDUAL:
                            // Individual needs name, dob, nationalIdType, nationalIdNumber,
                            // address, city, country and pinCode.
                            String name = (String) linkedHashMap.get("name");
                            if (name != null) {
                                String dob = (String) linkedHashMap.get("dob");
                                if (dob != null) {
                                    String nationalIdType = (String) linkedHashMap.get("nationalIdType");
                                    if (nationalIdType != null) {
                                        String nationalIdNumber = (String) linkedHashMap.get("nationalIdNumber");
                                        if (nationalIdNumber != null) {
                                            String address = (String) linkedHashMap.get("address");
                                            if (address != null) {
                                                String city = (String) linkedHashMap.get("city");
                                                if (city != null) {
                                                    String country = (String) linkedHashMap.get("country");
                                                    if (country != null) {
                                                        String pinCode = (String) linkedHashMap.get("pinCode");
                                                        if (pinCode != null) {
                                                            travelRuleSenderDetailsInputCompany = new TravelRuleSenderDetailsInput.Individual(name, dob, nationalIdType, nationalIdNumber, address, city, country, pinCode);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case COMPANY:
                            // Company needs companyName, countryOfIncorporation, relationship,
                            // registrationNumber, address, city and pinCode; it never reads a
                            // country key.
                            String companyName = (String) linkedHashMap.get("companyName");
                            if (companyName != null) {
                                String countryOfIncorporation = (String) linkedHashMap.get("countryOfIncorporation");
                                if (countryOfIncorporation != null) {
                                    String relationship = (String) linkedHashMap.get("relationship");
                                    if (relationship != null) {
                                        String registrationNumber = (String) linkedHashMap.get("registrationNumber");
                                        if (registrationNumber != null) {
                                            String companyAddress = (String) linkedHashMap.get("address");
                                            if (companyAddress != null) {
                                                String companyCity = (String) linkedHashMap.get("city");
                                                if (companyCity != null) {
                                                    String companyPinCode = (String) linkedHashMap.get("pinCode");
                                                    if (companyPinCode != null) {
                                                        travelRuleSenderDetailsInputCompany = new TravelRuleSenderDetailsInput.Company(companyName, countryOfIncorporation, relationship, registrationNumber, companyAddress, companyCity, companyPinCode);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            // An unexpected sender type reaches Errors.noWhenBranchMatched and
                            // returns without finishing.
                            Errors.noWhenBranchMatched();
                            return;
                    }
                    if (travelRuleSenderDetailsInputCompany != null) {
                        // The JSON text goes back to the launching screen as the param_result
                        // extra of the result intent.
                        Intent intent = new Intent();
                        intent.putExtra("param_result", GsonUtils.toJson((Object) travelRuleSenderDetailsInputCompany));
                        depositSenderDetailsFormActivity.setResult(Activity.RESULT_OK, intent);
                        depositSenderDetailsFormActivity.finish();
                    }
                }
                break;
        }
    }
}
