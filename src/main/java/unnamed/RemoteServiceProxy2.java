/*
 * Passes the binder, string and int straight to RemoteServiceBase and adds the RemoteService type.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy2 extends RemoteServiceBase implements RemoteService {
    public RemoteServiceProxy2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
