/*
 * Checks whether the device's location settings allow high-accuracy location and reports the
 * result through a LocationSettingsListener. checkLocationSettings starts an asynchronous check
 * with listeners bound to the activity. On success the listener's onSuccess is called; on failure,
 * the code either launches the system resolution prompt or reports an HVError with code 34.
 */
package co.belrabex.hypersnapsdk;

import android.app.Activity;
import android.content.IntentSender;
import android.os.WorkSource;

import co.belrabex.hypersnapsdk.objects.HVError;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;

public class LocationSettingsHelper {

    public static void checkLocationSettings(final Activity activity, final int requestCode, final LocationSettingsListener listener) {
        // The request is built with a zero interval and is used only for the settings check; no
        // location updates are requested here.
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0L).build();
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);

        // Listeners registered with an activity are tied to its lifecycle, so their callbacks are
        // dropped once it stops.
        settingsClient.checkLocationSettings(request)
                .addOnSuccessListener(activity, response -> onLocationCheckSucceeded(listener, response))
                .addOnFailureListener(activity, e -> onLocationCheckFailed(listener, activity, requestCode, e));
    }

    public static void onLocationCheckFailed(LocationSettingsListener listener, Activity activity, final int requestCode, final Exception e) {
        notifyFailure(listener, activity, requestCode, e);
    }

    public static void onLocationCheckSucceeded(LocationSettingsListener listener, final LocationSettingsResponse response) {
        notifySuccess(listener, response);
    }

    /// Private helpers

    private static void notifySuccess(LocationSettingsListener listener, LocationSettingsResponse response) {
        listener.onSuccess();
    }

    private static void notifyFailure(LocationSettingsListener listener, Activity activity,
                                      int requestCode, final Exception e) {
        // Only a resolvable failure can be fixed by the user in a system dialog. That dialog's
        // outcome reaches the activity's onActivityResult under requestCode, not the listener.
        if (e instanceof ResolvableApiException) {
            try {
                // This fires before the dialog is launched, so if launching fails the listener
                // gets onError right after it.
                listener.onResolutionRequired();
                ResolvableApiException rae = (ResolvableApiException) e;
                rae.startResolutionForResult(activity, requestCode);
            } catch (IntentSender.SendIntentException sie) {
                listener.onError(new HVError(34, activity.getString(R.string.hv_please_enable_gps_to_continue)));
            }
        } else {
            listener.onError(new HVError(34, activity.getString(R.string.hv_location_settings_error)));
        }
    }

    public interface LocationSettingsListener {
        void onSuccess();

        void onError(HVError hvError);

        void onResolutionRequired();
    }
}
