/*
 * Exposes the keys of a NavigableMap as a NavigableSet tied to a MapBasedMultimap. Lookups such as
 * ceiling, floor, higher and lower delegate to the matching key method of the map from
 * getSortedMap. Each range or descending operation wraps the matching map view in a new
 * TreeKeySetView that shares the same owner2. pollFirst and pollLast take the first element of an
 * ascending or a descending iterator and remove it through that iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class TreeKeySetView extends SortedKeySetView implements NavigableSet {
    public final MapBasedMultimap owner2;

    public TreeKeySetView(MapBasedMultimap map, NavigableMap navigableMap) {
        super(map, navigableMap);
        this.owner2 = map;
    }

    @Override
    public final NavigableMap getSortedMap() {
        // Casts the inherited field b, so a map there that is not navigable fails with
        // ClassCastException on the first navigable call.
        return (NavigableMap) ((SortedMap) this.b);
    }

    @Override // java.util.NavigableSet
    public final Object ceiling(Object obj) {
        return getSortedMap().ceilingKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Iterator descendingIterator() {
        return descendingSet().iterator();
    }

    @Override // java.util.NavigableSet
    public final NavigableSet descendingSet() {
        NavigableMap descendingMap = getSortedMap().descendingMap();
        return new TreeKeySetView(this.owner2, descendingMap);
    }

    @Override // java.util.NavigableSet
    public final Object floor(Object obj) {
        return getSortedMap().floorKey(obj);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet headSet(Object obj, boolean z) {
        NavigableMap headMap = getSortedMap().headMap(obj, z);
        return new TreeKeySetView(this.owner2, headMap);
    }

    @Override // java.util.NavigableSet
    public final Object higher(Object obj) {
        return getSortedMap().higherKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Object lower(Object obj) {
        return getSortedMap().lowerKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Object pollFirst() {
        // Requires iterator() to return a RemovableIterator; an empty set yields null without
        // removing anything.
        RemovableIterator removableIterator = (RemovableIterator) iterator();
        if (removableIterator.hasNext()) {
            Object next = removableIterator.next();
            removableIterator.remove();
            return next;
        }
        return null;
    }

    @Override // java.util.NavigableSet
    public final Object pollLast() {
        // Walks the descending view, so its first element is the largest key; returns null when
        // the set is empty.
        Iterator it = descendingIterator();
        if (it.hasNext()) {
            Object next = it.next();
            it.remove();
            return next;
        }
        return null;
    }

    @Override // java.util.NavigableSet
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        NavigableMap subMap = getSortedMap().subMap(obj, z, obj2, z2);
        return new TreeKeySetView(this.owner2, subMap);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet tailSet(Object obj, boolean z) {
        NavigableMap tailMap = getSortedMap().tailMap(obj, z);
        return new TreeKeySetView(this.owner2, tailMap);
    }

    @Override // java.util.SortedSet, java.util.NavigableSet
    public final SortedSet headSet(Object obj) {
        // The one-argument forms follow SortedSet: headSet excludes its bound, subSet includes its
        // lower bound and excludes its upper one, and tailSet includes its bound.
        return headSet(obj, false);
    }

    @Override // java.util.SortedSet, java.util.NavigableSet
    public final SortedSet subSet(Object obj, Object obj2) {
        return subSet(obj, true, obj2, false);
    }

    @Override // java.util.SortedSet, java.util.NavigableSet
    public final SortedSet tailSet(Object obj) {
        return tailSet(obj, true);
    }
}
