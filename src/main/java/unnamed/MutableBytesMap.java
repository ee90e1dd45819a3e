/*
 * A linked hash map that rejects null keys and values, compares byte-array values by content in
 * equals and hashCode, and can be frozen. Every mutator calls ensureMutable first, which goes to
 * Logger9.unsupported when the mutable flag is false. The shared EMPTY instance is frozen this
 * way, and mutableCopy gives a writable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MutableBytesMap extends LinkedHashMap {
    public static final MutableBytesMap EMPTY = new MutableBytesMap();

    static {
        // The no-argument constructor sets the flag to true, so EMPTY has to clear it afterwards.
        EMPTY.mutable = false;
    }

    public boolean mutable;
    /**
     * Hashes one key or value: byte arrays by the content of the whole array, ProtoEnumValue
     * through Logger9.unsupported with a result of 0, and anything else by its own hashCode.
     */
    public static int valueHashCode(Object obj) {
        // byte arrays hash by content
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int i = bArr.length;
            int hash = ByteHashing.partialHash(i, bArr, 0, i);
            // A computed content hash of 0 is returned as 1.
            return hash == 0 ? 1 : hash;
        }
        if (!(obj instanceof ProtoEnumValue)) {
            return obj.hashCode();
        }

        Logger9.unsupported();
        return 0;
    }

    public MutableBytesMap() {
        mutable = true;
    }

    /**
     * Unlike the no-argument constructor, this one leaves mutable at false, so mutableCopy sets it
     * after copying.
     */
    public MutableBytesMap(Map map) {
        super(map);
    }

    @Override public final void clear() {
        ensureMutable();
        super.clear();
    }

    public final void ensureMutable() {
        if (mutable) return;

        Logger9.unsupported();
    }

    /**
     * An empty map returns the shared empty set instead of the backing view.
     */
    @Override public final Set entrySet() {
        if (isEmpty()) return Collections.emptySet();
        return super.entrySet();
    }

    @Override @SuppressWarnings({"EqualsHashCode", "unchecked"})
    public final boolean equals(Object object) {
        if (!(object instanceof Map)) return false;

        Map that = (Map) object;
        if (this == that) return true;
        if (size() != that.size()) return false;

        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!that.containsKey(entry.getKey())) return false;

            Object value = entry.getValue();
            Object otherValue = that.get(entry.getKey());

            // Content comparison applies only when both values are byte arrays. A byte array
            // against any other type falls through to equals on the array, which compares
            // identity.
            if (value instanceof byte[] && otherValue instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) return false;
            } else if (!value.equals(otherValue)) {
                return false;
            }
        }

        return true;
    }

    @Override @SuppressWarnings("unchecked") public final int hashCode() {
        int hash = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();

            // Summing each entry's key-XOR-value hash makes the total independent of order, like
            // equals. For example, entries hashing to (3, 5) and (6, 1) give 6 + 7 = 13 in either
            // order.
            hash += valueHashCode(key) ^ valueHashCode(value);
        }
        return hash;
    }

    @Override public final Object put(Object key, Object value) {
        ensureMutable();
        // Rejecting nulls here matters because equals and hashCode call methods on values without
        // checking for null.
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        return super.put(key, value);
    }

    @Override public final void putAll(Map map) {
        ensureMutable();
        // Every entry is checked before any are copied, so a null found part way through leaves
        // this map unchanged.
        for (Object key : map.keySet()) {
            Objects.requireNonNull(key);
            Objects.requireNonNull(map.get(key));
        }
        super.putAll(map);
    }

    @Override public final Object remove(Object key) {
        ensureMutable();
        return super.remove(key);
    }

    /**
     * An empty source gets a fresh map from the no-argument constructor, which is already mutable.
     */
    public final MutableBytesMap mutableCopy() {
        if (isEmpty()) {
            return new MutableBytesMap();
        } else {
            MutableBytesMap result = new MutableBytesMap(this);
            result.mutable = true;
            return result;
        }
    }
}
