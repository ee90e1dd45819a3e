package co.belrabex.hypersnapsdk.listeners;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

/** Receives the end of a capture: an error, a response, or both. */
public interface CaptureCompletionHandler {
    void onResult(HVError error, HVResponse response);
}
