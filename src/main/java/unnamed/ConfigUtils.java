/*
 * Static helpers for two tasks. One computes a scale ratio from two packed float pairs. The other
 * parses an untyped map into a KycType with nested SubTypeSpec entries. The parser checks each
 * value's runtime type before using it, so malformed input drops fields instead of throwing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ConfigUtils {
    // each long packs two floats: the high 32 bits and the low 32 bits
    public static final float minScale(long src, long dst) {
        // Takes the smaller of the two per-half ratios dst/src. Example: src packs (100, 50) and
        // dst packs (200, 200), giving ratios 2 and 4, so the result is 2. A zero half in src
        // gives Infinity or NaN by float division, and Math.min returns NaN if either ratio is
        // NaN.
        return Math.min(Float.intBitsToFloat((int) (dst >> 32)) / Float.intBitsToFloat((int) (src >> 32)),
                Float.intBitsToFloat((int) (dst & 0xffffffffL)) / Float.intBitsToFloat((int) (src & 0xffffffffL)));
    }

    /**
     * Builds a KycType from a loosely typed map, and a null map yields null. Any entry of the
     * wrong type is ignored and leaves that field at its default. subTypes is always non-null,
     * though it may be empty.
     */
    public static KycType parseConfig(Map map) {
        if (map == null) {
            map = null;
        }
        if (map == null) {
            return null;
        }
        // Keys that are absent or of the wrong type leave the field at whatever KycType itself
        // initializes it to.
        KycType configSpec = new KycType();
        configSpec.subTypes = new ArrayList<>();
        Object isDefaultValue = map.get("isDefault");
        Boolean isDefault;
        if (isDefaultValue instanceof Boolean) {
            isDefault = (Boolean) isDefaultValue;
        } else {
            isDefault = null;
        }
        // Only a real Boolean overwrites the default. A string such as "true" is ignored.
        if (isDefault != null) {
            configSpec.isDefault = isDefault;
        }
        Object typeValue = map.get("type");
        String type;
        if (typeValue instanceof String) {
            type = (String) typeValue;
        } else {
            type = null;
        }
        if (type != null) {
            configSpec.type = type;
        }
        Object nameValue = map.get("name");
        String name;
        if (nameValue instanceof String) {
            name = (String) nameValue;
        } else {
            name = null;
        }
        if (name != null) {
            configSpec.name = name;
        }
        Object subTypesValue = map.get("subTypes");
        List subTypes;
        // A subTypes value that is not a List is treated as absent, which leaves the list empty.
        if (subTypesValue instanceof List) {
            subTypes = (List) subTypesValue;
        } else {
            subTypes = null;
        }
        if (subTypes != null) {
            for (Object item : subTypes) {
                Map subMap;
                // Elements that are not maps, including null elements, are skipped rather than
                // added as null.
                if (item instanceof Map) {
                    subMap = (Map) item;
                } else {
                    subMap = null;
                }
                if (subMap == null) {
                    subMap = null;
                }
                SubTypeSpec subType;
                if (subMap == null) {
                    subType = null;
                } else {
                    // Only isDefault, type and name are read for each sub-entry, with the same
                    // per-field type checks as the top level. Example: {type:"id",
                    // subTypes:[{name:"x"}, 5]} yields type "id" and one SubTypeSpec named "x";
                    // the 5 is dropped.
                    subType = new SubTypeSpec();
                    Object subIsDefaultValue = subMap.get("isDefault");
                    Boolean subIsDefault;
                    if (subIsDefaultValue instanceof Boolean) {
                        subIsDefault = (Boolean) subIsDefaultValue;
                    } else {
                        subIsDefault = null;
                    }
                    if (subIsDefault != null) {
                        subType.isDefault = subIsDefault;
                    }
                    Object subTypeValue = subMap.get("type");
                    String subTypeName;
                    if (subTypeValue instanceof String) {
                        subTypeName = (String) subTypeValue;
                    } else {
                        subTypeName = null;
                    }
                    if (subTypeName != null) {
                        subType.type = subTypeName;
                    }
                    Object subNameValue = subMap.get("name");
                    String subName;
                    if (subNameValue instanceof String) {
                        subName = (String) subNameValue;
                    } else {
                        subName = null;
                    }
                    if (subName != null) {
                        subType.name = subName;
                    }
                }
                if (subType != null) {
                    // Entries keep the order they had in the input list.
                    configSpec.subTypes.add(subType);
                }
            }
        }
        return configSpec;
    }
}
