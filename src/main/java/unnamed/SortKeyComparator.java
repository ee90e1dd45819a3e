/*
 * Compares list items in ascending order by one numeric field, chosen by sortMode at construction;
 * each compare casts both arguments unchecked, so every item must be the type the mode expects.
 */
package unnamed;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {

    public final int sortMode;

    public SortKeyComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Mode 0 orders KeyedEntry items by key; any other mode orders EntryWrapper items by position
        switch (sortMode) {
            case 0:
                // Long.compare avoids the overflow that subtracting two keys could cause.
                return Long.compare(
                        ((KeyedEntry) o1).sortKey,
                        ((KeyedEntry) o2).sortKey
                );
            default:
                return Integer.compare(
                        ((EntryWrapper) o1).entry.position,
                        ((EntryWrapper) o2).entry.position
                );
        }
    }
}
