package co.belrabex.hypersnapsdk.listeners;

import co.belrabex.hypersnapsdk.objects.HVError;

import org.json.JSONObject;

/** Receives the end of a QR code scan: an error, or the code's data as JSON. */
public interface QRCodeCompletionHandler {
    void onResult(HVError error, JSONObject result);
}
