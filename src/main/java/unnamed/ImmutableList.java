/*
 * Acts as the base for read-only random-access lists whose factories reject null elements and wrap
 * arrays in a RegularImmutableList, returning the shared EMPTY list for zero length. The add,
 * addAll, remove and set methods that take an index all throw UnsupportedOperationException.
 * Queries such as equals, hashCode, indexOf and the copy method are built from size() and get(i)
 * alone. Sublists and reversal wrap this list instead of copying its elements, and their trivial
 * cases return this or EMPTY directly.
 */
package unnamed;

import j$.util.List$_CC;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.UnaryOperator;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {

    /**
     * This iterator is shared by every empty list, so calling listIterator on an empty list
     * allocates nothing.
     */
    public static final ImmutableListItr EMPTY_ITR;

    static {
        EMPTY_ITR = new ImmutableListItr(RegularImmutableList.EMPTY, 0);
    }

    // Wraps the first length elements of the array without copying them.
    public static RegularImmutableList h(int length, Object[] elements) {
        return length == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(elements, length);
    }

    /**
     * Passes 4 to the builder as its starting size.
     */
    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder(4);
    }

    /**
     * Rejects a negative expectedSize before the builder is created.
     */
    public static ImmutableListBuilder builderWithExpectedSize(int expectedSize) {
        CollectionChecks.checkNonnegative(expectedSize, "expectedSize");
        return new ImmutableListBuilder(expectedSize);
    }

    /**
     * Collections take the array-based path. For other iterables, a single element goes through
     * of(), which rejects null, and an empty iterator yields EMPTY without creating a builder.
     */
    public static ImmutableList copyOf(Iterable iterable) {
        if(iterable instanceof Collection) {
            return ImmutableList.copyOf(((Collection)iterable));
        }
        Iterator iterator = iterable.iterator();
        if(iterator.hasNext()) {
            Object first = iterator.next();
            if(!iterator.hasNext()) {
                return ImmutableList.of(first);
            }
            ImmutableListBuilder builder = new ImmutableListBuilder(4);
            builder.add(first);
            while(iterator.hasNext()) {
                builder.add(iterator.next());
            }
            return builder.build();
        }
        return RegularImmutableList.EMPTY;
    }

    /**
     * An immutable collection's list form is returned unchanged unless it is a partial view, in
     * which case its elements are copied out with toArray. Any other collection is snapshotted
     * with toArray and null-checked before being wrapped.
     */
    public static ImmutableList copyOf(Collection collection) {
        if(collection instanceof ImmutableCollection) {
            ImmutableList list = ((ImmutableCollection)collection).asList();
            if(list.isPartialView()) {
                Object[] elements = list.toArray(ImmutableCollection.EMPTY_ARRAY);
                return ImmutableList.h(elements.length, elements);
            }
            return list;
        }
        Object[] array = collection.toArray();
        ArrayChecks.checkElementsNotNull(array.length, array);
        return ImmutableList.h(array.length, array);
    }

    /**
     * Clones the caller's array so later writes to that array cannot change the list; an empty
     * array returns EMPTY.
     */
    public static RegularImmutableList copyOf(Object[] elements) {
        if(elements.length == 0) {
            return RegularImmutableList.EMPTY;
        }
        Object[] copy = (Object[])elements.clone();
        ArrayChecks.checkElementsNotNull(copy.length, copy);
        return ImmutableList.h(copy.length, copy);
    }

    public static RegularImmutableList of(Long first, Long second, Long third, Long fourth, Long fifth) {
        Object[] elements = new Object[]{first, second, third, fourth, fifth};
        ArrayChecks.checkElementsNotNull(5, elements);
        return ImmutableList.h(5, elements);
    }

    public static RegularImmutableList of(Object element) {
        Object[] elements = new Object[]{element};
        ArrayChecks.checkElementsNotNull(1, elements);
        return ImmutableList.h(1, elements);
    }

    public static RegularImmutableList of(Object first, Object second) {
        Object[] elements = new Object[]{first, second};
        ArrayChecks.checkElementsNotNull(2, elements);
        return ImmutableList.h(2, elements);
    }

    /**
     * The check caps others at 0x7FFFFFF3 so that others.length + 12 stays within int range:
     * 0x7FFFFFF3 + 12 = 0x7FFFFFFF, the largest int.
     */
    public static RegularImmutableList of(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6, Object e7, Object e8, Object e9, Object e10, Object e11, Object e12, Object... others) {
        Preconditions2.checkArgument("the total number of elements must fit in an int", others.length <= 0x7FFFFFF3);
        Object[] elements = new Object[others.length + 12];
        elements[0] = e1;
        elements[1] = e2;
        elements[2] = e3;
        elements[3] = e4;
        elements[4] = e5;
        elements[5] = e6;
        elements[6] = e7;
        elements[7] = e8;
        elements[8] = e9;
        elements[9] = e10;
        elements[10] = e11;
        elements[11] = e12;
        System.arraycopy(others, 0, elements, 12, others.length);
        ArrayChecks.checkElementsNotNull(elements.length, elements);
        return ImmutableList.h(elements.length, elements);
    }

    /**
     * ordering.getClass() throws on a null ordering before any other work. The elements are then
     * null-checked and sorted in the array returned by toArray, so the input list itself is not
     * reordered.
     */
    public static RegularImmutableList sortedCopyOf(BaseOrdering ordering, List list) {
        ordering.getClass();
        Object[] elements = (list instanceof Collection ? ((Collection)list) : LayoutUtils.toArrayList(list.iterator())).toArray();
        ArrayChecks.checkElementsNotNull(elements.length, elements);
        Arrays.sort(elements, ordering);
        return ImmutableList.h(elements.length, elements);
    }

    @Override
    public final ImmutableList asList() {
        return this;
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    // Copies the elements into dst starting at index and returns the next free index.
    @Override
    public int b(int index, Object[] dst) {
        // For index 3 on a 2-element list, this fills dst[3] and dst[4] and returns 5; dst must
        // already have room for every element.
        int size = this.size();
        for(int i = 0; i < size; ++i) {
            dst[index + i] = this.get(i);
        }
        return index + size;
    }

    @Override
    public boolean contains(Object object) {
        return this.indexOf(object) >= 0;
    }

    /**
     * The result is equal to any List holding the same elements in the same order. Sizes are
     * compared first; a RandomAccess list is then compared by index, and any other list by walking
     * both iterators.
     */
    @Override
    public final boolean equals(Object object) {
        if(object == this) {
            return true;
        }
        if(object instanceof List) {
            int size = this.size();
            if(size == ((List)object).size()) {
                if(object instanceof RandomAccess) {
                    for(int i = 0; i < size; ++i) {
                        if(!ObjectEquality.equal(this.get(i), ((List)object).get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator iterator = this.iterator();
                Iterator otherIterator = ((List)object).iterator();
                while(iterator.hasNext()) {
                    if(!otherIterator.hasNext() || !ObjectEquality.equal(iterator.next(), otherIterator.next())) {
                        return false;
                    }
                }
                return !otherIterator.hasNext();
            }
        }
        return false;
    }

    /**
     * Returns the same iterator that listIterator(0) gives.
     */
    @Override
    public final ReadOnlyIterator g_3() {
        return this.listIterator(0);
    }

    /**
     * Follows the List hash rule, hash = 31 * hash + element hash, starting from 1, so [2] hashes
     * to 33. It calls hashCode on each element directly, relying on the factories' null checks.
     */
    @Override
    public final int hashCode() {
        int hash = 1;
        int size = this.size();
        for(int i = 0; i < size; ++i) {
            hash = ~~(hash * 0x1F + this.get(i).hashCode());
        }
        return hash;
    }

    /**
     * A null argument returns -1 at once, since the factories above reject null elements;
     * otherwise the first element that matches by equals wins.
     */
    @Override
    public int indexOf(Object object) {
        if(object == null) {
            return -1;
        }
        int size = this.size();
        for(int i = 0; i < size; ++i) {
            if(object.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return this.listIterator(0);
    }

    /**
     * Works like indexOf but scans from the end, so it returns the last match.
     */
    @Override
    public int lastIndexOf(Object object) {
        if(object == null) {
            return -1;
        }
        for(int i = this.size() - 1; i >= 0; --i) {
            if(object.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return this.listIterator(0);
    }

    /**
     * The index may equal size, meaning a position past the last element. An empty list gets the
     * shared EMPTY_ITR after passing the check, so only index 0 is accepted there.
     */
    @Override
    public final ImmutableListItr listIterator(int index) {
        Preconditions2.checkPositionIndex(index, this.size());
        return this.isEmpty() ? ImmutableList.EMPTY_ITR : new ImmutableListItr(this, index);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    /**
     * Hands the operation to the default List behaviour.
     */
    @Override
    public void replaceAll(UnaryOperator operator) {
        List$_CC.$default$replaceAll(this, operator);
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sort(Comparator comparator) {
        List$_CC.$default$sort(this, comparator);
    }

    /**
     * Indexes that are out of range or reversed fail the check. The full range returns this, an
     * empty range returns EMPTY, and any other range gives a SubListView; for example, subList(1,
     * 3) of five elements wraps 2 elements starting at index 1.
     */
    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions2.checkPositionIndexes(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        return length == this.size() ? this : (length == 0 ? RegularImmutableList.EMPTY : new SubListView(this, fromIndex, length));
    }

    /**
     * A list of zero or one element reads the same reversed, so it is returned unchanged.
     */
    public ImmutableList reverse() {
        return this.size() <= 1 ? this : new ReversedList(this);
    }
}
