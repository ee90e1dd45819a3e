package unnamed;

import java.util.Arrays;

public final class ImmutableSortedSetBuilder extends w16 {
    public final v68 comparator;

    public ImmutableSortedSetBuilder() {
        super(4);
        this.comparator = v68.b;
    }

    @Override
    public final f16 a(Object element) {
        super.f_3(element);
        return this;
    }

    @Override
    public final w16 f_3(Object element) {
        super.f_3(element);
        return this;
    }

    /**
     * Sorts the first b elements of a with comparator, drops duplicates and builds the result. Afterwards b
     * equals the result size and c is set.
     */
    public final e5a h() {
        Object[] elements = this.a;
        int size = this.b;
        v68 comparator = this.comparator;
        e5a result;
        // Empty input with comparator v68.b reuses the shared e5a.h instead of allocating.
        if(size == 0) {
            if(v68.b != comparator) {
                result = new e5a(RegularImmutableList.EMPTY, comparator);
            } else {
                result = e5a.h;
            }
        } else {
            eve.a(size, elements);
            // Sort, then keep only the first of each run of equal elements
            Arrays.sort(elements, 0, size, comparator);
            int uniqueCount = 1;
            for(int index = 1; index < size; ++index) {
                Object element = elements[index];
                // Sorting puts equal elements next to each other, so comparing with the last kept
                // element is enough. For example, [1,2,3,3] keeps 3 elements.
                if(comparator.compare(element, elements[uniqueCount - 1]) != 0) {
                    elements[uniqueCount] = element;
                    ++uniqueCount;
                }
            }

            Arrays.fill(elements, uniqueCount, size, null);
            // Shrinks only when less than half full. Capacity 4 with 1 unique element copies down
            // to length 1.
            if(uniqueCount < elements.length / 2) {
                elements = Arrays.copyOf(elements, uniqueCount);
            }

            result = new e5a(s16.h(uniqueCount, elements), comparator);
        }

        this.b = result.g.size();
        this.c = true;
        return result;
    }

    @Override
    public final x16 g() {
        throw null;
    }
}
