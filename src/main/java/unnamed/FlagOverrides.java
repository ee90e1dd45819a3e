/*
 * Holds a list of FlagOverride values as a Parcelable. Two instances are equal when their lists
 * are equal. toString joins each override's own appendTo output with ", " inside
 * "FlagOverrides(...)". writeToParcel writes the list as field 2 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class FlagOverrides extends ParcelableBase {
    public static final Parcelable.Creator<FlagOverrides> CREATOR = new CreatorFactory(20);
    public final List flags;

    public FlagOverrides(ArrayList arrayList) {
        super(0);
        // The list is stored as given; later changes to the caller's list show up here.
        this.flags = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagOverrides)) {
            return false;
        }
        return this.flags.equals(((FlagOverrides) obj).flags);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("FlagOverrides(");
        boolean first = true;
        // Every element is cast to FlagOverride, so any other element type throws
        // ClassCastException.
        for (FlagOverride flagOverride : (List<FlagOverride>) this.flags) {
            if (!first) {
                append.append(", ");
            }
            flagOverride.appendTo(append);
            first = false;
        }
        return append.append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position returned here must go to finishObjectHeader after field 2 is
        // written, so that the header covers that field.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 2, this.flags);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
