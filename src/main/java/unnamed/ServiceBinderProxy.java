/*
 * A binder proxy that passes its binder, service name and retry limit straight to the base class.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxyBase {

    public ServiceBinderProxy(IBinder binder, String service, int maxRetry) {
        super(binder, service, maxRetry);
    }
}
