/*
 * LinkedHashMap that can be frozen: clear, put, putAll and remove check the mutable flag first and
 * call Logger9.unsupported() on a frozen map. Keys and values must be non-null. Equality and
 * hashing treat byte[] values by content, so maps holding equal arrays compare and hash alike.
 * EMPTY_FROZEN is a shared empty instance frozen at class load.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    public static final FrozenLinkedHashMap EMPTY_FROZEN;
    /**
     * True for maps from the no-argument constructor; the copy constructor leaves it at its
     * default false, so copies reject later writes through the checked methods.
     */
    public boolean mutable;

    static {
        FrozenLinkedHashMap<?, ?> frozenLinkedHashMap = new FrozenLinkedHashMap<>();
        EMPTY_FROZEN = frozenLinkedHashMap;
        // Cleared only after construction, so the shared empty map refuses writes from then on.
        frozenLinkedHashMap.mutable = false;
    }

    public FrozenLinkedHashMap() {
        this.mutable = true;
    }

    public final void checkMutable() {
        if (!this.mutable) {
            Logger9.unsupported();
        }
    }

    /**
     * Byte arrays hash by content: start from the length, then fold each byte as h*31+b; for {1,
     * 2}, 2 becomes 63, then 1955.
     */
    public static int hashValue(Object obj) {
        if (!(obj instanceof byte[])) {
            if (obj instanceof EnumValue) {
                Logger9.unsupported();
                return 0;
            }
            return obj.hashCode();
        }
        byte[] value = (byte[]) obj;
        Charset charset = EncodingConstants.charset;
        int length = value.length;
        for (byte b : value) {
            length = (length * 31) + b;
        }
        // A result of 0, as for an empty array, becomes 1.
        return length == 0 ? 1 : length;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns the shared immutable empty set instead of its own entry view.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        // Differing sizes fail fast; with equal sizes, checking that each of this map's keys is in
        // the other is enough.
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry<K, V> entry : entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object value2 = map.get(entry.getKey());
            // Arrays compare by identity under equals, so byte values need Arrays.equals to match
            // by content.
            boolean same = (value instanceof byte[] && value2 instanceof byte[])
                    ? Arrays.equals((byte[]) value, (byte[]) value2) : value.equals(value2);
            if (!same) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Iterator<Map.Entry<K, V>> it = entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry<K, V> next = it.next();
            // A sum of per-entry XORs ignores insertion order, matching equals, which ignores
            // order too.
            i += hashValue(next.getValue()) ^ hashValue(next.getKey());
        }
        return i;
    }

    @Override
    public final V put(K k, V v) {
        checkMutable();
        Charset charset = EncodingConstants.charset;
        // null keys and values are rejected
        k.getClass();
        v.getClass();
        return super.put(k, v);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every entry is checked before super.putAll, so one null key or value throws and leaves
        // the map unchanged.
        Iterator<? extends K> it = map.keySet().iterator();
        while (it.hasNext()) {
            K k = it.next();
            Charset charset = EncodingConstants.charset;
            // null keys and values are rejected
            k.getClass();
            map.get(k).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    public FrozenLinkedHashMap(Map<? extends K, ? extends V> map) {
        super(map);
    }
}
