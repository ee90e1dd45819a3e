/*
 * Parcelable holding six display settings, written as a header-framed record in which each value
 * is tagged with a field id; CREATOR comes from CreatorFactory with selector 10.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new CreatorFactory(10);
    public final int index;
    public final int size;
    public final int quality;
    public final boolean enabled;
    public final boolean visible;
    public final float alpha;

    public ParcelableConfig(int i, int i2, int i3, boolean z, boolean z2, float f) {
        super(0);
        this.index = i;
        this.size = i2;
        this.quality = i3;
        this.enabled = z;
        this.visible = z2;
        this.alpha = f;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns a position that finishHeader needs, so every field write must sit
        // between the two calls.
        int iBeginHeader = ParcelWriter.beginHeader(dest, 20293);
        // Each value carries a field id from 2 to 7 and a size of 4 bytes, matching one int or
        // float write.
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(this.index);
        ParcelWriter.writeFieldHeader(dest, 3, 4);
        dest.writeInt(this.size);
        ParcelWriter.writeFieldHeader(dest, 4, 4);
        dest.writeInt(this.quality);
        ParcelWriter.writeFieldHeader(dest, 5, 4);
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 6, 4);
        dest.writeInt(this.visible ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 7, 4);
        dest.writeFloat(this.alpha);
        ParcelWriter.finishHeader(dest, iBeginHeader);
    }
}
