/*
 * A service client identified by the start action and interface name returned below. The
 * constructor passes every argument to the superclass, and c turns a binder into an interface
 * object.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends it0 {
    @Override
    public final int k() {
        return 12451000;
    }

    @Override
    public final String q() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    public final String o() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    public MeasurementServiceClient(Context context, Looper looper, dpf dpf, fe5 fe5, int i, et0 et0, ft0 ft0, String str) {
        super(context, looper, dpf, fe5, i, et0, ft0, str);
    }

    @Override
    public final IInterface c(IBinder iBinder) {
        // A null binder gives null. If queryLocalInterface finds a local object that implements
        // spe, that object is returned directly; otherwise the binder is wrapped in a new fpe.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof spe) {
            return (spe) queryLocalInterface;
        }
        return new fpe(iBinder);
    }
}
