/*
 * Tests whether a map entry's key equals the stored key after the entry key is lowercased with
 * Locale.ROOT and one separator is turned into dots. The mode decides which separator.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class KeyMatcher implements Predicate {
    public final int mode;
    public final String key;

    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        int i = this.mode;
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        int i = this.mode;
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        int i = this.mode;
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.mode;
        Map.Entry entry = (Map.Entry) obj;
        switch (i) {
            case 0:
                // Mode 0 accepts any key through toString and replaces hyphens, so "Max-Size"
                // becomes "max.size".
                return this.key.equals(entry.getKey().toString().toLowerCase(Locale.ROOT).replace("-", "."));
            default:
                // Other modes cast the key to String, which throws ClassCastException for other
                // types, and replace underscores, so "MAX_SIZE" becomes "max.size".
                return this.key.equals(((String) entry.getKey()).toLowerCase(Locale.ROOT).replace("_", "."));
        }
    }

    public KeyMatcher(String str, int i) {
        this.mode = i;
        this.key = str;
    }
}
