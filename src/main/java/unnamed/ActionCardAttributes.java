/*
 * Turns an action card step into an ordered attribute map. It starts from the base step's map,
 * then adds the options layout type and a list with one map per option. Each option map holds only
 * the non-null fields among title, value, feedback type and image attributes, plus isSelected.
 */
package unnamed;

import com.taldaria.wazirx.models.views.ActionCardMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActionCardAttributes extends BaseFeedbackStep {
    public OptionsLayoutType optionsLayout;
    public ArrayList<ActionCardOption> options;

    @Override
    public final LinkedHashMap toAttributes() {
        LinkedHashMap result = super.toAttributes();
        // The copy keeps the inherited entries first, in their order, so the added keys come after
        // them.
        LinkedHashMap mutableMap = new LinkedHashMap(result);
        // optionsLayout and options must be set, or this line or the loop throws
        // NullPointerException.
        mutableMap.put("optionsLayout", this.optionsLayout.getType());
        Iterable<ActionCardOption> iterable = this.options;
        ArrayList attributes = new ArrayList();
        for (ActionCardOption option : iterable) {
            LinkedHashMap m2 = new LinkedHashMap();

            String title = option.title;
            if (title != null) {
                m2.put("title", title);
            }

            String value = option.value;
            if (value != null) {
                m2.put("value", value);
            }

            FeedbackType feedback = option.feedback;
            if (feedback != null) {
                m2.put("feedback", feedback.getType());
            }

            ActionCardMedia image = option.image;
            if (image != null) {
                m2.put("image", image.toAttributes());
            }

            // isSelected is written for every option, even when all other fields were null.
            m2.put("isSelected", Boolean.valueOf(option.isSelected));

            attributes.add(m2);
        }
        mutableMap.put("options", attributes);
        return mutableMap;
    }
}
