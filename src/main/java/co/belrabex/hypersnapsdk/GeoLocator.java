/*
 * Callback-based lookup that reports an IPAddress through onSuccess or a failure through onError.
 */
package co.belrabex.hypersnapsdk;

import co.belrabex.hypersnapsdk.objects.IPAddress;

public interface GeoLocator {
    void locate(GeoCallback geoCallback);

    interface GeoCallback {
        void onError();

        void onSuccess(IPAddress ipAddress);
    }
}
