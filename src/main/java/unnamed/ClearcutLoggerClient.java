/*
 * Configures a GmsClientBase for the Clearcut logger service by supplying the bind action, a
 * minimum APK version value and the interface descriptor, then turns the connected IBinder into a
 * service proxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClearcutLoggerClient extends GmsClientBase {
    public ClearcutLoggerClient(Context context, Looper looper, int clientId, ClientOptions clientOptions, ConnectionSuccessListener connectionSuccessListener, ConnectionFailedListener connectionFailedListener, int flags) {
        super(context, looper, clientId, clientOptions, connectionSuccessListener, connectionFailedListener, flags);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.clearcut.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 11925000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null interface instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
        // queryLocalInterface returns an object only for an in-process binder that has one
        // attached, so that object is reused when it is already the proxy type; a remote binder is
        // wrapped in a new proxy.
        return queryLocalInterface instanceof ClearcutLoggerServiceProxy ? (ClearcutLoggerServiceProxy) queryLocalInterface : new ClearcutLoggerServiceProxy(iBinder);
    }
}
