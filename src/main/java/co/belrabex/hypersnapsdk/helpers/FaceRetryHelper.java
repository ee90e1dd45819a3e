package co.belrabex.hypersnapsdk.helpers;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retakes of a face capture: numbers each attempt sent to the liveness endpoint (with the stored
 * transaction id), and reads from a liveness result whether the user must retake and why.
 */
public final class FaceRetryHelper {
    private static final String TAG = "FaceRetryHelper";
    private static FaceRetryHelper instance;

    /** What the liveness result asks for. */
    public interface RetakeCallback {
        void onResult(boolean showRetakeAlert, String retryMessage, String livenessResult, HVError error);
    }

    private FaceRetryHelper() {
    }

    public static synchronized FaceRetryHelper get() {
        if (instance == null) {
            instance = new FaceRetryHelper();
        }
        return instance;
    }

    /** Drops the shared instance at the end of a session. */
    public static synchronized void destroy() {
        instance = null;
    }

    /**
     * Counts this attempt for the config's endpoint (and module id), and sends the count and the
     * stored transaction id with the liveness call.
     */
    public void setRetryLivenessParamsAndHeaders(HVFaceConfig config) {
        String endpoint = config.getLivenessEndpoint();
        Integer previous = SPHelper.getAttemptsCountForImage(endpoint, config.getSuffixModuleId());
        int attempt = (previous != null ? previous : 0) + 1;
        SPHelper.setAttemptsCountForImage(endpoint, config.getSuffixModuleId(), attempt);
        try {
            JSONObject params = config.getLivenessParams() != null ? config.getLivenessParams() : new JSONObject();
            params.put("attemptNumber", String.valueOf(attempt));
            config.setLivenessAPIParameters(params);
            JSONObject headers = config.getHeaders() != null ? config.getHeaders() : new JSONObject();
            if (!headers.has("transactionId") && SPHelper.getTransactionID() != null) {
                headers.put("transactionId", SPHelper.getTransactionID());
            }
            config.setLivenessAPIHeaders(headers);
        } catch (JSONException e) {
            HVLogUtils.e(TAG, "setRetryLivenessParamsAndHeaders: " + e.getMessage(), e);
        }
    }

    /**
     * Reads result.summary (or result itself): "action" is the liveness result (pass, manualReview,
     * fail, retake...), a "retake" action asks for a retake, and the first of "details" gives its
     * message. A result with status "failure" also yields an error with the server's message.
     */
    public void checkForRetakeMessage(JSONObject resultJson, HVFaceConfig config, RetakeCallback callback) {
        JSONObject result = resultJson != null ? resultJson.optJSONObject("result") : null;
        JSONObject summary = result != null ? result.optJSONObject("summary") : null;
        JSONObject source = summary != null ? summary : result;
        String action = source != null && source.has("action") ? source.optString("action") : null;
        String message = null;
        JSONArray details = source != null ? source.optJSONArray("details") : null;
        if (details != null && details.length() > 0) {
            JSONObject first = details.optJSONObject(0);
            message = first != null ? first.optString("message", null) : details.optString(0, null);
        }
        HVError error = null;
        if (resultJson != null && "failure".equals(resultJson.optString("status"))) {
            error = new HVError(resultJson.optInt("statusCode", 2), resultJson.optString("error", message));
        }
        boolean retake = "retake".equals(action);
        callback.onResult(retake, message, action, error);
    }
}
