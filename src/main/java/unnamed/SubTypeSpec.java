package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A sub type of a KYC type; selected is the user's choice on the sub type screen (read as enabled). */
public final class SubTypeSpec {
    public boolean isDefault;
    public String type;
    public String name;
    public boolean selected;

    public boolean getEnabled() {
        return selected;
    }

    public Map<String, Object> toMap() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("isDefault", isDefault);
        if (type != null) {
            map.put("type", type);
        }
        if (name != null) {
            map.put("name", name);
        }
        return map;
    }
}
