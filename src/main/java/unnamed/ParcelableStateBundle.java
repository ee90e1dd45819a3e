/*
 * Saved view state that adds a position and an expanded flag to the parent state, written to and
 * read from a Parcel in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStateBundle extends SavedStateBase {

    public static final Parcelable.Creator<ParcelableStateBundle> CREATOR = new SavedStateCreator(6);
    public boolean isExpanded;
    public int position;

    public ParcelableStateBundle(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads must follow the writeToParcel order: parent data first, then position, then the
        // flag stored as an int where any nonzero value means true.
        this.position = parcel.readInt();
        this.isExpanded = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
        parcel.writeInt(this.isExpanded ? 1 : 0);
    }

    /**
     * Leaves position at 0 and isExpanded false.
     */
    public ParcelableStateBundle(Parcelable parcelable) {
        super(parcelable);
    }
}
