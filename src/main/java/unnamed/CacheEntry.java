package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * A cached value. The serializer cache stores the serializer found for a class in it; other
 * caches extend it with their own payload and leave the serializer null.
 */
public class CacheEntry {
    public final KSerializer serializer;

    public CacheEntry(KSerializer serializer) {
        this.serializer = serializer;
    }

    protected CacheEntry() {
        this.serializer = null;
    }
}
