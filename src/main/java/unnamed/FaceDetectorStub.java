/*
 * Serves a binder interface registered under the face-detector descriptor passed to the
 * superclass, turning incoming transaction codes into calls on this object. dispatchTransaction
 * reads each request parcel, calls connect, disconnect or fetchItems, and writes a no-exception
 * header into the reply before any payload. Codes other than 1, 2 and 3 return false, so the
 * transaction is reported as unhandled.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public abstract class FaceDetectorStub extends BinderStub implements IAidlService {
    public FaceDetectorStub() {
        super("com.google.mlkit.vision.face.aidls.IFaceDetector");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                // Code 3 expects an image-data binder, then an int flag; a flag of 0 means no
                // metadata record follows.
                IFaceImageData imageData = FaceImageDataStub.asInterface(data.readStrongBinder());
                Parcelable.Creator<ParcelableRecord> creator = ParcelableRecord.CREATOR;
                int sentinel = ParcelHelper.sentinel;
                ParcelableRecord metadata = (ParcelableRecord) (data.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(data));
                // Any bytes left after the record mean the client wrote a different layout than
                // this stub reads, so the call fails before fetchItems runs.
                int dataAvail = data.dataAvail();
                if (dataAvail > 0) {
                    throw new BadParcelableException(CurrencyFormatter.concatInt(dataAvail, "Parcel data not fully consumed, unread size: "));
                }
                ArrayList result = fetchItems(imageData, metadata);
                reply.writeNoException();
                // Each element of the result list is written as a typed parcelable after the
                // status header.
                reply.writeTypedList(result);
                return true;
            }
            disconnect();
            reply.writeNoException();
            return true;
        } else {
            connect();
            reply.writeNoException();
            return true;
        }
    }
}
