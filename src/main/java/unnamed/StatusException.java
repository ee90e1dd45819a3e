package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Adds no state of its own; the Status is held by BaseStatusException.
 */
public final class StatusException extends BaseStatusException {

    public StatusException(Status status) {
        super(status);
    }
}
