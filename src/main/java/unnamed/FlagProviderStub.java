package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BinderStub implements FlagProvider2 {
    /**
     * A null binder yields null. A binder in the same process that already implements the
     * interface is returned as is. Any other binder is wrapped in a proxy.
     */
    public static FlagProvider2 asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof FlagProvider2) {
            return (FlagProvider2) queryLocalInterface;
        }
        return new FlagProviderProxy(iBinder);
    }
}
