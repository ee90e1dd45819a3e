/*
 * Dictionary wrapper that checks its TYPE entry at construction: variant 1 requires
 * ALTERNATE_DICT_TYPE and every other variant requires DEFAULT_DICT_TYPE. On a mismatch the
 * constructor does not return, since the error helper is followed by throw null. For variant 0,
 * toString also appends the CONTENT_KEY string in parentheses.
 */
package unnamed;

public final class TypedDictionary extends BaseDictionary {
    public final int variant;

    public TypedDictionary(ChangeListener dict, int variant) {
        super(dict);
        this.variant = variant;
        switch (variant) {
            case 1:
                CosBase t = dict.getValue(CosObjectKey.TYPE);
                CosObjectKey alternateType = CosObjectKey.ALTERNATE_DICT_TYPE;
                if (!t.equals(alternateType)) {
                    com.zalmeza.android.fpjs_pro_internal.u8.h(alternateType, "'",
                            "Provided dictionary is not of type '");
                    throw null;
                }
                return;
            default:
                CosBase v = dict.getValue(CosObjectKey.TYPE);
                CosObjectKey defaultType = CosObjectKey.DEFAULT_DICT_TYPE;
                if (!v.equals(defaultType)) {
                    com.zalmeza.android.fpjs_pro_internal.u8.h(defaultType, "'",
                            "Provided dictionary is not of type '");
                    throw null;
                }
                return;
        }
    }

    @Override
    public String toString() {
        return switch (this.variant) {
            // E.g. variant 0 with content X prints the base text followed by " (X)", while variant
            // 1 prints only the base text.
            default -> super.toString();
            case 0 -> super.toString() + " (" + base.getString(CosObjectKey.CONTENT_KEY) + ")";
        };
    }
}
