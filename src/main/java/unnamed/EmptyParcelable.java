/*
 * Parcelable with no fields. Every instance equals every other instance, the hash is a constant
 * zero, and writing emits only an empty header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class EmptyParcelable extends BaseParcelable {
	@NonNull
	public static final Parcelable.Creator<EmptyParcelable> CREATOR = new CreatorFactory(1);

	public EmptyParcelable() {
		super(0);
	}

	@Override
	public final boolean equals(Object object) {
		if(this == object) {
			return true;
		}

		if(object instanceof EmptyParcelable) {
			return true;
		}

		return false;
	}

	@Override
	public final int hashCode() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The header is opened and closed with nothing written between, so the parcel section
		// carries no payload.
		int i = ParcelWriter.beginHeader(dest, 20293);
		ParcelWriter.finishHeader(dest, i);
	}
}
