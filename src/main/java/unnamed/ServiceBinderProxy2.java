/*
 * Wraps a remote IBinder as an IInterface; asBinder returns the same binder given to the
 * constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceBinderProxy2 implements RemoteServiceInterface, IInterface {
    public final IBinder remote;

    public ServiceBinderProxy2(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
