/*
 * Builds crash metadata and schedules the crash log sync through a logger object. The static
 * buildCrashMetadata gathers the crash id, crash time, device make and model, and the foreground
 * state into one JSON string. syncCrashLogs uses the instance's logger both to write a log line
 * and to reach the task handler that receives the sync task.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CrashLogSyncer {
    public static final CallbackAdapter BACKOFF_POLICY;

    static {
        BACKOFF_POLICY = new CallbackAdapter(10);
    }

    public final Context context;
    public final AdRequest logger;

    public CrashLogSyncer(Context context, AdRequest logger) {
        this.context = context;
        this.logger = logger;
    }

    public static List buildCrashMetadata(String crashId, String crashTime) {
        // getClass() acts as a null check here, so a null crashId or crashTime throws
        // NullPointerException before any work is done.
        crashId.getClass();
        crashTime.getClass();
        // LinkedHashMap keeps insertion order, so the JSON keys come out as crashId, crashTime,
        // manufacturer, model, appState.
        Map metadata = new LinkedHashMap();
        JsonPrimitive crashIdPrimitive = JsonHelpers.toPrimitive(crashId);
        crashIdPrimitive.getClass();
        metadata.put("crashId", crashIdPrimitive);
        JsonPrimitive crashTimePrimitive = JsonHelpers.toPrimitive(crashTime);
        crashTimePrimitive.getClass();
        metadata.put("crashTime", crashTimePrimitive);
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        JsonPrimitive manufacturerPrimitive = JsonHelpers.toPrimitive(manufacturer);
        manufacturerPrimitive.getClass();
        metadata.put("manufacturer", manufacturerPrimitive);
        String model = Build.MODEL;
        model.getClass();
        JsonPrimitive modelPrimitive = JsonHelpers.toPrimitive(model);
        modelPrimitive.getClass();
        metadata.put("model", modelPrimitive);
        // Defaults to background; DebugFlags.isForeground, read once at call time, switches it to
        // foreground.
        String appState = "background";
        if (DebugFlags.isForeground) {
            appState = "foreground";
        }
        JsonPrimitive appStatePrimitive = JsonHelpers.toPrimitive(appState);
        appStatePrimitive.getClass();
        metadata.put("appState", appStatePrimitive);
        String jsonStr = new JsonObject(metadata).toString();
        // The JSON string becomes the payload of a single LogData tagged meta, which is passed to
        // kotlin.collections.a.c to give the returned list.
        return kotlin.collections.a.c(new LogData("meta", jsonStr));
    }

    public final void syncCrashLogs() {
        AdRequest logger = this.logger;
        try {
            AbstractAndroidBackend.log(logger.getLogger(), 0, null, null, new MessageSupplier2(this, 22), 7);
            ConnectionTracker coreLoggerManager = logger.getTaskHandler();
            // The sync work is a TaskRunnable bound to this object, wrapped in an event tagged
            // TAG_SYNC_CRASH_LOG and submitted to the logger's task handler.
            RenderEvent event = new RenderEvent("TAG_SYNC_CRASH_LOG", true, new TaskRunnable(this, 2));
            coreLoggerManager.submit(event);
        } catch (Throwable th) {
            AbstractAndroidBackend.log(logger.getLogger(), 1, th, null, new MessageSupplier2(this, 23), 4);
        }
    }
}
