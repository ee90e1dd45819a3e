/*
 * Wraps an activity result code and an optional Intent so they can be written into a Parcel; the
 * constructor takes the Intent first and the code second.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ActivityResultParcel implements Parcelable {
    public final int resultCode;
    public final Intent data;
    /**
     * Built by the shared ParcelCreator with selector 1, so reading must follow the layout that
     * writeToParcel produces.
     */
    @NotNull
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new ParcelCreator(1);

    public ActivityResultParcel(Intent data, int resultCode) {
        super();
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActivityResult{resultCode=");
        int resultCode = this.resultCode;
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED; any other code prints as its number, so
        // 5 gives "ActivityResult{resultCode=5, data=null}".
        return builder
                .append(resultCode != -1 ? resultCode != 0 ? String.valueOf(resultCode) : "RESULT_CANCELED" : "RESULT_OK")
                .append(", data=").append(this.data).append('}').toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        Intent data = this.data;
        // A 0 or 1 presence flag comes before the Intent, so a null Intent writes no further
        // bytes; the reader must check the flag before reading an Intent.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
