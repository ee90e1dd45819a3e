/*
 * Listens for an available activity and, for any activity that is not a PermissionsActivity, shows
 * a dialog pointing the user to location settings. The dialog's title and message come from the
 * activity's string resources. A PermissionCallback built with the owning handler and that
 * activity receives the dialog's outcome.
 */
package unnamed;

import android.app.Activity;

import com.onesignal.core.activities.PermissionsActivity;

public final class LocationPermissionListener implements ActivityAvailabilityListener {

    public final LocationPermissionHandler owner;

    public LocationPermissionListener(LocationPermissionHandler locationPermissionHandler) {
        this.owner = locationPermissionHandler;
    }

    @Override
    public final void showLocationSettingsPrompt(Activity activity) {
        if (activity instanceof PermissionsActivity) {
            // Returning here skips the rest of the method, so the call on the application service
            // and the dialog are left for a later, non-permissions activity.
            return;
        }
        LocationPermissionHandler locationPermissionHandler = this.owner;
        ((com.onesignal.core.internal.application.impl.a) locationPermissionHandler.applicationService).a.e(this);
        DialogHelper.show(activity, activity.getString(LocationPermissionStrings.location_permission_name_for_title), activity.getString(LocationPermissionStrings.location_permission_settings_message), new PermissionCallback(locationPermissionHandler, activity));
    }

    /**
     * Stopped activities are ignored.
     */
    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
