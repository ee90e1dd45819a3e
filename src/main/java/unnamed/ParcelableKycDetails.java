/*
 * Parcelable holder of fourteen string fields, part2 to part15, which it writes under numbered
 * field ids inside a header block. CREATOR is the factory used to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public final class ParcelableKycDetails extends ParcelableBase {

    @RecentlyNonNull
    public static final Parcelable.Creator<ParcelableKycDetails> CREATOR = new CreatorFactory(8);
    public String part2;
    public String part3;
    public String part4;
    public String part5;
    public String part6;
    public String part7;
    public String part8;
    public String part9;
    public String part10;
    public String part11;
    public String part12;
    public String part13;
    public String part14;
    public String part15;

    public ParcelableKycDetails() {
        super(0);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns a value that finishHeader needs at the end, so every field write
        // must stay between these two calls.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Field ids match the field suffixes, 2 to 15, and id 1 is not written. A reader must use
        // the same ids to recover each string.
        ParcelWriter.writeString(parcel, 2, this.part2);
        ParcelWriter.writeString(parcel, 3, this.part3);
        ParcelWriter.writeString(parcel, 4, this.part4);
        ParcelWriter.writeString(parcel, 5, this.part5);
        ParcelWriter.writeString(parcel, 6, this.part6);
        ParcelWriter.writeString(parcel, 7, this.part7);
        ParcelWriter.writeString(parcel, 8, this.part8);
        ParcelWriter.writeString(parcel, 9, this.part9);
        ParcelWriter.writeString(parcel, 10, this.part10);
        ParcelWriter.writeString(parcel, 11, this.part11);
        ParcelWriter.writeString(parcel, 12, this.part12);
        ParcelWriter.writeString(parcel, 13, this.part13);
        ParcelWriter.writeString(parcel, 14, this.part14);
        ParcelWriter.writeString(parcel, 15, this.part15);
        ParcelWriter.finishHeader(parcel, header);
    }
}
