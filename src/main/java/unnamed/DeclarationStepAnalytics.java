/*
 * Extends the parent KYC step's event map with declaration reasons and names the activity that
 * shows this step.
 */
package unnamed;

import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeclarationStepAnalytics extends KycStepData {

  public KycStepReasons declarationReasons;

  @Override
  public final LinkedHashMap toMap() {
    LinkedHashMap<String, Object> eventProperties = new LinkedHashMap<>(super.toMap());
    // Without declarationReasons, a copy of the parent's map is returned with no properties key.
    // Otherwise properties holds allowOtherReason and a reasons list of id/message maps, kept in
    // insertion order by LinkedHashMap.
    if (declarationReasons != null) {
      Map<String, Object> properties = new LinkedHashMap<>();
      properties.put("allowOtherReason", declarationReasons.allowOtherReason);

      List<Map<String, Object>> reasons = new ArrayList<>();
      for (ReasonItem item : declarationReasons.reasons) {
        Map<String, Object> reasonProperties = new LinkedHashMap<>();
        reasonProperties.put("id", item.id);
        reasonProperties.put("message", item.message);
        reasons.add(reasonProperties);
      }
      properties.put("reasons", reasons);
      eventProperties.put("properties", properties);
    }
    return eventProperties;
  }

  @Override
  public final Class getActivityClass() {
    return DeclarationStepActivity.class;
  }
}
