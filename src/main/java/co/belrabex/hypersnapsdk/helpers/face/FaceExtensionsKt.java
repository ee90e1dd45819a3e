package co.belrabex.hypersnapsdk.helpers.face;

import org.json.JSONObject;

/** Helpers on face capture results. */
public final class FaceExtensionsKt {

    private FaceExtensionsKt() {
    }

    /**
     * The URL of the video the backend assembled from the recorded frames, read from a liveness
     * result: result.details.videoUrl, else result.videoUrl; null when the result carries none.
     */
    public static String parseBackendVideoUrl(JSONObject response) {
        JSONObject result = response != null ? response.optJSONObject("result") : null;
        if (result == null) {
            return null;
        }
        JSONObject details = result.optJSONObject("details");
        String url = details != null && !details.isNull("videoUrl") ? details.optString("videoUrl", "") : "";
        if (url.isEmpty() && !result.isNull("videoUrl")) {
            url = result.optString("videoUrl", "");
        }
        return url.isEmpty() ? null : url;
    }
}
