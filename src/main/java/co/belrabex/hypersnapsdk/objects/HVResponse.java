package co.belrabex.hypersnapsdk.objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The final result of a capture, handed to the completion handler: the last attempt's result plus the
 * earlier (retaken) attempts.
 */
public class HVResponse extends HVBaseResponse {
    private List<HVBaseResponse> retakeAttemptResponses = new ArrayList<>();

    public HVResponse() {
    }

    public HVResponse(JSONObject apiResult, JSONObject apiHeaders, String imageURI, String action) {
        super(apiResult, apiHeaders, imageURI, action);
    }

    public List<HVBaseResponse> getRetakeAttemptResponses() {
        return retakeAttemptResponses;
    }

    public void setRetakeAttemptResponses(List<HVBaseResponse> retakeAttemptResponses) {
        this.retakeAttemptResponses = retakeAttemptResponses;
    }
}
