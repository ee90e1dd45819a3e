package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LayoutParams extends x4 {
    public static final Parcelable.Creator<LayoutParams> CREATOR = new ParcelableCreatorFactory(7);
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final boolean enabled;
    public final float scale;
    public LayoutParams(int i, int i2, int i3, int i4, boolean z, float f) {
        super(0);
        this.first = i;
        this.second = i2;
        this.third = i3;
        this.fourth = i4;
        this.enabled = z;
        this.scale = f;
    }
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int o = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.n(parcel, 1, 4);
        parcel.writeInt(this.first);
        SafeParcelWriter.n(parcel, 2, 4);
        parcel.writeInt(this.second);
        SafeParcelWriter.n(parcel, 3, 4);
        parcel.writeInt(this.third);
        SafeParcelWriter.n(parcel, 4, 4);
        parcel.writeInt(this.fourth);
        SafeParcelWriter.n(parcel, 5, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.n(parcel, 6, 4);
        parcel.writeFloat(this.scale);
        SafeParcelWriter.finishObjectHeader(parcel, o);
    }
}
