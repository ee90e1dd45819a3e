/*
 * Binder proxy for a remote event handler. onEvent marshals two strings, a Bundle and a long as
 * transaction 1. getVersion sends an empty request as transaction 2 and reads one int from the
 * reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventHandlerProxy extends BinderInterfaceProxy implements EventHandler {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 7);
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        Parcel parcel = obtainParcel();
        // The remote side must read these values in the same order they are written: both strings,
        // the Bundle, then the long.
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelHelper.writeParcelable(parcel, bundle);
        parcel.writeLong(j);
        transact(parcel, 1);
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel reply = transactForReply(obtainParcel(), 2);
        int readInt = reply.readInt();
        // The reply is recycled once its int has been read, so it must not be used after this
        // line.
        reply.recycle();
        return readInt;
    }
}
