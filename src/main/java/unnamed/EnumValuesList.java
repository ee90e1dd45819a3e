/*
 * A read-only, random-access list view over an enum constant array, kept by reference. Membership
 * and index lookups test only the slot picked by the element's ordinal, so they cost the same
 * whatever the list size.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

import kotlin.collections.ArraysKt;

public final class EnumValuesList extends AbstractReadOnlyList implements EnumEntryList, RandomAccess, Serializable {
    public final Enum[] values;

    public EnumValuesList(Enum[] enumArr) {
        super(0);
        enumArr.getClass();
        this.values = enumArr;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Anything that is not an Enum is absent. An Enum counts only if the lookup by its ordinal
        // yields that very instance, so a constant of another enum type with the same ordinal is
        // rejected.
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum obj2 = (Enum) obj;
        return ((Enum) ArraysKt.w(obj2.ordinal(), this.values)) == obj2;
    }

    @Override
    public final Object get(int i) {
        AbstractReadOnlyList.Companion.getClass();
        AbstractReadOnlyListCompanion.checkElementIndex(i, this.values.length);
        return this.values[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum obj2 = (Enum) obj;
        int ordinal = obj2.ordinal();
        if (((Enum) ArraysKt.w(ordinal, this.values)) == obj2) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum obj2 = (Enum) obj;
        int ordinal = obj2.ordinal();
        if (((Enum) ArraysKt.w(ordinal, this.values)) == obj2) {
            return ordinal;
        }
        return -1;
    }
}
