package unnamed;

import android.os.IBinder;

/**
 * All behaviour comes from BaseRemoteProxy; the constructor passes the binder, string and int
 * through unchanged.
 */
public final class RemoteServiceProxy extends BaseRemoteProxy implements RemoteServiceInterface {
    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
