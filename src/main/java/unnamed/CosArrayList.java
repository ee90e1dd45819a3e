/*
 * Keeps a Java list, items, and a parallel CosArray, cosArray, in step, so index i in cosArray
 * holds the COS form of items.get(i). Strings are stored as lc1 wrappers on the COS side, and
 * every other element must be a Provider whose getDataSource supplies its COS object. Reads
 * delegate to items alone, while writes update both lists. The first add, or the first addAll of a
 * non-empty collection, reports the whole cosArray to parent under parentKey and then drops
 * parent, so later additions are silent. Clear and set at index 0 report without dropping it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class CosArrayList implements List {
    /**
     * COS mirror of items, kept at the same length and order.
     */
    public final CosArray cosArray = new CosArray();
    public final ArrayList items;
    /**
     * Set until the first notifying addition, then null; set at index 0 and clear report through
     * it only while it is still set.
     */
    public ChangeNotifier parent;
    public final CosObjectKey parentKey;

    /**
     * Starts with one entry on each side, item in items and cosItem in cosArray, so both lists
     * have size 1.
     */
    public CosArrayList(CosObjectKey item, CosObjectKey cosItem, ChangeNotifier parent, CosObjectKey parentKey) {
        this.cosArray.add(cosItem);
        this.items = new ArrayList();
        this.items.add(item);
        this.parent = parent;
        this.parentKey = parentKey;
    }

    /**
     * Converts each element to its COS form: a String becomes an lc1, and anything else is cast to
     * Provider and replaced by its data source, so ["a", p] yields [lc1("a"), p.getDataSource()];
     * any other type throws ClassCastException.
     */
    public static ArrayList toCosArray(Collection objects) {
        ArrayList result = new ArrayList(objects.size());

        for (Object object : objects) {
            if (object instanceof String) {
                result.add(new lc1((String)object));
            } else {
                result.add(((Provider)object).getDataSource());
            }
        }

        return result;
    }

    @Override
    public final void add(int index, Object element) {
        if (this.parent != null) {
            this.parent.notifyChanged(this.parentKey, this.cosArray);
            // Nulling parent makes the notification one-shot, so later additions go unreported.
            this.parent = null;
        }

        // items is changed first, so an out-of-range index throws before cosArray is touched and
        // the two lists stay aligned.
        this.items.add(index, element);
        if (element instanceof String) {
            lc1 string = new lc1((String)element);
            this.cosArray.items.add(index, string);
        } else {
            CosBase cosObject = ((Provider)element).getDataSource();
            this.cosArray.items.add(index, cosObject);
        }
    }

    @Override
    public final boolean add(Object element) {
        ChangeListener listener = this.parent;
        CosArray array = this.cosArray;
        if (listener != null) {
            listener.notifyChanged(this.parentKey, array);
            this.parent = null;
        }

        if (element instanceof String) {
            array.add(new lc1((String)element));
        } else if (array != null) {
            array.add(((Provider)element).getDataSource());
        }

        // ArrayList.add always returns true.
        return this.items.add(element);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        ChangeNotifier notifier = this.parent;
        CosArray array = this.cosArray;
        // An empty collection sends no notification and leaves parent set.
        if (notifier != null && collection.size() > 0) {
            this.parent.notifyChanged(this.parentKey, array);
            this.parent = null;
        }

        // Conversion runs before either list changes, so a bad element throws with both lists
        // untouched.
        ArrayList cosObjects = toCosArray(collection);
        array.items.addAll(index, cosObjects);
        return this.items.addAll(index, collection);
    }

    @Override
    public final boolean addAll(Collection collection) {
        ChangeNotifier notifier = this.parent;
        CosArray array = this.cosArray;
        if (notifier != null && collection.size() > 0) {
            this.parent.notifyChanged(this.parentKey, array);
            this.parent = null;
        }

        ArrayList cosObjects = toCosArray(collection);
        array.items.addAll(cosObjects);
        return this.items.addAll(collection);
    }

    @Override
    public final void clear() {
        ChangeListener listener = this.parent;
        if (listener != null) {
            // parent is not cleared here, so a later addition still sends notifyChanged.
            listener.notifyCleared(this.parentKey);
        }

        this.items.clear();
        this.cosArray.items.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.items.contains(element);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.items.containsAll(collection);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode follow items only, so this list equals any List holding the same
        // elements in the same order.
        return this.items.equals(other);
    }

    @Override
    public final Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final int indexOf(Object element) {
        return this.items.indexOf(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }

    @Override
    public final int lastIndexOf(Object element) {
        return this.items.lastIndexOf(element);
    }

    @Override
    public final ListIterator listIterator() {
        return this.items.listIterator();
    }

    @Override
    public final ListIterator listIterator(int index) {
        return this.items.listIterator(index);
    }

    @Override
    public final Object remove(int index) {
        // Removals send no notification to parent.
        this.cosArray.removeAt(index);
        return this.items.remove(index);
    }

    @Override
    public final boolean remove(Object element) {
        ArrayList items = this.items;
        // Removes only the first equal element, at the same index on both sides.
        int index = items.indexOf(element);
        if (index >= 0) {
            items.remove(index);
            this.cosArray.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Iterator iterator = collection.iterator();

        while(iterator.hasNext()) {
            // Each element must be a Provider; a String here throws ClassCastException.
            CosBase target = ((Provider)iterator.next()).getDataSource();
            CosArray array = this.cosArray;

            // Scanning backwards keeps the indices not yet visited valid after removeAt. It
            // removes every COS entry equal to the target, in line with items.removeAll, which
            // drops all equal occurrences.
            for(int i = array.items.size() - 1; i >= 0; --i) {
                CosBase current = array.getResolvedItem(i);
                if (target.equals(current)) {
                    array.removeAt(i);
                }
            }
        }

        return this.items.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // Collects the data source of each element to keep; as in removeAll, every element must be
        // a Provider.
        ArrayList<CosBase> retained = new ArrayList<>();
        for (Object element : collection) {
            retained.add(((Provider)element).getDataSource());
        }

        CosArray array = this.cosArray;
        // Drop every entry that matches none of the retained objects
        for(int i = array.items.size() - 1; i >= 0; --i) {
            CosBase current = array.getResolvedItem(i);
            if (!retained.contains(current)) {
                array.removeAt(i);
            }
        }

        return this.items.retainAll(collection);
    }

    @Override
    public final Object set(int index, Object element) {
        if (element instanceof String) {
            lc1 string = new lc1((String)element);
            ChangeListener listener = this.parent;
            CosArray array = this.cosArray;
            CosObjectKey key = this.parentKey;
            // Only index 0 is reported, with the new COS value rather than the whole array, and
            // parent stays set: set(0, "x") calls notifyChanged(parentKey, lc1("x")), while set(1,
            // ...) sends nothing.
            if (listener != null && index == 0) {
                listener.notifyChanged(key, string);
            }

            array.items.set(index, string);
        } else {
            ChangeListener listener = this.parent;
            if (listener != null && index == 0) {
                listener.notifyChanged(this.parentKey, ((Provider)element).getDataSource());
            }

            CosBase cosObject = ((Provider)element).getDataSource();
            CosArray array = this.cosArray;
            array.items.set(index, cosObject);
        }

        // Returns the element previously held in items.
        return this.items.set(index, element);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    /**
     * The returned view, like iterator and listIterator, is backed by items only, so changes made
     * through it do not reach cosArray.
     */
    @Override
    public final List subList(int fromIndex, int toIndex) {
        return this.items.subList(fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return this.items.toArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return this.items.toArray(array);
    }

    @Override
    public final String toString() {
        // Prints the COS side, not items.
        StringBuilder builder = new StringBuilder("COSArrayList{");
        builder.append(this.cosArray.toString());
        builder.append("}");
        return builder.toString();
    }
}
