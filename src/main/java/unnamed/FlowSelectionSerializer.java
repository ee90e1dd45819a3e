/*
 * Turns a flow-selection KYC step into nested maps of strings, booleans and lists. toMap starts
 * from the base step's map. When flowConfig is set, it adds a "properties" entry holding the
 * sections with their items. It also adds a map from each value to the steps it leads to, each
 * step serialized by its own toMap. Insertion-ordered maps keep keys in the order they are
 * written.
 */
package unnamed;

import com.taldaria.wazirx.views.kyc.flowSelection.view.FlowSelectionActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FlowSelectionSerializer extends KycStepData {
    /**
     * When null, toMap returns only the base fields, with no properties key.
     */
    public FlowSelectionData flowConfig;

    @Override
    public final Class getActivityClass() {
        return FlowSelectionActivity.class;
    }

    @Override
    public final LinkedHashMap toMap() {
        LinkedHashMap baseMap = super.toMap();
        // Copies the base map into a new LinkedHashMap so entries can be added without changing
        // the map super returned.
        LinkedHashMap result = new LinkedHashMap<>(baseMap);
        FlowSelectionData flowSelectionData = this.flowConfig;
        if (flowSelectionData != null) {
            Map properties = new LinkedHashMap<>();
            ArrayList sectionMaps = new ArrayList<>();
            ArrayList sections = flowSelectionData.sections;
            int size = sections.size();
            int i = 0;
            while (i < size) {
                Object o = sections.get(i);
                i++;
                FlowSection section = (FlowSection) o;
                Map sectionMap = new LinkedHashMap<>();
                String title = section.title;
                // A null string is left out rather than stored as a null value, while the boolean
                // flags are always written.
                if (title != null) {
                    sectionMap.put("title", title);
                }
                String collapsedTitle = section.collapsedTitle;
                if (collapsedTitle != null) {
                    sectionMap.put("collapsedTitle", collapsedTitle);
                }
                sectionMap.put("isCollapsable", section.isCollapsable);
                sectionMap.put("defaultCollapsed", section.defaultCollapsed);
                ArrayList itemMaps = new ArrayList<>();
                ArrayList items = section.items;
                int itemCount = items.size();
                int j = 0;
                while (j < itemCount) {
                    Object itemObject = items.get(j);
                    j++;
                    FlowItem item = (FlowItem) itemObject;
                    Map itemMap = new LinkedHashMap<>();
                    String label = item.label;
                    if (label != null) {
                        itemMap.put("label", label);
                    }
                    String value = item.value;
                    if (value != null) {
                        itemMap.put("value", value);
                    }
                    String subtitle = item.subtitle;
                    if (subtitle != null) {
                        itemMap.put("subtitle", subtitle);
                    }
                    String description = item.description;
                    if (description != null) {
                        itemMap.put("description", description);
                    }
                    String thumbImageUrl = item.thumbImageUrl;
                    if (thumbImageUrl != null) {
                        itemMap.put("thumbImageUrl", thumbImageUrl);
                    }
                    SelectAnalytics onSelectAnalytics = item.onSelectAnalytics;
                    if (onSelectAnalytics != null) {
                        // Analytics are nested as their own map.
                        itemMap.put("onSelectAnalytics", onSelectAnalytics.toMap());
                    }
                    itemMap.put("isRecommended", item.isRecommended);
                    itemMap.put("isSelected", item.isSelected);
                    itemMaps.add(itemMap);
                }
                sectionMap.put("items", itemMaps);
                sectionMaps.add(sectionMap);
            }
            properties.put("sections", sectionMaps);
            Map valueSteps = new LinkedHashMap<>();
            // Each value key maps to the list of its follow-up steps' maps; a step may itself be a
            // flow selection, in which case this recurses.
            for (Map.Entry entry : (Set<Map.Entry>) flowSelectionData.valueSteps.entrySet()) {
                ArrayList stepMaps = new ArrayList<>();
                for (KycStepData step : (Iterable<KycStepData>) entry.getValue()) {
                    stepMaps.add(step.toMap());
                }
                valueSteps.put(entry.getKey(), stepMaps);
            }
            properties.put("valueSteps", valueSteps);
            // "properties" is added only here, so it is present exactly when flowConfig is
            // non-null.
            result.put("properties", properties);
        }
        return result;
    }
}
