package co.belrabex.hypersnapsdk;

import android.location.Location;

/** Receives the location fetched, or null when none could be had. */
public interface LocationCallback {
    void onLocation(Location location);
}
