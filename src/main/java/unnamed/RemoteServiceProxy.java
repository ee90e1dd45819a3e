/*
 * Binds RemoteServiceBase to two service interfaces; its constructor passes every argument
 * straight through.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends RemoteServiceBase implements RemoteService, RemoteServiceInterface {
    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
