/*
 * Wraps one SharedPreferences file that init opens. Until init has run with a non-null context,
 * every getter returns its default (null, 0 or a 0 x 0 size) and every setter does nothing. Writes
 * use apply, so memory changes at once and the disk is written in the background. The attempt
 * counters are plain ints stored by key, and the IP answer is stored as Gson JSON.
 */
package co.belrabex.hypersnapsdk.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Size;

import co.belrabex.hypersnapsdk.objects.IPAddress;

import com.google.gson.Gson;

/**
 * The SDK's stored values (its own shared preferences): the transaction id, the attempt counters of the face
 * capture, the camera resolution used last and the last IP-to-location answer.
 */
public final class SPHelper {
    private static final String PREFS = "capture_sdk_prefs";
    private static final String KEY_TRANSACTION_ID = "transactionId";
    private static final String KEY_FACE_NOT_PRESENT = "attemptsFaceNotPresent";
    private static final String KEY_STATIC_VIDEO = "attemptsStaticVideo";
    private static final String KEY_IMAGE_ATTEMPTS = "attemptsImage_";
    private static final String KEY_RES_WIDTH = "lastResolutionWidth";
    private static final String KEY_RES_HEIGHT = "lastResolutionHeight";
    private static final String KEY_IP_TO_GEO = "ipToGeo";
    /**
     * Stays null until init, is then set once and is shared by every static method.
     */
    private static SharedPreferences preferences;

    private SPHelper() {
    }

    public static synchronized void init(Context context) {
        if (preferences == null && context != null) {
            // MODE_PRIVATE keeps the file readable by this app only.
            preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences prefs() {
        return preferences;
    }

    public static String getTransactionID() {
        return prefs() != null ? prefs().getString(KEY_TRANSACTION_ID, null) : null;
    }

    /**
     * Opens the preferences first if needed, so this form also works before any other init call.
     */
    public static String getTransactionID(Context context) {
        init(context);
        return getTransactionID();
    }

    public static void setTransactionID(String transactionId) {
        if (prefs() != null) prefs().edit().putString(KEY_TRANSACTION_ID, transactionId).apply();
    }

    /**
     * A missing key and missing preferences both read as 0, so a counter that was never stored
     * starts at 0.
     */
    private static int getInt(String key) {
        return prefs() != null ? prefs().getInt(key, 0) : 0;
    }

    private static void putInt(String key, int value) {
        if (prefs() != null) prefs().edit().putInt(key, value).apply();
    }

    public static int getAttemptsCountForFaceNotPresent() { return getInt(KEY_FACE_NOT_PRESENT); }
    public static void setAttemptsCountForFaceNotPresent(int count) { putInt(KEY_FACE_NOT_PRESENT, count); }
    public static void clearAttemptsCountForFaceNotPresent() { putInt(KEY_FACE_NOT_PRESENT, 0); }
    public static int getAttemptsCountForStaticVideo() { return getInt(KEY_STATIC_VIDEO); }
    public static void setAttemptsCountForStaticVideo(int count) { putInt(KEY_STATIC_VIDEO, count); }
    public static void clearAttemptsCountForStaticVideo() { putInt(KEY_STATIC_VIDEO, 0); }

    /** Captures sent to the endpoint (+ module id) so far. */
    public static Integer getAttemptsCountForImage(String endpoint, String suffixModuleId) {
        // Endpoint "/v1/check" with module "A" gives the key attemptsImage_/v1/checkA. A null
        // module id adds nothing, so it shares a key with an empty id. A null endpoint becomes the
        // text "null". The result is a boxed int and is never null.
        return getInt(KEY_IMAGE_ATTEMPTS + endpoint + (suffixModuleId != null ? suffixModuleId : ""));
    }

    public static void setAttemptsCountForImage(String endpoint, String suffixModuleId, int count) {
        putInt(KEY_IMAGE_ATTEMPTS + endpoint + (suffixModuleId != null ? suffixModuleId : ""), count);
    }

    public static void setLastUsedResolution(int width, int height) {
        // Width and height go in one edit, so they are applied together.
        if (prefs() != null) prefs().edit().putInt(KEY_RES_WIDTH, width).putInt(KEY_RES_HEIGHT, height).apply();
    }

    /** 0 x 0 when none is stored. */
    public static Size getLastUsedCameraResolution() {
        return new Size(getInt(KEY_RES_WIDTH), getInt(KEY_RES_HEIGHT));
    }

    public static IPAddress getIpToGeoData() {
        String json = prefs() != null ? prefs().getString(KEY_IP_TO_GEO, null) : null;
        // With nothing stored, the result is null.
        return json != null ? new Gson().fromJson(json, IPAddress.class) : null;
    }

    public static void saveIpToGeoData(IPAddress address) {
        // A null address is stored as the JSON text null, which reads back as null.
        if (prefs() != null) prefs().edit().putString(KEY_IP_TO_GEO, new Gson().toJson(address)).apply();
    }
}
