/*
 * Turns an IBinder into a RemoteFlagProvider. A null binder gives null, and a binder whose local
 * interface already implements it is returned directly. Any other binder is wrapped in a
 * FlagProviderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BinderStub implements RemoteFlagProvider {
    public static RemoteFlagProvider asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Looks up the local interface by its descriptor; only a same-process binder can return
        // one here.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof RemoteFlagProvider) {
            return (RemoteFlagProvider) queryLocalInterface;
        }
        return new FlagProviderProxy(iBinder);
    }
}
