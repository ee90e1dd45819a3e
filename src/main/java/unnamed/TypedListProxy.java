/*
 * Sends a list across a binder. The base proxy supplies the parcel, writeTypedList fills it, and
 * sendTransaction sends it using the binder, descriptor and code set at construction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class TypedListProxy extends BaseBinderProxy implements TypedListService {
    @Override
    public final void setTypedList(List list) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeTypedList(list);
        sendTransaction(parcel);
    }

    public TypedListProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
