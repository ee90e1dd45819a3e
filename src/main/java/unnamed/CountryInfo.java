package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class CountryInfo {
    public String alpha2Code;
    public String alpha3Code;
    public boolean kycAllowed = false;
    public ArrayList kycTypes;
    public String name;
    public boolean supported = false;
    public boolean flagged = false;

    /**
     * Keys keep insertion order; flagged is never written to the map.
     */
    public final LinkedHashMap toMap() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList arrayList = new ArrayList();
        String str = this.alpha2Code;
        // Null strings are left out of the map instead of being stored as null.
        if (str != null) {
            linkedHashMap.put("alpha2Code", str);
        }
        String str2 = this.alpha3Code;
        if (str2 != null) {
            linkedHashMap.put("alpha3Code", str2);
        }
        String str3 = this.name;
        if (str3 != null) {
            linkedHashMap.put("name", str3);
        }
        // Both booleans are always present, defaulting to false.
        linkedHashMap.put("isKycAllowed", Boolean.valueOf(this.kycAllowed));
        linkedHashMap.put("isSupported", Boolean.valueOf(this.supported));
        ArrayList arrayList2 = this.kycTypes;
        // kycTypes must be set before calling; a null list throws a NullPointerException here.
        int size = arrayList2.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(((KycType) arrayList2.get(i)).toValue());
        }
        linkedHashMap.put("supportedKycTypes", arrayList);
        return linkedHashMap;
    }
}
