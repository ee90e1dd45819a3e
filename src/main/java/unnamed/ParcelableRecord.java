/*
 * Writes four int fields and a long timestamp into a Parcel inside an object header, giving the
 * fields ids 1 to 5, while CREATOR handles the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableCreatorFactory(15);
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final long timestamp;

    public ParcelableRecord(int x, int y, int width, int height, long timestamp) {
        super(0);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value returned here is passed back to finishObjectHeader at the end, so every field
        // write must sit between these two calls.
        int i = ParcelWriter.beginObjectHeader(out, 20293);
        // each field: id, then its size in bytes
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(x);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(y);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(width);
        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(height);
        // The timestamp is the only 8-byte field; each of the four ints takes 4 bytes.
        ParcelWriter.writeHeader(out, 5, 8);
        out.writeLong(timestamp);
        ParcelWriter.finishObjectHeader(out, i);
    }
}
