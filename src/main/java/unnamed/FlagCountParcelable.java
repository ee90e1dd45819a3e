/*
 * Parcelable holding a flag and a count; writeToParcel writes the flag as an int (1 or 0) as field
 * 1 and the count as field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class FlagCountParcelable extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<FlagCountParcelable> CREATOR = new ParcelCreator(7);
    public final int count;
    public final boolean enabled;

    public FlagCountParcelable(boolean enabled, int count) {
        super(0);
        this.enabled = enabled;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must be passed to finishHeader after the last
        // field, so the two calls always stay paired around the field writes.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
