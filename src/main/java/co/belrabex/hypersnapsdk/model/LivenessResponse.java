package co.belrabex.hypersnapsdk.model;

import org.json.JSONObject;

/**
 * The liveness API's answer. Besides the HTTP parts it carries the body's error code (0 when none; 18 is
 * the server's liveness error) and message, and the server's action ("pass", "retake", ...).
 */
public class LivenessResponse extends BaseResponse {
    private int errorCode;
    private String livenessError;

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getLivenessError() { return livenessError; }
    public void setLivenessError(String livenessError) { this.livenessError = livenessError; }

    /** The "action" of the body's result, or null. */
    public String getAction() {
        JSONObject body = getResponse();
        JSONObject result = body != null ? body.optJSONObject("result") : null;
        if (result == null) {
            return null;
        }
        String action = result.optString("action", null);
        if (action == null) {
            JSONObject summary = result.optJSONObject("summary");
            action = summary != null ? summary.optString("action", null) : null;
        }
        return action;
    }
}
