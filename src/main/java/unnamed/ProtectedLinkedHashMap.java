/*
 * LinkedHashMap that can be frozen. Each mutating call first checks the mutable flag and reports
 * through Logger9 when the flag is false. put and putAll reject null keys and values. Equality and
 * hashing treat byte[] values by content rather than identity, so two maps holding equal byte
 * arrays compare and hash alike. EMPTY is a shared frozen empty instance, and mutableCopy gives an
 * editable copy.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ProtectedLinkedHashMap extends LinkedHashMap {

    public static final ProtectedLinkedHashMap EMPTY;
    /**
     * Only the no-argument constructor sets this to true; the copy constructor leaves it false
     * until a caller such as mutableCopy sets it.
     */
    public boolean mutable;

    public ProtectedLinkedHashMap() {
        this.mutable = true;
    }

    public ProtectedLinkedHashMap(Map m) {
        super(m);
    }

    // Byte arrays hash by content; other values use their own hash code.
    public static int hashOf(Object object) {
        // Starts from the length, then multiplies by 31 and adds each signed byte; for example,
        // {1, 2} gives 2*31+1=63, then 63*31+2=1955. A result of 0 is returned as 1. A null
        // argument reaches object.hashCode() and throws NullPointerException.
        if (object instanceof byte[]) {
            byte[] bytes = (byte[]) object;
            int len = bytes.length;
            Charset charset = InternalCharsets.DEFAULT;
            int hashCode = len;

            for (int index = 0; index < len; ++index) {
                hashCode = hashCode * 31 + bytes[index];
            }

            if (hashCode == 0) {
                return 1;
            } else {
                return hashCode;
            }
        } else if (!(object instanceof RestrictedValue)) {
            return object.hashCode();
        } else {
            // RestrictedValue instances are reported as unsupported and hash as 0.
            Logger9.reportUnsupported();
            return 0;
        }
    }

    public void checkMutable() {
        // Reports through Logger9 instead of changing anything itself; the caller's mutation
        // follows only if reportUnsupported returns.
        if (!this.mutable) {
            Logger9.reportUnsupported();
        }
    }

    @Override
    public void clear() {
        this.checkMutable();
        super.clear();
    }

    public ProtectedLinkedHashMap mutableCopy() {
        // An empty map yields a fresh mutable map; otherwise the entries are copied and the copy
        // is made mutable explicitly.
        if (this.isEmpty()) {
            return new ProtectedLinkedHashMap();
        } else {
            ProtectedLinkedHashMap result = new ProtectedLinkedHashMap(this);
            result.mutable = true;
            return result;
        }
    }

    @Override
    public Set entrySet() {
        return this.isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Map)) {
            return false;
        } else {
            Map map = (Map) object;
            if (this == map) {
                return true;
            } else if (this.size() != map.size()) {
                return false;
            } else {
                Iterator iterator = this.entrySet().iterator();
                Map.Entry entry;

                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }

                    entry = (Map.Entry) iterator.next();

                    Object key = entry.getKey();

                    if (!map.containsKey(key)) {
                        return false;
                    }

                    Object value = entry.getValue();

                    Object other = map.get(entry.getKey());

                    // Byte arrays are compared with Arrays.equals so that equal content counts as
                    // equal; a null value here would throw, which put and putAll prevent.
                    if ((value instanceof byte[]) && (other instanceof byte[])) {
                        if (!Arrays.equals((byte[]) value, (byte[]) other)) {
                            return false;
                        }
                    } else if (!value.equals(other)) {
                        return false;
                    }
                } while (true);
            }
        }
    }

    @Override
    public int hashCode() {
        int sum = 0;
        // Sums hashOf(value) XOR hashOf(key) over all entries, so the result is independent of
        // entry order and agrees with equals for byte[] values.
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            int keyHash = hashOf(entry.getKey());
            sum += hashOf(entry.getValue()) ^ keyHash;
        }
        return sum;
    }

    @Override
    public Object put(Object key, Object value) {
        this.checkMutable();
        Charset charset = InternalCharsets.DEFAULT;

        // getClass on a null key or value throws NullPointerException before anything is inserted.
        key.getClass();
        value.getClass();

        return super.put(key, value);
    }

    @Override
    public void putAll(Map m) {
        this.checkMutable();

        // Every entry of m is checked before super.putAll runs, so a null anywhere in m means
        // nothing is added.
        for (Object key : m.keySet()) {
            Charset charset = InternalCharsets.DEFAULT;

            key.getClass();

            Object value = m.get(key);
            value.getClass();
        }

        super.putAll(m);
    }

    @Override
    public Object remove(Object key) {
        this.checkMutable();
        return super.remove(key);
    }

    static {
        // Built by the mutable constructor, then frozen, so later mutations of EMPTY are reported.
        ProtectedLinkedHashMap unmodifiable = new ProtectedLinkedHashMap();
        EMPTY = unmodifiable;
        unmodifiable.mutable = false;
    }
}
