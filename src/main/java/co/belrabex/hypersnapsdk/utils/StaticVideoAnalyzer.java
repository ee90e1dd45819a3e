package co.belrabex.hypersnapsdk.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

/**
 * Tells whether a recorded capture video is static, i.e. a still picture held to the camera: it
 * samples frames across the video and calls it static when no sampled frame differs from the
 * first by more than a small mean luminance change. Runs on its own thread; the callback comes on
 * the main thread. A video that can't be read counts as not static.
 */
public class StaticVideoAnalyzer {
    private static final String TAG = "StaticVideoAnalyzer";
    private static final int SAMPLES = 5;
    private static final int GRID = 24;
    /** Mean luminance change (0-255) below which two frames count as the same picture. */
    private static final double STATIC_THRESHOLD = 2.0;

    public interface Callback {
        void onResult(boolean isStaticVideo);
    }

    public void analyze(String videoPath, MediaMetadataRetriever retriever, Callback callback) {
        new Thread(() -> {
            boolean isStatic = isStatic(videoPath, retriever);
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(isStatic));
        }, TAG).start();
    }

    private boolean isStatic(String videoPath, MediaMetadataRetriever retriever) {
        if (videoPath == null || retriever == null) {
            return false;
        }
        try {
            synchronized (retriever) {
                retriever.setDataSource(videoPath);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationUs = duration != null ? Long.parseLong(duration) * 1000L : 0L;
                if (durationUs <= 0) {
                    return false;
                }
                int[] first = null;
                for (int i = 0; i < SAMPLES; i++) {
                    Bitmap frame = retriever.getFrameAtTime(durationUs * i / SAMPLES, MediaMetadataRetriever.OPTION_CLOSEST);
                    if (frame == null) {
                        return false;
                    }
                    int[] signature = signature(frame);
                    if (first == null) {
                        first = signature;
                    } else if (meanDifference(first, signature) > STATIC_THRESHOLD) {
                        return false;
                    }
                }
                return true;
            }
        } catch (RuntimeException e) {
            HVLogUtils.e(TAG, "analyze: " + e.getMessage(), e);
            return false;
        }
    }

    private static int[] signature(Bitmap frame) {
        int[] values = new int[GRID * GRID];
        for (int gy = 0; gy < GRID; gy++) {
            for (int gx = 0; gx < GRID; gx++) {
                int c = frame.getPixel(gx * frame.getWidth() / GRID, gy * frame.getHeight() / GRID);
                values[gy * GRID + gx] = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
            }
        }
        return values;
    }

    private static double meanDifference(int[] a, int[] b) {
        long sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs(a[i] - b[i]);
        }
        return (double) sum / a.length;
    }
}
