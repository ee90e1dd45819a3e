/*
 * Parcelable pair of lists, string keys and fragment state entries, written and read back in the
 * same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {

    public static final Parcelable.Creator<ParcelableLists> CREATOR = new nsd(4);
    public final ArrayList keys;
    public final ArrayList states;

    public ParcelableLists(Parcel parcel) {
        // Must read in the same order writeToParcel writes, keys first and then states, or the
        // parcel data is misread.
        this.keys = parcel.createStringArrayList();
        this.states = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.keys);
        parcel.writeTypedList(this.states);
    }
}
