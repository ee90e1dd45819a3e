package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A KYC type a country supports (e.g. "individual"), with its sub types; selected is the user's
 * choice on the KYC type screen (enabled is the same flag under the name the screens read).
 * toMap / toValue give the map form ConfigUtils.parseConfig reads back.
 */
public final class KycType {
    public boolean isDefault;
    public String type;
    public String name;
    public ArrayList<SubTypeSpec> subTypes = new ArrayList<>();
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
        ArrayList<Object> subTypeMaps = new ArrayList<>();
        for (SubTypeSpec subType : subTypes) {
            subTypeMaps.add(subType.toMap());
        }
        map.put("subTypes", subTypeMaps);
        return map;
    }

    public Map<String, Object> toValue() {
        return toMap();
    }
}
