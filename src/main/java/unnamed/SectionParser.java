/*
 * Builds a ForgotPasswordBinding from a loosely typed section map with a title, a subtitle and a
 * list of parsed UI fields, ignoring values of the wrong type.
 */
package unnamed;

import com.taldaria.wazirx.models.BaseUIField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SectionParser {

    public static ForgotPasswordBinding parseSection(Map section) {
        // A null section returns null rather than an empty binding.
        if (section == null) {
            return null;
        }
        ForgotPasswordBinding forgotPasswordBinding = new ForgotPasswordBinding();
        forgotPasswordBinding.fields = new ArrayList();
        // Only the "substitle" key is read, and a value that is not a String leaves the subtitle
        // at its default.
        Object subtitleValue = section.get("substitle");
        String subtitle = subtitleValue instanceof String ? (String) subtitleValue : null;
        if (subtitle != null) {
            forgotPasswordBinding.subtitle = subtitle;
        }
        Object titleValue = section.get("title");
        String title = titleValue instanceof String ? (String) titleValue : null;
        if (title != null) {
            forgotPasswordBinding.title = title;
        }
        Object fieldsValue = section.get("fields");
        List<Map> list = fieldsValue instanceof List ? (List) fieldsValue : null;
        ArrayList uiFormFields = new ArrayList();
        if (list != null) {
            // Each element is cast to Map, so an element of another type throws
            // ClassCastException, and fields that parseField returns as null are dropped.
            for (Map map : list) {
                BaseUIField baseUIField = BaseUIField.Companion.parseField(map);
                if (baseUIField != null) {
                    uiFormFields.add(baseUIField);
                }
            }
        }
        // Replaces the empty list assigned earlier, so fields is never null even when "fields" is
        // missing or is not a List.
        forgotPasswordBinding.fields = uiFormFields;
        return forgotPasswordBinding;
    }
}
