/*
 * A map entry with a comparable key and a mutable value, ordered by key alone. equals and hashCode
 * follow the Map.Entry rules, using both key and value with nulls matched to nulls, so it can be
 * compared with other Map.Entry types. Writes through setValue first call the owner's
 * checkMutable.
 */
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry, Comparable {
    public final EntryOwner owner;
    public final Comparable key;
    public Object value;

    public MapEntry(EntryOwner entryOwner, Comparable key, Object value) {
        this.owner = entryOwner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        MapEntry other = (MapEntry) obj;
        // Only keys are compared, and the argument must be a MapEntry. A null key on this side
        // fails with NullPointerException.
        return this.key.compareTo(other.key);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal without any checks. Otherwise the other object must be a
        // Map.Entry whose key and value both match.
        if (obj != this) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object ownKey = this.key;
            if (ownKey == null ? key != null : !ownKey.equals(key)) {
                return false;
            }
            Object ownValue = this.value;
            Object value = entry.getValue();
            if (ownValue == null ? value != null : !ownValue.equals(value)) {
                return false;
            }
        }
        return true;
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
        Comparable comparable = this.key;
        int i = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        // Example: a key hash of 5 and a value hash of 3 give 5 ^ 3 = 6. A null key or value
        // contributes 0.
        return i ^ hashCode;
    }

    @Override
    public final Object setValue(Object newValue) {
        // The owner check comes before the write, so if it throws, the old value is kept.
        this.owner.checkMutable();
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        // Example: key a and value 1 print as a=1.
        return this.key + "=" + this.value;
    }
}
