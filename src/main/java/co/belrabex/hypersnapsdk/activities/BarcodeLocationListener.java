/*
 * Adapts one target object to two callback interfaces. A location fix goes to the docs activity
 * when kind is 0 and to the face activity for any other kind. A detected barcode string always
 * goes to the QR scanner. The target is cast on each call, so its runtime type must match the
 * route taken.
 */
package co.belrabex.hypersnapsdk.activities;

import android.location.Location;

import co.belrabex.hypersnapsdk.utils.BarcodeAnalyzer;

public final class BarcodeLocationListener implements BaseSdkActivity.LocationCallback, BarcodeAnalyzer.BarcodeListener {
    public final int kind;
    public final Object target;

    public BarcodeLocationListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onLocation(Location location) {
        switch (this.kind) {
            // Any kind other than 0 ends here, including negative values.
            default:
                HVFaceActivity.onFaceLocationReceived((HVFaceActivity)this.target, location);
                return;
            case 0:
                HVDocsActivity.onDocsLocationReceived((HVDocsActivity)this.target, location);
                return;
        }
    }

    @Override
    public final void onBarcodeDetected(String string) {
        HVQRScannerActivityInternal$Scanner.handleBarcode((HVQRScannerActivityInternal$Scanner)this.target, string);
    }
}
