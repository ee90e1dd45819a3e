/*
 * Select-style feedback step that flattens its settings into an insertion-ordered map, on top of
 * the entries from the base step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SelectInputAttribute extends BaseFeedbackStep {
    public boolean allowTextInput;
    public int maxAllowedOption;
    public int minAllowedOption;
    public String placeholder;

    public ArrayList options;

    @Override
    public final LinkedHashMap toMap() {
        LinkedHashMap linkedHashMap = new LinkedHashMap(super.toMap());
        linkedHashMap.put("minAllowedOption", this.minAllowedOption);
        linkedHashMap.put("maxAllowedOption", this.maxAllowedOption);
        linkedHashMap.put("allowTextInput", this.allowTextInput);
        String str = this.placeholder;
        // A null placeholder is left out rather than stored as a null entry.
        if (str != null) {
            linkedHashMap.put("placeholder", str);
        }
        ArrayList arrayList = new ArrayList();
        // options must be non-null and hold only ChoiceOption items; each item becomes its own
        // map, so the result nests a list of maps.
        for (Object choiceOption : this.options) {
            arrayList.add(((ChoiceOption) choiceOption).toMap());
        }
        linkedHashMap.put("options", arrayList);
        return linkedHashMap;
    }
}
