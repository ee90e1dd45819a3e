package co.belrabex.hypersnapsdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object of texts (key -> text) a caller gives to replace the SDK's own texts. */
public class HVJSONObject extends JSONObject {
    public HVJSONObject() {
    }

    public HVJSONObject(String json) throws JSONException {
        super(json);
    }

    /** The text under [key], or null when there is none (or it is empty). */
    public String getText(String key) {
        if (key == null || key.isEmpty() || !has(key) || isNull(key)) {
            return null;
        }
        String text = optString(key);
        return text.isEmpty() ? null : text;
    }
}
