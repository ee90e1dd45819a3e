/*
 * A parcelable holding a bundle, a typed array, an int and a nested parcelable, written with
 * SafeParcelWriter under field ids 1 to 4, with CREATOR as its parcel creator.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SavedState extends ParcelableBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new CreatorFactory(23);
    public Bundle extras;
    public DocumentEntry[] items;
    public Payload payload;
    public int flags;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The values are framed in an object header whose length finishObjectHeader fills in;
        // passing false skips null fields instead of writing a null marker.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.items, i, false);
        // The flags field is an int with id 3.
        SafeParcelWriter.writeInt(parcel, 3, this.flags);
        SafeParcelWriter.writeParcelable(parcel, 4, this.payload, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public SavedState() {
        super(0);
    }
}
