/*
 * Works as a mutable, serializable record of one capture attempt, built either empty or from the
 * API's result, headers, image and action. The remaining fields are set afterwards through
 * setters. The two JSON fields are transient, so they are lost in serialization.
 */
package co.belrabex.hypersnapsdk.objects;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * One capture attempt's result: the API's result and headers, the captured image, the server's action
 * ("pass", "retake", ...) and what the session adds to it (location, timestamps, retake message, image and
 * video addresses).
 */
public class HVBaseResponse implements Serializable {
    /**
     * JSONObject is not Serializable, so these are skipped. After deserialization they read as
     * null, while every other field survives.
     */
    private transient JSONObject apiResult;
    private transient JSONObject apiHeaders;
    private String imageURI;
    private String action;
    private String fullImageURI;
    private String retakeMessage;
    /**
     * Boxed types let null mean that a value was never set.
     */
    private Integer attemptsCount;
    private Double latitude;
    private Double longitude;
    private Long submittedTimestamp;
    private String waterMarkFullImageUri;
    private String waterMarkCroppedImageUri;
    /**
     * Declared as a HashMap rather than a Map, so the field's type is itself Serializable.
     */
    private HashMap<String, String> gestureLivenessImageUrls;
    private String videoUri;
    private String backendVideoUrl;
    private String statusMessage;
    private Integer statusCode;

    /**
     * Leaves every field null, for callers that fill the response piece by piece.
     */
    public HVBaseResponse() {
    }

    /**
     * Sets only these four fields. Location, timestamps, watermark, video and status fields stay
     * null until their setters run.
     */
    public HVBaseResponse(JSONObject apiResult, JSONObject apiHeaders, String imageURI, String action) {
        this.apiResult = apiResult;
        this.apiHeaders = apiHeaders;
        this.imageURI = imageURI;
        this.action = action;
    }

    public JSONObject getApiResult() { return apiResult; }
    public void setApiResult(JSONObject apiResult) { this.apiResult = apiResult; }
    public JSONObject getApiHeaders() { return apiHeaders; }
    public void setApiHeaders(JSONObject apiHeaders) { this.apiHeaders = apiHeaders; }
    public String getImageURI() { return imageURI; }
    public void setImageURI(String imageURI) { this.imageURI = imageURI; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getFullImageURI() { return fullImageURI; }
    public void setFullImageURI(String fullImageURI) { this.fullImageURI = fullImageURI; }
    public String getRetakeMessage() { return retakeMessage; }
    public void setRetakeMessage(String retakeMessage) { this.retakeMessage = retakeMessage; }
    public Integer getAttemptsCount() { return attemptsCount; }
    public void setAttemptsCount(Integer attemptsCount) { this.attemptsCount = attemptsCount; }
    public Double getLatitude() { return latitude; }
    /**
     * The setter takes a primitive double, so once set, latitude cannot be cleared back to null
     * through it. The same holds for longitude.
     */
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public Long getSubmittedTimestamp() { return submittedTimestamp; }
    public void setSubmittedTimestamp(Long submittedTimestamp) { this.submittedTimestamp = submittedTimestamp; }
    public String getWaterMarkFullImageUri() { return waterMarkFullImageUri; }
    public void setWaterMarkFullImageUri(String uri) { this.waterMarkFullImageUri = uri; }
    public String getWaterMarkCroppedImageUri() { return waterMarkCroppedImageUri; }
    public void setWaterMarkCroppedImageUri(String uri) { this.waterMarkCroppedImageUri = uri; }
    public HashMap<String, String> getGestureLivenessImageUrls() { return gestureLivenessImageUrls; }
    public void setGestureLivenessImageUrls(HashMap<String, String> urls) { this.gestureLivenessImageUrls = urls; }
    public String getVideoUri() { return videoUri; }
    public void setVideoUri(String videoUri) { this.videoUri = videoUri; }
    public String getBackendVideoUrl() { return backendVideoUrl; }
    public void setBackendVideoUrl(String backendVideoUrl) { this.backendVideoUrl = backendVideoUrl; }
    public String getStatusMessage() { return statusMessage; }
    public void setStatusMessage(String statusMessage) { this.statusMessage = statusMessage; }
    public Integer getStatusCode() { return statusCode; }
    public void setStatusCode(Integer statusCode) { this.statusCode = statusCode; }

    @Override
    public String toString() {
        // Prints the API result and headers but leaves out location, timestamps, watermark
        // addresses, gesture URLs, the backend video URL and the status fields.
        return getClass().getSimpleName() + "{apiResult=" + apiResult + ", apiHeaders=" + apiHeaders + ", imageURI='"
                + imageURI + "', fullImageURI='" + fullImageURI + "', action='" + action + "', retakeMessage='"
                + retakeMessage + "', attemptsCount=" + attemptsCount + ", videoUri='" + videoUri + "'}";
    }
}
