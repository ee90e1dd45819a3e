/*
 * Iterates every value of a MapBasedMultimap by walking the backing map's entries and, within each
 * entry, the values of its collection. remove deletes the last returned value from its collection
 * and drops the map entry once that collection is empty. It also lowers the multimap's size by one
 * each time.
 */
package unnamed;

import java.util.Objects;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class NestedEntryIterator implements Iterator
{
    public final Iterator entryIterator;
    public Object currentKey;
    public Collection currentCollection;
    public Iterator valueIterator;

    public NestedEntryIterator(MapBasedMultimap multimap)
    {
        this.owner = multimap;
        this.entryIterator = multimap.map.entrySet().iterator();
        currentKey = null;
        currentCollection = null;
        // Starting with an empty value iterator makes the first next call fetch the first map
        // entry.
        valueIterator = EmptyIterator.INSTANCE;
    }

    public final boolean hasNext()
    {
        // Remaining map entries are checked before the values left in the current collection.
        if (entryIterator.hasNext())
            return true;
        return this.valueIterator.hasNext();
    }

    public final Object next()
    {
        // Moves to the next entry only when the current collection is used up. With {a:[1,2],
        // b:[3]} the calls return 1 and 2, then switch to b and return 3.
        if (!valueIterator.hasNext())
        {
            Map.Entry keyCollectionEntry = (Map.Entry) entryIterator.next();
            currentKey = keyCollectionEntry.getKey();
            Collection valueCollection = (Collection) keyCollectionEntry.getValue();
            currentCollection = valueCollection;
            valueIterator = valueCollection.iterator();
        }
        return valueIterator.next();
    }

    public final void remove()
    {
        valueIterator.remove();
        Collection collection = currentCollection;
        // currentCollection stays null until the first next call, so remove must follow a next.
        Objects.requireNonNull(collection);
        if (collection.isEmpty())
        {
            entryIterator.remove();
        }
        owner.size--;
    }

    public final MapBasedMultimap owner;
}
