/*
 * Carries four ints, a flag and a float across a Parcel in the safe-parcel format, writing each
 * value under its own numeric field id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LayoutParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LayoutParams> CREATOR = new ParcelableCreatorFactory(7);
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final boolean enabled;
    public final float scale;
    public LayoutParams(int i, int i2, int i3, int i4, boolean z, float f) {
        this.first = i;
        this.second = i2;
        this.third = i3;
        this.fourth = i4;
        this.enabled = z;
        this.scale = f;
    }
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position returned here must be handed to finishObjectHeader, so the object's
        // length can be filled in after the six fields. Readers match on ids 1 to 6, so
        // renumbering breaks them; the flags argument is not used.
        int o = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.first);
        SafeParcelWriter.writeInt(parcel, 2, this.second);
        SafeParcelWriter.writeInt(parcel, 3, this.third);
        SafeParcelWriter.writeInt(parcel, 4, this.fourth);
        SafeParcelWriter.writeBoolean(parcel, 5, this.enabled);
        SafeParcelWriter.writeFloat(parcel, 6, this.scale);
        SafeParcelWriter.finishObjectHeader(parcel, o);
    }
}
