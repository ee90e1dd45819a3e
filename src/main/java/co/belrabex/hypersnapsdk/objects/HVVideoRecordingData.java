/*
 * Collects the facts of one recording. The on/off flag is fixed at construction, and the other
 * values are filled in later by setters and stay null until then. toJson turns the record into a
 * JSONObject that carries the flag plus only the values that were set.
 */
package co.belrabex.hypersnapsdk.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The capture's video recording record, sent to the liveness call as a JSON string under
 * "videoRecordingData": whether recording was on, the encoder colour format, the lengths before
 * and after trimming, the file size and any recording error.
 */
public class HVVideoRecordingData {
    /**
     * Final and primitive, so it is always present in the toJson output, even when false.
     */
    private final boolean shouldRecordVideo;
    private String colorFormat;
    private String error;
    /**
     * Boxed Longs, so null can mean not yet measured and toJson can skip it.
     */
    private Long completeVideoDuration;
    private Long videoDuration;
    private Long videoSize;

    public HVVideoRecordingData(boolean shouldRecordVideo) {
        this.shouldRecordVideo = shouldRecordVideo;
    }

    public boolean isShouldRecordVideo() { return shouldRecordVideo; }
    public String getColorFormat() { return colorFormat; }
    public void setColorFormat(String colorFormat) { this.colorFormat = colorFormat; }
    public String getError() { return error; }
    public void setError(String error) { this.error = error; }
    public Long getCompleteVideoDuration() { return completeVideoDuration; }
    public void setCompleteVideoDuration(Long millis) { this.completeVideoDuration = millis; }
    public Long getVideoDuration() { return videoDuration; }
    public void setVideoDuration(Long millis) { this.videoDuration = millis; }
    public Long getVideoSize() { return videoSize; }
    public void setVideoSize(Long bytes) { this.videoSize = bytes; }

    /** Unset values are left out. */
    public JSONObject toJson() throws JSONException {
        // For example, a record built with true that only had setError("x") called gives
        // {"shouldRecordVideo":true,"error":"x"}.
        JSONObject json = new JSONObject();
        json.put("shouldRecordVideo", shouldRecordVideo);
        if (colorFormat != null) json.put("colorFormat", colorFormat);
        if (completeVideoDuration != null) json.put("completeVideoDuration", completeVideoDuration);
        if (videoDuration != null) json.put("videoDuration", videoDuration);
        if (videoSize != null) json.put("videoSize", videoSize);
        if (error != null) json.put("error", error);
        return json;
    }

    @Override
    public String toString() {
        // Unlike toJson, this prints every field, with unset ones shown as null.
        return "HVVideoRecordingData{shouldRecordVideo=" + shouldRecordVideo + ", colorFormat=" + colorFormat
                + ", completeVideoDuration=" + completeVideoDuration + ", videoDuration=" + videoDuration
                + ", videoSize=" + videoSize + ", error=" + error + "}";
    }
}
