package co.belrabex.hypersnapsdk;

import android.app.Activity;
import android.content.IntentSender;
import android.os.WorkSource;

import co.belrabex.hypersnapsdk.objects.HVError;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import unnamed.ApiCallBuilder;
import unnamed.ApiClientDefaults;
import unnamed.ApiHandle;
import unnamed.ApiOptionValues;
import unnamed.DispatchingCall;
import unnamed.LocationApis;
import unnamed.LocationCheckRequest;
import unnamed.LocationCheckResponse;
import unnamed.LocationClientFactory;
import unnamed.LocationFailureListener;
import unnamed.LocationPriorities;
import unnamed.MultiPurposeCallback;
import unnamed.RemoteApiClient;
import unnamed.ResolvableStatusException;
import unnamed.SettingsCheckClient;

public class LocationSettingsHelper {

    /**
     * Asks the platform whether current location settings satisfy a single request; the outcome
     * reaches the listener through the callbacks below.
     */
    public static void checkLocationSettings(final Activity activity, final int requestCode, final LocationSettingsListener listener) {
        // Validating the same priority that goes into the request makes a bad value fail before
        // any call is built.
        LocationPriorities.validate(100);
        // Math.min(-1, 0) gives -1 and Math.max(0, 0) gives 0; the remaining limits stay at their
        // maximum values.
        LocationRequest locationRequest = new LocationRequest(100, 0L, Math.min(-1L, 0L), Math.max(0L, 0L), Long.MAX_VALUE,
                Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, true, -1L, 0, 0, false, new WorkSource(null), null);
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);
        LocationCheckRequest request = new LocationCheckRequest(locationRequests, false, false);
        ApiHandle settingsApi = LocationClientFactory.api;
        RemoteApiClient settingsClient = new SettingsCheckClient(activity, activity, LocationApis.settingsApi,
                ApiOptionValues.noOptions, ApiClientDefaults.settings);

        // build the settings check call and submit it to the client
        ApiCallBuilder callBuilder = ApiCallBuilder.newBuilder();
        callBuilder.executor = new DispatchingCall(request, 24);
        callBuilder.methodKey = 2426;
        // Both listeners are registered against the activity, so they are tied to its lifecycle.
        settingsClient.submitCall(0, callBuilder.build())
                .addOnSuccessListener(activity, new MultiPurposeCallback(listener, 23))
                .addOnFailureListener(activity, new LocationFailureListener(requestCode, listener, activity));
    }

    public static void onLocationCheckFailed(LocationSettingsListener listener, Activity activity, final int requestCode, final Exception e) {
        notifyFailure(listener, activity, requestCode, e);
    }

    public static void onLocationCheckSucceeded(LocationSettingsListener listener, final LocationCheckResponse response) {
        notifySuccess(listener, response);
    }

    /// Private helpers

    private static void notifySuccess(LocationSettingsListener listener, LocationCheckResponse response) {
        listener.onSuccess();
    }

    private static void notifyFailure(LocationSettingsListener listener, Activity activity,
                                      int requestCode, final Exception e) {
        // onResolutionRequired fires before the resolution dialog is launched, and the dialog's
        // outcome returns to the activity under requestCode. If launching fails, the listener also
        // gets onError.
        if (e instanceof ResolvableStatusException) {
            try {
                listener.onResolutionRequired();
                ResolvableStatusException rae = (ResolvableStatusException) e;
                rae.getStatus().startResolution(activity, requestCode);
            } catch (IntentSender.SendIntentException sie) {
                listener.onError(new HVError(34, activity.getString(R.string.hv_please_enable_gps_to_continue)));
            }
        } else {
            // Every other failure maps to the same error code 34 with a different message.
            listener.onError(new HVError(34, activity.getString(R.string.hv_location_settings_error)));
        }
    }

    public interface LocationSettingsListener {
        void onSuccess();

        void onError(HVError hvError);

        void onResolutionRequired();
    }
}
