package unnamed;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

/**
 * The camera source's frame thread: it takes the latest preview frame, hands it to the detector
 * (which passes what it finds to its processor), and gives the buffer back to the camera. A frame that arrives
 * while one is still waiting replaces it (the waiting buffer goes straight back), so detection
 * never lags behind the preview. [setActive] false ends the thread.
 */
public final class FrameProcessingRunnable implements Runnable {
    private final CameraSource source;
    private final Detector<?> detector;
    private final long startMillis = SystemClock.elapsedRealtime();
    private int frameId;
    private final Object frameLock = new Object();
    private boolean active = true;
    private byte[] pendingFrame;

    public FrameProcessingRunnable(CameraSource source, Detector<?> detector) {
        this.source = source;
        this.detector = detector;
    }

    public void setActive(boolean active) {
        synchronized (frameLock) {
            this.active = active;
            frameLock.notifyAll();
        }
    }

    /** Called by the camera with each preview frame. */
    public void setNextFrame(byte[] frame, Camera camera) {
        synchronized (frameLock) {
            if (pendingFrame != null) {
                camera.addCallbackBuffer(pendingFrame);
            }
            pendingFrame = frame;
            frameLock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            byte[] frame;
            synchronized (frameLock) {
                while (active && pendingFrame == null) {
                    try {
                        frameLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!active) {
                    return;
                }
                frame = pendingFrame;
                pendingFrame = null;
            }
            try {
                PreviewSize size = source.previewSize;
                ByteBuffer data = source.frameBuffers.get(frame);
                if (data == null) {
                    data = ByteBuffer.wrap(frame);
                }
                detector.receiveFrame(new Frame.Builder()
                        .setImageData(data, size.width, size.height, ImageFormat.NV21)
                        .setId(frameId++)
                        .setTimestampMillis(SystemClock.elapsedRealtime() - startMillis)
                        .setRotation(source.rotation)
                        .build());
            } catch (Throwable t) {
                Log.e("OpenCameraSource", "Exception thrown from receiver.", t);
            } finally {
                // The camera is released only after this thread has ended, so it is still open here.
                Camera camera = source.camera;
                if (camera != null) {
                    camera.addCallbackBuffer(frame);
                }
            }
        }
    }
}
