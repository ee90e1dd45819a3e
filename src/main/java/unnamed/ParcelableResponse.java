/*
 * Writes a response object to a Parcel as a header-wrapped set of numbered fields. CREATOR, built
 * as ParcelableCreator kind 26, rebuilds instances on the read side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public final class ParcelableResponse extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<ParcelableResponse> CREATOR = new ParcelableCreator(26);

    public String summary;
    public ParcelableLink[] links;
    public ParcelableSection[] sections;
    public ParcelableDetail[] details;
    public String title;
    public ParcelableInfo info;
    public String[] tags;

    public ParcelableResponse() {
        super(0);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header's start position is kept so finishObjectHeader can fill in the total length
        // once every field is written. Field IDs 2 to 8 tell the reader which value follows, so
        // IDs must stay in step with the creator.
        int objectStart = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 2, this.info, flags);
        ParcelWriter.writeString(dest, 3, this.title);
        ParcelWriter.writeString(dest, 4, this.summary);
        ParcelWriter.writeTypedArray(dest, 5, this.sections, flags);
        ParcelWriter.writeTypedArray(dest, 6, this.links, flags);
        ParcelWriter.writeStringArray(dest, 7, this.tags);
        ParcelWriter.writeTypedArray(dest, 8, this.details, flags);
        ParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
