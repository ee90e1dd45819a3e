package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ParcelableBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new CreatorFactory(23);
    public Bundle extras;
    public DocumentEntry[] items;
    public Payload payload;
    public int flags;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Every field write up to endHeader belongs to the object header started here.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field ids 1 to 4 tag each value in the parcel.
        ParcelWriter.writeBundle(parcel, 1, this.extras);
        ParcelWriter.writeTypedArray(parcel, 2, this.items, i);
        // The flags field gets a manual header with id 3 and length 4, followed by the raw int.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeParcelable(parcel, 4, this.payload, i);
        ParcelWriter.endHeader(parcel, headerPosition);
    }

    public SavedState() {
        super(0);
    }
}
