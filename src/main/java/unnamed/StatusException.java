package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Adds no state of its own; the Status is held by ApiException.
 */
public final class StatusException extends com.google.android.gms.common.api.ApiException {

    public StatusException(Status status) {
        super(status);
    }
}
