/*
 * Immutable parcelable record of an override for one named flag in a package, holding the override
 * value and an enabled switch. writeToParcel writes the four fields as numbered entries inside an
 * object header, equals compares all four, and toString delegates to appendTo.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagOverride extends ParcelableBase {

    public static final Parcelable.Creator<FlagOverride> CREATOR = new CreatorFactory(19);

    public final String packageName;

    public final String flagName;

    public final FlagValue value;

    public final boolean enabled;

    public FlagOverride(String packageName, String flagName, FlagValue value, boolean enabled) {
        super(0);
        this.packageName = packageName;
        this.flagName = flagName;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position returned here is handed back to endObjectHeader after the last field, so
        // every field write has to stay between these two calls.
        int pos = Parcels.beginObjectHeader(dest, 20293);
        Parcels.writeString(dest, 2, packageName);
        Parcels.writeString(dest, 3, flagName);
        Parcels.writeParcelable(dest, 4, value, flags);
        // The boolean has no dedicated writer here: an explicit header for field 5 with size 4
        // comes first, followed by a raw int of 1 or 0.
        Parcels.writeHeader(dest, 5, 4);
        dest.writeInt(enabled ? 1 : 0);
        Parcels.endObjectHeader(dest, pos);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        appendTo(builder);
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlagOverride)) return false;
        FlagOverride out = (FlagOverride) other;
        return ObjectsHelper.equal(packageName, out.packageName)
                && ObjectsHelper.equal(flagName, out.flagName)
                && ObjectsHelper.equal(value, out.value)
                && enabled == out.enabled;
    }

    public void appendTo(StringBuilder builder) {
        builder.append("FlagOverride(");
        builder.append(packageName);
        builder.append(", ");
        builder.append(flagName);
        builder.append(", ");
        // value appends its own text, so a null value makes toString throw NullPointerException.
        value.appendTo(builder);
        builder.append(", ");
        builder.append(enabled);
        builder.append(")");
    }
}
