/*
 * An immutable list of at most 32 elements held in one array, whose array is never written.
 * Updates return a new instance, or this one when nothing changes, with EMPTY shared for the empty
 * case. An insert or append that would exceed 32 elements yields a ta9 that keeps a full
 * 32-element array and starts a fresh 32-slot tail. Bulk appends past that limit go through a va9
 * builder seeded from this array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ListIterator;

import kotlin.collections.ArraysKt;

public final class PersistentVectorList extends PersistentListBase {

    public static final PersistentVectorList EMPTY = new PersistentVectorList(new Object[0]);

    public final Object[] elements;

    public PersistentVectorList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public va9 builder() {
        return new va9(this, null, this.elements, 0);
    }

    @Override
    public int getSize() {
        return elements.length;
    }

    @Override
    public PersistentListBase insert(int index, Object element) {
        IndexChecks.checkPositionIndex(index, elements.length);

        // checkPositionIndex above allows index equal to the size, so 0..size are valid, and
        // inserting at the end is treated as an append.
        if (index == elements.length) return append(element);

        if (elements.length < 32) {
            Object[] newElements = new Object[elements.length + 1];
            ArraysKt.m(elements, 0, newElements, index, 6);
            ArraysKt.k(elements, index+1, newElements, index, elements.length);
            newElements[index] = element;
            return new PersistentVectorList(newElements);
        }

        // Full array: the copy takes the new element at index, and the old element 31, which no
        // longer fits, becomes slot 0 of a new 32-slot tail, so the result reports size 33.
        Object[] newElements = Arrays.copyOf(this.elements, this.elements.length);
        ArraysKt.k(this.elements, index+1, newElements, index, this.elements.length - 1);
        newElements[index] = element;

        // Move last element to tail
        Object lastElement = this.elements[31];
        Object[] tail = new Object[32];
        tail[0] = lastElement;
        return new ta9(newElements, tail, this.elements.length + 1, 0);
    }

    @Override
    public PersistentListBase append(Object element) {
        // Up to 31 elements, the result is a copy one element longer. At exactly 32, this array is
        // passed on as the full first block and the new element opens the tail; for example, 32 +
        // 1 gives a ta9 of size 33 with 31 empty tail slots.
        if (elements.length < 32) {
            Object[] newElements = Arrays.copyOf(elements, elements.length + 1);
            newElements[elements.length] = element;
            return new PersistentVectorList(newElements);
        }

        Object[] tail = new Object[32];
        tail[0] = element;
        return new ta9(elements, tail, elements.length + 1, 0);
    }

    @Override
    public PersistentListBase appendAll(Collection elements) {
        // Combined sizes up to 32 stay in a single array, as with 30 + 2; 30 + 3 goes through the
        // builder, and its c() result is returned.
        if (this.elements.length + elements.size() <= 32) {
            Object[] newElements = Arrays.copyOf(this.elements, this.elements.length + elements.size());
            int index = this.elements.length;
            for (Object element : elements) {
                newElements[index] = element;
                index++;
            }
            return new PersistentVectorList(newElements);
        }

        va9 builder = builder();
        builder.addAll(elements);
        return builder.c();
    }

    @Override
    public PersistentListBase filter(Updater predicate) {
        Object[] newElements = elements;
        boolean changed = false;
        int lastIndex = elements.length;
        for (int i = 0, size = elements.length; i < size; i++) {
            Object element = elements[i];
            boolean result = (Boolean) predicate.invoke(element);
            if (result) {
                if (!changed) {
                    newElements = Arrays.copyOf(elements, elements.length);
                    changed = true;
                    lastIndex = i;
                }
            } else {
                if (changed) {
                    newElements[lastIndex] = element;
                    lastIndex++;
                }
            }
        }

        // lastIndex still equal to the length means nothing matched, so this instance is returned;
        // 0 means every element matched, so the shared EMPTY is returned.
        if (lastIndex == elements.length)  return this;
        if (lastIndex == 0) return EMPTY;

        return new PersistentVectorList(ArraysKt.n(newElements, 0, lastIndex));
    }

    @Override
    public PersistentListBase removeAt(int index) {
        IndexChecks.checkElementIndex(index, elements.length);

        // Removing the only element returns the shared EMPTY rather than a new zero-length list.
        if (elements.length == 1) {
            return EMPTY;
        }

        Object[] newElements = Arrays.copyOf(elements, elements.length - 1);
        ArraysKt.k(elements, index, newElements, index+1, elements.length);
        return new PersistentVectorList(newElements);
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, elements.length);
        return elements[index];
    }

    @Override
    public PersistentListBase replaceAt(int index, Object element) {
        IndexChecks.checkElementIndex(index, elements.length);

        // Even replacing an element with itself makes a full copy; the original array is never
        // written.
        Object[] newElements = Arrays.copyOf(elements, elements.length);
        newElements[index] = element;
        return new PersistentVectorList(newElements);
    }

    @Override
    public int indexOf(Object element) {
        return ArraysKt.x(element, elements);
    }

    @Override
    public int lastIndexOf(Object element) {
        return ArraysKt.A(element, elements);
    }

    @Override
    public ListIterator listIterator(int index) {
        // Position checks allow index == size, so an iterator may start past the last element.
        IndexChecks.checkPositionIndex(index, elements.length);
        return new ArrayListIterator(elements, index, elements.length);
    }
}
