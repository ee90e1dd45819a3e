/*
 * Step data for a checkpoints screen: it opens CheckpointsStepActivity and turns its
 * CheckpointsProperties into nested maps. buildProperties starts from the base map and adds a
 * "properties" map. That map holds one entry per checkpoint, each with its nested steps built by
 * their own buildProperties, plus declaration, location mismatch and user data.
 */
package unnamed;

import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CheckpointsStepAnalytics extends KycStepData {
    /**
     * Must be set before buildProperties runs, because that method reads it without a null check.
     */
    public CheckpointsProperties checkpoints;

    @Override
    public final Class<?> getActivityClass() {
        return CheckpointsStepActivity.class;
    }

    @Override
    public final LinkedHashMap buildProperties() {
        LinkedHashMap baseProperties = super.buildProperties();
        // Copies the base map so that adding the "properties" entry does not change the map that
        // super returned.
        LinkedHashMap result = new LinkedHashMap(baseProperties);
        CheckpointsProperties progressBinding = this.checkpoints;
        LinkedHashMap properties = new LinkedHashMap();
        ArrayList checkPointAnalyticsList = new ArrayList();
        Iterator<CheckPoint> it = progressBinding.checkpoints.iterator();
        while (it.hasNext()) {
            CheckPoint checkPoint = it.next();
            LinkedHashMap checkPointMap = new LinkedHashMap();
            String key = checkPoint.key;
            // Null values are left out of each checkpoint map, except "steps", which is always
            // present even when it is empty.
            if (key != null) {
                checkPointMap.put("key", key);
            }
            String title = checkPoint.title;
            if (title != null) {
                checkPointMap.put("title", title);
            }
            String accessoryTitle = checkPoint.accessoryTitle;
            if (accessoryTitle != null) {
                checkPointMap.put("accessoryTitle", accessoryTitle);
            }
            Map<String, Object> data = checkPoint.data;
            if (data != null) {
                checkPointMap.put("data", data);
            }
            ArrayList stepProperties = new ArrayList();
            Iterator<KycStepData> stepIterator = checkPoint.steps.iterator();
            while (stepIterator.hasNext()) {
                // Each step builds its own map through its own buildProperties override.
                stepProperties.add(stepIterator.next().buildProperties());
            }
            checkPointMap.put("steps", stepProperties);
            Analytics analytics = checkPoint.onSelectAnalytics;
            if (analytics != null) {
                checkPointMap.put("onSelectAnalytics", analytics.toMap());
            }
            checkPointAnalyticsList.add(checkPointMap);
        }
        properties.put("checkPoints", checkPointAnalyticsList);
        Declaration declaration = progressBinding.declaration;
        if (declaration != null) {
            properties.put("declaration", declaration.toMap());
        }
        DeclarationStepAnalytics declarationStepAnalytics = progressBinding.locationMismatch;
        if (declarationStepAnalytics != null) {
            properties.put("locationMismatch", declarationStepAnalytics.buildProperties());
        }
        // Unlike the optional entries above, userData is put even when it is null.
        properties.put("userData", progressBinding.userData);
        // Replaces any "properties" entry that came from the base map.
        result.put("properties", properties);
        return result;
    }
}
