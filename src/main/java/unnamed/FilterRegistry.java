/*
 * A shared lookup table from CosObjectKey to Filter, filled once in the constructor. Most filter
 * kinds are registered under a key and an alias key that point to the same FilterEffect object, so
 * both spellings share one instance. getFilter returns the registered filter. For an unknown key
 * it reports the key as invalid and returns null.
 */
package unnamed;

import java.util.HashMap;

public final class FilterRegistry {
    /**
     * An eagerly created shared instance. Its HashMap is not synchronized, so any later put must
     * not run at the same time as getFilter.
     */
    public static final FilterRegistry instance = new FilterRegistry();
    public final HashMap filters;

    public FilterRegistry() {
        HashMap mutableMapOf = new HashMap();
        this.filters = mutableMapOf;
        // The integer argument tells each FilterEffect which effect it applies. One instance per
        // kind is created and then reused for both its key and its alias.
        FilterEffect filterCCITTFax = new FilterEffect(5);
        FilterEffect filterJBIG2 = new FilterEffect(4);
        FilterEffect filterDCT = new FilterEffect(2);
        FilterEffect filterJPX = new FilterEffect(6);
        FilterEffect filterASCIIHex = new FilterEffect(0);
        FilterEffect filterASCII85 = new FilterEffect(1);
        FilterEffect filterTypes = new FilterEffect(7);
        FilterEffect filterCrypt = new FilterEffect(3);
        Jpeg2000Codec filterJPXCodec = new Jpeg2000Codec();
        mutableMapOf.put(CosObjectKey.CCITT_FAX, filterCCITTFax);
        mutableMapOf.put(CosObjectKey.CCITT_FAX_ALIAS, filterCCITTFax);
        mutableMapOf.put(CosObjectKey.JBIG2, filterJBIG2);
        mutableMapOf.put(CosObjectKey.JBIG2_ALIAS, filterJBIG2);
        mutableMapOf.put(CosObjectKey.DCT, filterDCT);
        mutableMapOf.put(CosObjectKey.DCT_ALIAS, filterDCT);
        mutableMapOf.put(CosObjectKey.JPX, filterJPX);
        mutableMapOf.put(CosObjectKey.JPX_ALIAS, filterJPX);
        mutableMapOf.put(CosObjectKey.ASCII_HEX, filterASCIIHex);
        mutableMapOf.put(CosObjectKey.ASCII_HEX_ALIAS, filterASCIIHex);
        mutableMapOf.put(CosObjectKey.ASCII85, filterASCII85);
        mutableMapOf.put(CosObjectKey.ASCII85_ALIAS, filterASCII85);
        mutableMapOf.put(CosObjectKey.TYPES, filterTypes);
        mutableMapOf.put(CosObjectKey.TYPES_ALIAS, filterTypes);
        // CRYPT has no alias entry. JPX_CODEC maps to a separate Jpeg2000Codec object, not to the
        // JPX effect.
        mutableMapOf.put(CosObjectKey.CRYPT, filterCrypt);
        mutableMapOf.put(CosObjectKey.JPX_CODEC, filterJPXCodec);
    }

    public final Filter getFilter(CosObjectKey cosObjectKey) {
        Filter filter = (Filter) this.filters.get(cosObjectKey);
        if (filter != null) {
            return filter;
        }
        // reportInvalid receives the key and a message prefix. Null is returned only if that call
        // does not throw.
        ChecksHelper.reportInvalid(cosObjectKey, "Invalid filter: ");
        return null;
    }
}
