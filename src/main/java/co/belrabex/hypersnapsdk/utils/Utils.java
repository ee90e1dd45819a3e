package co.belrabex.hypersnapsdk.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Small helpers of the capture SDK: error texts and copying a picked file into the SDK's own file. */
public final class Utils {

    private Utils() {
    }

    /** Hears that a file was written. */
    public interface FileOperationCallback {
        void onSaved(File file);
    }

    /** The text of an error for the SDK's logs: its class and message, or its class alone. */
    public static String getErrorMessage(Throwable e) {
        if (e == null) {
            return "";
        }
        String message = e.getMessage();
        return message == null ? e.getClass().getName() : e.getClass().getName() + ": " + message;
    }

    /** Tells [callback] on the main thread that [file] is saved. */
    public static void notifySaved(FileOperationCallback callback, File file) {
        callback.onSaved(file);
    }

    /**
     * Copies the content at [uri] into [file] and then tells [callback] (on the main thread). A copy that fails
     * leaves the callback untold.
     */
    public static void copyToFile(ContentResolver resolver, Uri uri, FileOperationCallback callback, File file) {
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> notifySaved(callback, file));
    }

    /** Whole minutes from [date] until now. */
    public static long timeDifferenceInMinutes(java.util.Date date) {
        return (System.currentTimeMillis() - date.getTime()) / 60000L;
    }

    /** True while the activity is neither finishing nor destroyed, so a dialog can be shown on it. */
    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A loader may be dismissed only while its activity is active. */
    public static boolean canDismissLoader(Activity activity) {
        return isActivityActive(activity);
    }

    /** The video's length in ms (0 when it can't be read). */
    public static long getVideoDuration(String videoPath, Context context, MediaMetadataRetriever retriever) {
        if (videoPath == null || retriever == null) {
            return 0L;
        }
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : 0L;
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /**
     * Copies the first seconds of the video at inputPath into a new MP4 at outputPath, track by
     * track and without re-encoding (so the cut falls on the last sample before the limit).
     */
    public static void trimVideo(String inputPath, String outputPath, int seconds) throws java.io.IOException {
        android.media.MediaExtractor extractor = new android.media.MediaExtractor();
        android.media.MediaMuxer muxer = null;
        try {
            extractor.setDataSource(inputPath);
            muxer = new android.media.MediaMuxer(outputPath, android.media.MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            int bufferSize = 1 << 20;
            for (int i = 0; i < trackCount; i++) {
                android.media.MediaFormat format = extractor.getTrackFormat(i);
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(android.media.MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(android.media.MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                extractor.selectTrack(i);
            }
            muxer.start();
            java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(bufferSize);
            android.media.MediaCodec.BufferInfo info = new android.media.MediaCodec.BufferInfo();
            long limitUs = seconds * 1_000_000L;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0 || extractor.getSampleTime() > limitUs) {
                    break;
                }
                info.offset = 0;
                info.size = size;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & android.media.MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? android.media.MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
