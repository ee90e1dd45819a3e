/*
 * Wraps an enum's values() array in a fixed-size, random-access list. The five factory methods all
 * return the same kind of wrapper. The wrapper keeps a reference to the passed array instead of
 * copying it, so the caller must not change that array. Adding or setting elements throws, from
 * AbstractList.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Makes the read-only list of an enum's constants (an enum's entries) from its values() array.
 * The callers name the one factory method in several ways.
 */
public final class EnumEntriesFactory {

    private EnumEntriesFactory() {
    }

    public static EnumEntryList create(Enum[] entries) {
        return new Entries(entries);
    }

    public static EnumEntryList createEntries(Enum[] entries) {
        return create(entries);
    }

    public static EnumEntryList entriesOf(Enum[] entries) {
        return create(entries);
    }

    public static EnumEntryList of(Enum[] entries) {
        return create(entries);
    }

    public static EnumEntryList fromValues(Enum[] entries) {
        return create(entries);
    }

    /** The constants in declaration order; an element's index is its ordinal. */
    private static final class Entries extends AbstractList implements EnumEntryList, RandomAccess, Serializable {
        private final Enum[] entries;

        Entries(Enum[] entries) {
            this.entries = entries;
        }

        @Override
        public int size() {
            return entries.length;
        }

        @Override
        public Object get(int index) {
            // The bounds check makes the message report both numbers, e.g. index 5 on three
            // constants gives "index: 5, size: 3".
            if (index < 0 || index >= entries.length) {
                throw new IndexOutOfBoundsException("index: " + index + ", size: " + entries.length);
            }
            return entries[index];
        }

        @Override
        public boolean contains(Object element) {
            // Null and non-enum values are never contained.
            if (!(element instanceof Enum)) {
                return false;
            }
            // A constant sits at its ordinal, so one array read replaces a scan. A constant of
            // another enum whose ordinal is in range fails the identity check.
            int ordinal = ((Enum) element).ordinal();
            return ordinal >= 0 && ordinal < entries.length && entries[ordinal] == element;
        }

        @Override
        public int indexOf(Object element) {
            return contains(element) ? ((Enum) element).ordinal() : -1;
        }

        @Override
        public int lastIndexOf(Object element) {
            // The constants are distinct, so the first and last index are the same.
            return indexOf(element);
        }
    }
}
