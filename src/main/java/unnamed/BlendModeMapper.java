package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.ImageWriter;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.ViewGroup;

import java.util.concurrent.Executor;

/**
 * Platform calls that exist only from API 29 on (blend modes, text bounds, image writers, audio
 * recording callbacks, layout suppression), kept apart so older platforms never load them.
 */
public final class BlendModeMapper {

    private static final String PROXY_PREFS = "com.google.firebase.messaging";
    private static final String PROXY_INITIALIZED_KEY = "proxy_notification_initialized";
    private static final String DELEGATION_META_KEY = "firebase_messaging_notification_delegation_enabled";
    private static final String GMS_PACKAGE = "com.google.android.gms";

    private BlendModeMapper() {
    }

    /** The platform blend mode for a drawing blend mode number (0 clear ... 28 luminosity). */
    public static BlendMode toBlendMode(int mode) {
        switch (mode) {
            case 0: return BlendMode.CLEAR;
            case 1: return BlendMode.SRC;
            case 2: return BlendMode.DST;
            case 3: return BlendMode.SRC_OVER;
            case 4: return BlendMode.DST_OVER;
            case 5: return BlendMode.SRC_IN;
            case 6: return BlendMode.DST_IN;
            case 7: return BlendMode.SRC_OUT;
            case 8: return BlendMode.DST_OUT;
            case 9: return BlendMode.SRC_ATOP;
            case 10: return BlendMode.DST_ATOP;
            case 11: return BlendMode.XOR;
            case 12: return BlendMode.PLUS;
            case 13: return BlendMode.MODULATE;
            case 14: return BlendMode.SCREEN;
            case 15: return BlendMode.OVERLAY;
            case 16: return BlendMode.DARKEN;
            case 17: return BlendMode.LIGHTEN;
            case 18: return BlendMode.COLOR_DODGE;
            case 19: return BlendMode.COLOR_BURN;
            case 20: return BlendMode.HARD_LIGHT;
            case 21: return BlendMode.SOFT_LIGHT;
            case 22: return BlendMode.DIFFERENCE;
            case 23: return BlendMode.EXCLUSION;
            case 24: return BlendMode.MULTIPLY;
            case 25: return BlendMode.HUE;
            case 26: return BlendMode.SATURATION;
            case 27: return BlendMode.COLOR;
            case 28: return BlendMode.LUMINOSITY;
            default: return BlendMode.SRC_OVER;
        }
    }

    /** The Porter-Duff mode for a blend mode number; modes it cannot express draw as source-over. */
    public static PorterDuff.Mode toPorterDuffMode(int mode) {
        switch (mode) {
            case 0: return PorterDuff.Mode.CLEAR;
            case 1: return PorterDuff.Mode.SRC;
            case 2: return PorterDuff.Mode.DST;
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 4: return PorterDuff.Mode.DST_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 6: return PorterDuff.Mode.DST_IN;
            case 7: return PorterDuff.Mode.SRC_OUT;
            case 8: return PorterDuff.Mode.DST_OUT;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 10: return PorterDuff.Mode.DST_ATOP;
            case 11: return PorterDuff.Mode.XOR;
            case 12: return PorterDuff.Mode.ADD;
            case 13: return PorterDuff.Mode.MULTIPLY;
            case 14: return PorterDuff.Mode.SCREEN;
            case 15: return PorterDuff.Mode.OVERLAY;
            case 16: return PorterDuff.Mode.DARKEN;
            case 17: return PorterDuff.Mode.LIGHTEN;
            default: return PorterDuff.Mode.SRC_OVER;
        }
    }

    /** Lets any app capture the audio played with these attributes. */
    public static void applyCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    /** Keeps haptic channels muted, the platform's default playback option. */
    public static void applyPlaybackOptions(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    /** Measures the text range with the paint, without copying it to a String. */
    public static void getTextBounds(Paint paint, CharSequence text, int start, int end, Rect bounds) {
        paint.getTextBounds(text, start, end, bounds);
    }

    /** An image writer for the surface in the given image format, holding one image. */
    public static ImageWriter newImageWriter(int imageFormat, Surface surface) {
        return ImageWriter.newInstance(surface, 1, imageFormat);
    }

    /** Listens for recording configuration changes of the recorder on the executor. */
    public static void register(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregister(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }

    /** Stops (true) or restarts (false) layout passes of the group while a transition runs. */
    public static void applyLayoutTransitions(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }

    /**
     * The permission a receiver registered as not exported is guarded by: only this app holds it.
     */
    public static String getDefaultHandler(Context context) {
        String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("Permission " + permission
                    + " is required by your application to receive broadcasts, please add it to your manifest");
        }
        return permission;
    }

    /**
     * Once per install on API 29+: lets Play services post this app's notifications (proxy
     * notifications), unless the manifest turns notification delegation off.
     */
    public static void ensureContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences preferences = appContext.getSharedPreferences(PROXY_PREFS, Context.MODE_PRIVATE);
        if (preferences.getBoolean(PROXY_INITIALIZED_KEY, false)) {
            return;
        }
        boolean enabled = true;
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(DELEGATION_META_KEY)) {
                enabled = metaData.getBoolean(DELEGATION_META_KEY);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // The app's own package is always found.
        }
        NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.setNotificationDelegate(enabled ? GMS_PACKAGE : null);
        }
        preferences.edit().putBoolean(PROXY_INITIALIZED_KEY, true).apply();
    }
}
