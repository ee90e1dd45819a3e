package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import co.belrabex.hypersnapsdk.objects.HVFrameRecorderData;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Backend video recording: instead of encoding a video on the phone, preview frames are kept (at
 * most 8 a second, up to the request's number of frames) and zipped into the files directory; the
 * backend builds the video from them. Frames come in only between startRecording and stop. When
 * stopped, the zip and the record of the frames go to the start() callback and the stop callback
 * hears whether the minimum length was reached and how long the recording ran.
 */
public class BackendVideoRecorder {
    private static final String TAG = "BackendVideoRecorder";
    private static final long FRAME_INTERVAL_MS = 125L;
    private static final String ZIP_NAME = "hv_backend_frames.zip";

    private final ProbeFrameRequest request;
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, byte[]> frames = new LinkedHashMap<>();
    private Function2<? super File, ? super HVFrameRecorderData, Unit> onFramesSaved;
    private HVFrameRecorderData recorderData;
    private boolean recording;
    private long recordingStart;
    private long minDurationMs;
    private long lastFrameAt;

    public BackendVideoRecorder(ProbeFrameRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    /** Arms the recorder; the callback gets the zip (null without frames) and the frame record. */
    public void start(Function2<? super File, ? super HVFrameRecorderData, Unit> onFramesSaved) {
        this.onFramesSaved = onFramesSaved;
        synchronized (frames) {
            frames.clear();
        }
        recorderData = new HVFrameRecorderData(FRAME_INTERVAL_MS);
    }

    /** Starts keeping frames; a recording shorter than minDurationMs counts as not finished. */
    public void startRecording(long minDurationMs) {
        this.minDurationMs = minDurationMs;
        recordingStart = System.currentTimeMillis();
        lastFrameAt = 0L;
        recording = true;
    }

    /** Keeps a preview bitmap, turned upright by rotation, as a JPEG frame. */
    public void addBitmapFrame(Bitmap bitmap, Integer rotation) {
        if (bitmap == null || !acceptFrame()) {
            return;
        }
        Bitmap upright = bitmap;
        if (rotation != null && rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
        keep("frame_" + recorderData.getFrameCount() + ".jpg", out.toByteArray());
    }

    /** Keeps a packed RGB preview frame (3 bytes a pixel) as it is; rotation is noted in its name. */
    public void addFrame(byte[] rgbBytes, int rotation) {
        if (rgbBytes == null || !acceptFrame()) {
            return;
        }
        keep("frame_" + recorderData.getFrameCount() + "_r" + rotation + ".rgb", rgbBytes.clone());
    }

    private boolean acceptFrame() {
        if (!recording || recorderData == null || recorderData.getFrameCount() >= request.getNumberOfFrames()) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (lastFrameAt != 0L && now - lastFrameAt < FRAME_INTERVAL_MS) {
            return false;
        }
        lastFrameAt = now;
        return true;
    }

    private void keep(String name, byte[] data) {
        synchronized (frames) {
            frames.put(name, data);
        }
        recorderData.addFrame(System.currentTimeMillis());
    }

    /**
     * Stops keeping frames and zips them in the background; onStopped gets (finished, duration ms),
     * finished meaning frames were kept for at least the minimum length.
     */
    public void stop(Function2<? super Boolean, ? super Long, Unit> onStopped) {
        if (!recording && recorderData == null) {
            return;
        }
        recording = false;
        final long duration = recordingStart == 0L ? 0L : System.currentTimeMillis() - recordingStart;
        final HVFrameRecorderData data = recorderData != null ? recorderData : new HVFrameRecorderData(FRAME_INTERVAL_MS);
        final boolean finished = data.getFrameCount() > 0 && duration >= minDurationMs;
        final Map<String, byte[]> toZip;
        synchronized (frames) {
            toZip = new LinkedHashMap<>(frames);
            frames.clear();
        }
        executor.execute(() -> {
            File zip = toZip.isEmpty() ? null : zip(toZip);
            mainHandler.post(() -> {
                if (onFramesSaved != null) {
                    onFramesSaved.invoke(zip, data);
                }
                onStopped.invoke(finished, duration);
            });
        });
    }

    /** Drops the kept frames; no callback runs. */
    public void cancel() {
        recording = false;
        synchronized (frames) {
            frames.clear();
        }
        recorderData = null;
        onFramesSaved = null;
    }

    private File zip(Map<String, byte[]> toZip) {
        File dir = request.getFilesDir() != null ? request.getFilesDir() : context.getFilesDir();
        File zip = new File(dir, ZIP_NAME);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (Map.Entry<String, byte[]> frame : toZip.entrySet()) {
                out.putNextEntry(new ZipEntry(frame.getKey()));
                out.write(frame.getValue());
                out.closeEntry();
            }
            return zip;
        } catch (IOException e) {
            HVLogUtils.e(TAG, "zipping the frames failed: " + e.getMessage(), e);
            return null;
        }
    }
}
