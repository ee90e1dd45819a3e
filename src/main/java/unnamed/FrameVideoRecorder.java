/*
 * A timer thread runs newFrameTask, which posts grabFrame to the main thread. grabFrame sets up
 * the encoder on the first frame it can draw, draws a scaled copy of the window and posts encode
 * to a dedicated encoder thread. encode converts the frame to YUV, queues it and drains the
 * finished output into an MP4 muxer. stop posts the end-of-stream step behind any frames still
 * queued on that thread, and releaseCodec then resets all per-recording state so the next
 * recording starts fresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Records the capture screen as a video: every tick of its timer (8 a second) the window's content
 * is drawn into a bitmap, turned into YUV 4:2:0 (semi-planar, colour format 21, or planar, 19) and
 * encoded as H.264 into videoFile. One shared instance is used (instance); the screen configures it
 * once (window, videoFile, timer...) and stop() finishes the file and hands it over.
 */
public final class FrameVideoRecorder {
    private static final String TAG = "FrameVideoRecorder";
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Frame n is stamped n × 1,000,000 / 8 µs, so frame 3 gets 375,000 µs whatever pace the frames
     * were actually drawn at.
     */
    private static final int FRAME_RATE = 8;
    /**
     * Longest side of the encoded video in pixels; prepare scales larger windows down to it.
     */
    private static final int MAX_SIDE = 480;
    /**
     * Wait for each codec dequeue call, 10 ms.
     */
    private static final long TIMEOUT_US = 10_000L;

    public static FrameVideoRecorder instance;

    /**
     * Checked on every grabFrame; stop clears it, so grabs already posted to the main thread then
     * do nothing.
     */
    public boolean started;
    public Window window;
    public String windowTag;
    public File videoFile;
    public boolean autoColorFormatEnabled;
    public Timer timer;

    private Function0<Unit> onRecordingStarted;
    private Function1<Integer, Unit> onColorFormat;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread encoderThread;
    private Handler encoderHandler;
    private MediaCodec codec;
    private MediaMuxer muxer;
    private int track = -1;
    private boolean muxerStarted;
    private int width;
    private int height;
    private int colorFormat;
    /**
     * Count of frames handed to the encoder; it sets each frame's timestamp and the end-of-stream
     * timestamp, and 0 marks the first frame.
     */
    private long frameIndex;
    /**
     * Set when encoding a frame throws, after which grabFrame skips frames and stop reports null;
     * a failed setup sets it too, but releaseCodec clears it again, so the next frame retries
     * setup.
     */
    private boolean failed;

    /** The screen's callbacks: recording started (first frame), and the colour format chosen. */
    public void setCallbacks(Function0<Unit> onRecordingStarted, Function1<Integer, Unit> onColorFormat, Context context) {
        this.onRecordingStarted = onRecordingStarted;
        this.onColorFormat = onColorFormat;
    }

    /** The timer's task: grabs one frame of the window per run. */
    public TimerTask newFrameTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the timer's own thread, while drawing a view belongs on the
                // main thread, so the grab is posted there.
                mainHandler.post(FrameVideoRecorder.this::grabFrame);
            }
        };
    }

    /** Draws the window's content (on the main thread) and queues it for encoding. */
    private void grabFrame() {
        if (!started || window == null || failed) {
            return;
        }
        View root = window.getDecorView().getRootView();
        // Skipped until the window has been laid out and has a size.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        // The encoder is set up on the first frame that can be drawn, using that window size;
        // later frames keep that width and height.
        if (codec == null && !prepare(root.getWidth(), root.getHeight())) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // Scales the window's current size onto the fixed frame size, so a window that later
        // changes size is stretched to fit, not cropped.
        canvas.scale((float) width / root.getWidth(), (float) height / root.getHeight());
        root.draw(canvas);
        // The index is taken on the main thread before posting, so frames keep their order and
        // timestamps even when encoding lags.
        final long index = frameIndex++;
        if (index == 0 && onRecordingStarted != null) {
            onRecordingStarted.invoke();
        }
        encoderHandler.post(() -> encode(frame, index));
    }

    private boolean prepare(int viewWidth, int viewHeight) {
        // For a 1080 × 2340 window, scale is 480 / 2340 ≈ 0.205, giving round(221.5) = 222 wide
        // and 480 high; & ~1 keeps each side even, as 4:2:0 chroma covers 2 × 2 blocks, and max
        // keeps each side at 2 or more.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(viewWidth, viewHeight));
        width = Math.max(2, Math.round(viewWidth * scale) & ~1);
        height = Math.max(2, Math.round(viewHeight * scale) & ~1);
        try {
            codec = MediaCodec.createEncoderByType(MIME);
            colorFormat = pickColorFormat(codec.getCodecInfo());
            MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            // Bit rate is width × height × 2 bits per second, for example 222 × 480 × 2 = 213,120.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 2);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            // The muxer is created here but only started in drain, once the codec reports its
            // output format.
            muxer = new MediaMuxer(videoFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            encoderThread = new HandlerThread(TAG);
            encoderThread.start();
            encoderHandler = new Handler(encoderThread.getLooper());
            if (onColorFormat != null) {
                onColorFormat.invoke(colorFormat);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "encoder setup failed", e);
            failed = true;
            releaseCodec();
            return false;
        }
    }

    /**
     * Semi-planar (21) unless auto colour format is on and the encoder offers only planar (19).
     */
    private int pickColorFormat(MediaCodecInfo info) {
        int semiPlanar = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        int planar = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        if (!autoColorFormatEnabled) {
            return semiPlanar;
        }
        boolean hasSemiPlanar = false;
        boolean hasPlanar = false;
        for (int format : info.getCapabilitiesForType(MIME).colorFormats) {
            hasSemiPlanar |= format == semiPlanar;
            hasPlanar |= format == planar;
        }
        // Planar only when the encoder lists planar but not semi-planar; any other list, including
        // one with neither, gives semi-planar.
        return !hasSemiPlanar && hasPlanar ? planar : semiPlanar;
    }

    private void encode(Bitmap frame, long index) {
        if (codec == null) {
            return;
        }
        try {
            // If no input buffer frees up within 10 ms, the frame is dropped, but its index is
            // already used, which leaves a gap in the timestamps.
            int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
            if (inputIndex >= 0) {
                ByteBuffer input = codec.getInputBuffer(inputIndex);
                byte[] yuv = toYuv(frame);
                input.clear();
                input.put(yuv);
                codec.queueInputBuffer(inputIndex, 0, yuv.length, index * 1_000_000L / FRAME_RATE, 0);
            }
            // Pulls whatever output is ready now, without waiting for the rest.
            drain(false);
        } catch (RuntimeException e) {
            Log.e(TAG, "encoding a frame failed", e);
            failed = true;
        } finally {
            // The bitmap belongs to this task, so it is recycled whether or not it was encoded.
            frame.recycle();
        }
    }

    private byte[] toYuv(Bitmap frame) {
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        // Y plane of width × height bytes plus a quarter of that each for U and V: 222 × 480 gives
        // 106,560 + 26,640 + 26,640 = 159,840 bytes.
        byte[] yuv = new byte[width * height * 3 / 2];
        int frameSize = width * height;
        int uIndex = frameSize;
        int vIndex = frameSize + frameSize / 4;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                // Integer BT.601 limited-range coefficients: white (255, 255, 255) gives Y = ((220
                // × 255 + 128) >> 8) + 16 = 235, and U = V = 128.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                // Chroma comes from the top-left pixel of each 2 × 2 block, one U and one V per
                // four pixels.
                if (j % 2 == 0 && i % 2 == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    byte ub = (byte) Math.max(0, Math.min(255, u));
                    byte vb = (byte) Math.max(0, Math.min(255, v));
                    // Semi-planar interleaves U,V pairs after the Y plane; planar writes all U
                    // from frameSize and all V from frameSize + frameSize / 4.
                    if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                        yuv[uIndex++] = ub;
                        yuv[uIndex++] = vb;
                    } else {
                        yuv[uIndex++] = ub;
                        yuv[vIndex++] = vb;
                    }
                }
            }
        }
        return yuv;
    }

    private void drain(boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            // Without end of stream, an empty poll ends the drain; at end of stream it keeps
            // polling until the end flag arrives.
            if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer cannot start until the codec's output format is known, and that format
                // arrives before the first encoded frame.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (outIndex >= 0) {
                ByteBuffer output = codec.getOutputBuffer(outIndex);
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // Config buffers are left out because their data already travels in the format
                // passed to addTrack; output that arrives before the muxer starts is dropped.
                if (!config && info.size > 0 && muxerStarted) {
                    // Narrows the buffer to this sample's valid bytes.
                    output.position(info.offset);
                    output.limit(info.offset + info.size);
                    muxer.writeSampleData(track, output, info);
                }
                // Every buffer is given back, written or not, so the codec can reuse it.
                codec.releaseOutputBuffer(outIndex, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Stops grabbing, finishes the file and hands it to onSaved on the main thread: the video file,
     * or null when nothing could be recorded. The recorder can then be configured again.
     */
    public void stop(Function1<File, Unit> onSaved) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        started = false;
        // Captured now, so finish reports the file that was recording even if videoFile is set
        // again before finish runs.
        final File file = videoFile;
        Runnable finish = () -> {
            boolean ok = false;
            try {
                // Skipped when setup never happened or a frame failed; ok then stays false and
                // null is reported.
                if (codec != null && !failed) {
                    int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inputIndex >= 0) {
                        // An empty buffer flagged as end of stream, stamped just after the last
                        // frame.
                        codec.queueInputBuffer(inputIndex, 0, 0, frameIndex * 1_000_000L / FRAME_RATE,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                    drain(true);
                    // The file counts as saved only if the muxer started, that is, only if the
                    // encoder produced its output format.
                    ok = muxerStarted;
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "finishing the video failed", e);
            } finally {
                releaseCodec();
            }
            final File result = ok ? file : null;
            mainHandler.post(() -> onSaved.invoke(result));
        };
        // Posting queues finish behind any encode tasks already on the encoder thread, so those
        // frames reach the file first; with no encoder thread nothing was set up, and finish runs
        // at once on the caller's thread.
        if (encoderHandler != null) {
            encoderHandler.post(finish);
        } else {
            finish.run();
        }
    }

    private void releaseCodec() {
        try {
            if (codec != null) {
                codec.stop();
                codec.release();
            }
        } catch (RuntimeException ignored) {
            // The codec was never started or is already released.
        }
        try {
            if (muxer != null) {
                // Only a started muxer is stopped; the others are just released.
                if (muxerStarted) {
                    muxer.stop();
                }
                muxer.release();
            }
        } catch (RuntimeException ignored) {
            // Nothing was written.
        }
        // Resets every per-recording field, so the next grabFrame sets up a new encoder and muxer
        // from scratch.
        codec = null;
        muxer = null;
        muxerStarted = false;
        track = -1;
        frameIndex = 0;
        failed = false;
        if (encoderThread != null) {
            // quitSafely lets messages that are already due finish first; when called from finish,
            // the thread ends after finish returns.
            encoderThread.quitSafely();
            encoderThread = null;
            encoderHandler = null;
        }
    }
}
