package co.belrabex.hypersnapsdk.listeners;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

/** An SDK API call's outcome: an error, or the response (its result and headers). */
public interface APICompletionCallback {
    void onResult(HVError error, HVResponse response);
}
