/*
 * BinderProxyBase subclass that only forwards the remote IBinder, descriptor and code to its
 * superclass.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxyBase {
   public RemoteBinderProxy(IBinder remote, String descriptor, int code) {
      super(remote, descriptor, code);
   }
}
