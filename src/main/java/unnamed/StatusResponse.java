/*
 * Parcelable response carrying a string list and a message. getStatus picks Status.e when a
 * message is present and Status.i when it is null. writeToParcel writes both fields inside one
 * outer header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class StatusResponse extends ParcelableBase implements StatusSource {
    public static final Parcelable.Creator<StatusResponse> CREATOR = new StatusCreator(17);
    public final List items;
    public final String message;

    public StatusResponse(String str, ArrayList arrayList) {
        super(0);
        this.items = arrayList;
        this.message = str;
    }

    @Override
    public final Status getStatus() {
        return this.message != null ? Status.e : Status.i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        List list = this.items;
        // A null list is skipped entirely rather than written with a header, so field 1 is then
        // absent from the parcel.
        if (list != null) {
            int itemsStart = ParcelWriter.beginHeader(parcel, 1);
            parcel.writeStringList(list);
            ParcelWriter.endHeader(parcel, itemsStart);
        }
        ParcelWriter.writeString(parcel, 2, this.message);
        // The outer header opened first is closed last, after both fields, so it encloses them.
        ParcelWriter.endHeader(parcel, headerStart);
    }
}
