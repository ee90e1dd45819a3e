/*
 * Describes one country's codes, name and KYC support, and flattens it into an insertion-ordered
 * map of plain values.
 */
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
     * Keys come in a fixed order: the codes and name, then the two flags, then the KYC list. Null
     * strings are left out, so the map has three to six keys; flagged is not written.
     */
    public final LinkedHashMap toMap() {
        LinkedHashMap map = new LinkedHashMap();
        ArrayList kycTypeValues = new ArrayList();
        String alpha2Code = this.alpha2Code;
        if (alpha2Code != null) {
            map.put("alpha2Code", alpha2Code);
        }
        String alpha3Code = this.alpha3Code;
        if (alpha3Code != null) {
            map.put("alpha3Code", alpha3Code);
        }
        String name = this.name;
        if (name != null) {
            map.put("name", name);
        }
        map.put("isKycAllowed", Boolean.valueOf(this.kycAllowed));
        map.put("isSupported", Boolean.valueOf(this.supported));
        ArrayList kycTypeList = this.kycTypes;
        // kycTypes must be set and hold only KycType items, or the size call or cast throws; each
        // item is converted with toValue in list order.
        int size = kycTypeList.size();
        for (int i = 0; i < size; i++) {
            kycTypeValues.add(((KycType) kycTypeList.get(i)).toValue());
        }
        map.put("supportedKycTypes", kycTypeValues);
        return map;
    }
}
