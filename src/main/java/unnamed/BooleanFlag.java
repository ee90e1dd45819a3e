/*
 * Converts a raw flag string into its value. When kind is 0 the text must match one of two boolean
 * patterns, and any other kind returns the string unchanged.
 */
package unnamed;

import android.util.Log;

public final class BooleanFlag extends ConfigFlag {
    /**
     * Parsing mode: 0 means boolean parsing, and any other value passes strings through as they
     * are.
     */
    public final int kind;

    public BooleanFlag(ConfigFlagSource flagSource, String str, Object obj, int i) {
        super(flagSource, str, obj);
        this.kind = i;
    }

    @Override
    public final Object parseValue(String str) {
        Boolean bool;
        switch (this.kind) {
            case 0:
                // TRUE_PATTERN is tried first, so text that matched both patterns would parse as
                // true.
                if (FlagPatterns.TRUE_PATTERN.matcher(str).matches()) {
                    bool = Boolean.TRUE;
                } else if (FlagPatterns.FALSE_PATTERN.matcher(str).matches()) {
                    bool = Boolean.FALSE;
                } else {
                    // Unmatched text yields null after an error is logged with the flag name and
                    // the rejected value. The builder's extra 28 covers the fixed text, 26 chars
                    // for "Invalid boolean value for " plus 2 for ": ".
                    String str2 = this.flagName;
                    int length = String.valueOf(str2).length();
                    String valueOf = String.valueOf(str);
                    bool = null;
                    StringBuilder sb = new StringBuilder(length + 28 + valueOf.length());
                    sb.append("Invalid boolean value for ");
                    sb.append(str2);
                    sb.append(": ");
                    sb.append(str);
                    Log.e("PhenotypeFlag", sb.toString());
                }
                return bool;
            default:
                return str;
        }
    }
}
