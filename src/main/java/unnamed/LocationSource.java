package unnamed;

import android.location.Location;

/**
 * A single source of location related information.
 */
public interface LocationSource extends Startable {

    /**
     * Takes a continuation, so callers drive it as a suspending call.
     */
    Object fetchValue(Continuation context);

    Location getLastLocation();
}
