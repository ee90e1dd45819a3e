/*
 * Filters a list of runtime permissions by their current grant state. One path sends the ungranted
 * ones to the system request dialog under REQUEST_CODE. The other sorts them into granted and
 * denied lists. Both read the live state through ContextCompat, so nothing is kept between calls.
 */
package co.belrabex.hypersnapsdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Checks (and asks for) runtime permissions. */
public class PermissionManager {
    /**
     * Every request goes out with this code, so the activity's onRequestPermissionsResult can tell
     * these answers apart from other requests.
     */
    public static final int REQUEST_CODE = 1000;

    /** Which of the permissions are granted and which denied. */
    public static class StatusArray {
        public final ArrayList<String> granted = new ArrayList<>();
        public final ArrayList<String> denied = new ArrayList<>();
    }

    /** Asks for the permissions not yet granted; with [askAgain] false, only those never refused before. */
    public void checkAndRequestPermissions(Activity activity, List<String> permissions, boolean askAgain) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Example: with askAgain false, a denied permission whose rationale check returns true
            // is left out, while one that was never asked returns false there and is requested.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && (askAgain || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))) {
                missing.add(permission);
            }
        }
        // An empty list makes no request, so no dialog appears and no result callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public StatusArray getStatus(Activity activity, List<String> permissions) {
        StatusArray status = new StatusArray();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                status.granted.add(permission);
            } else {
                status.denied.add(permission);
            }
        }
        return status;
    }
}
