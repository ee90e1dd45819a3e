/*
 * A HashMap from Contribution keys to values that stores a bounded number of entries while
 * counting every non-null value offered to it. put routes through addAttribute, which drops nulls,
 * counts the value and stores it only while there is room or when the key is already present. The
 * stored value is first passed through PreferencesUtils.limitValue with attributeFlags.
 * toAttributes and buildAttributes copy every stored entry into a fresh ContributionsBuilder. The
 * remaining Map defaults are handed to the Map$_CC helpers.
 */
package unnamed;

import java.util.Map;
import j$.util.Map$_CC;

import java.util.HashMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ExtendedAttributesMap extends HashMap implements AttributeSource, Map {
    /**
     * Counts accepted non-null values, including ones dropped for lack of room, so it can be
     * larger than size().
     */
    public int totalAddedValues = 0;
    public final long capacity;
    public final int attributeFlags;

    public ExtendedAttributesMap(long capacity, int attributeFlags) {
        this.capacity = capacity;
        this.attributeFlags = attributeFlags;
    }

    @Override
    public final AttributeSnapshot toAttributes() {
        ContributionsBuilder builder = new ContributionsBuilder(0);
        // Each key is cast to Contribution, so an entry with any other key type makes this throw
        // ClassCastException.
        this.forEach((key, value) -> {
            builder.put((Contribution) key, value);
        });
        return builder.build().toAttributes();
    }

    public final SetOfContributions buildAttributes() {
        ContributionsBuilder builder = new ContributionsBuilder(0);
        this.forEach((key, value) -> {
            builder.put((Contribution) key, value);
        });
        return builder.build();
    }

    @Override
    public Object compute(Object key, BiFunction function) {
        return Map$_CC.$default$compute(this, key, function);
    }

    @Override
    public Object computeIfAbsent(Object key, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, key, function);
    }

    @Override
    public Object computeIfPresent(Object key, BiFunction function) {
        return Map$_CC.$default$computeIfPresent(this, key, function);
    }

    // Counts every non-null value but only stores it while below capacity or when replacing an existing key.
    public final Object addAttribute(Contribution key, Object value) {
        if (value == null) {
            return null;
        } else {
            ++this.totalAddedValues;
            // With capacity 2 and keys A and B stored, offering C stores nothing and returns null
            // but still raises totalAddedValues to 3. Offering A again replaces its value because
            // containsKey is true.
            return this.size() < this.capacity || this.containsKey(key) ? super.put(key, PreferencesUtils.limitValue(this.attributeFlags, value)) : null;
        }
    }

    @Override
    public void forEach(BiConsumer consumer) {
        Map$_CC.$default$forEach(this, consumer);
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        return Map$_CC.$default$getOrDefault(this, key, defaultValue);
    }

    @Override
    public Object merge(Object key, Object value, BiFunction function) {
        return Map$_CC.$default$merge(this, key, value, function);
    }

    @Override
    public final Object put(Object key, Object value) {
        // Casts the key to Contribution, so a key of any other type throws ClassCastException.
        // Returns the previous value when stored, or null when the value is null or there is no
        // room.
        return this.addAttribute((Contribution) key, value);
    }

    @Override
    public Object putIfAbsent(Object key, Object value) {
        return Map$_CC.$default$putIfAbsent(this, key, value);
    }

    @Override
    public boolean remove(Object key, Object value) {
        return Map$_CC.$default$remove(this, key, value);
    }

    @Override
    public Object replace(Object key, Object value) {
        return Map$_CC.$default$replace(this, key, value);
    }

    @Override
    public void replaceAll(BiFunction function) {
        Map$_CC.$default$replaceAll(this, function);
    }

    @Override
    public final String toString() {
        return "ExtendedAttributesMap{data=" + super.toString() + ", capacity=" + this.capacity + ", totalAddedValues=" + this.totalAddedValues + '}';
    }

    @Override
    public boolean replace(Object key, Object oldValue, Object newValue) {
        return Map$_CC.$default$replace(this, key, oldValue, newValue);
    }
}
