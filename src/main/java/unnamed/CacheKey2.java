/*
 * Immutable composite key made of a request, a config and a tag, for hash-based lookups. The hash
 * is computed once in the constructor from all three objects. equals compares the same three
 * fields through ValueEquality.same. The cached hash reflects the objects' state at construction
 * time.
 */
package unnamed;

import java.util.Arrays;

public final class CacheKey2 {
    public final ScreenItem request;

    public final ClientConfig2 config;

    public final String tag;

    public final int hash;

    public CacheKey2(ScreenItem request, ClientConfig2 config, String tag) {
        this.request = request;
        this.config = config;
        this.tag = tag;
        this.hash = Arrays.hashCode(new Object[]{request, config, tag});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CacheKey2)) {
            return false;
        }
        CacheKey2 cacheKey2 = (CacheKey2) obj;
        return ValueEquality.same(this.request, cacheKey2.request) && ValueEquality.same(this.config, cacheKey2.config) && ValueEquality.same(this.tag, cacheKey2.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
