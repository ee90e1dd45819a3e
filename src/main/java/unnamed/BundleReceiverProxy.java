/*
 * Client-side binder proxy that forwards one Bundle to a remote receiver interface, marshalling it
 * into a parcel from obtainParcel and sending it as transaction code 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderInterfaceProxy implements BundleResultCallback {
    public BundleReceiverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 7);
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        transact(parcel, 1);
    }
}
