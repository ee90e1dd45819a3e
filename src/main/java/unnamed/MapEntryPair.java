/*
 * Map entry with a Comparable key, tied to an owner that is asked to allow changes. Entries sort
 * by key alone, while equals and hashCode use both key and value as Map.Entry requires. Because of
 * that, compareTo can return 0 for two entries that are not equal.
 */
package unnamed;

import java.util.Map;

public final class MapEntryPair implements Map.Entry, Comparable {
    public final MutableOwner owner;

    public final Comparable key;

    public Object value;

    public MapEntryPair(MutableOwner builder, Comparable key, Object value) {
        this.owner = builder;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // Comparing with anything but a MapEntryPair throws ClassCastException, and a null key
        // here throws NullPointerException.
        return key.compareTo(((MapEntryPair) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Map.Entry with an equal key and value counts as equal, not just a MapEntryPair.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = this.key;
        Object key = entry.getKey();
        if (!(obj2 == null ? key == null : obj2.equals(key))) {
            return false;
        }
        Object obj3 = this.value;
        Object value = entry.getValue();
        if (obj3 == null) {
            return value == null;
        }
        return obj3.equals(value);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object obj = this.key;
        int i = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.value;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        // XOR of the key and value hashes, with null counted as 0. Example: key hash 6 and value
        // hash 3 give 5.
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object value) {
        // Runs before the write, so if it throws, the old value stays in place.
        owner.ensureMutable();
        Object obj = this.value;
        this.value = value;
        return obj;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.key);
        String valueOf2 = String.valueOf(this.value);
        // The buffer is sized for key, "=" and value. Example: key "a" with value "10" gives
        // capacity 4.
        int length = valueOf.length();
        int length2 = valueOf2.length();
        return TextBuilders.appendAll(new StringBuilder(length + 1 + length2), valueOf, "=", valueOf2);
    }
}
