package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The back camera that feeds the QR scanner. The scan screen sets the requested preview size, frame
 * rate, focus and flash modes and the frame processor; CameraSourcePreview opens the camera
 * (createCamera, under cameraLock), runs frameProcessor on processingThread and releases both.
 * Preview frames arrive in the NV21 buffers kept in frameBuffers and are handed to frameProcessor,
 * which gives each buffer back to the camera once the frame is processed.
 */
public final class CameraSource {

    /** Preview buffers kept in rotation: one being filled, one being processed, spares. */
    private static final int BUFFER_COUNT = 4;

    public Context context;
    public int requestedPreviewWidth = 1024;
    public int requestedPreviewHeight = 768;
    public float requestedFps = 30.0f;
    /** A Camera.Parameters focus mode, used when the camera supports it; null keeps the default. */
    public String focusMode;
    /** A Camera.Parameters flash mode, used when the camera supports it; null keeps the default. */
    public String flashMode;
    public FrameProcessingRunnable frameProcessor;

    /** Guards opening and releasing the camera (CameraSourcePreview holds it for both). */
    public final Object cameraLock = new Object();
    public Camera camera;
    public Thread processingThread;
    /** The preview size the camera delivers, known once the camera is open. */
    public PreviewSize previewSize;
    /** How far the frames are turned from the display, in quarter turns (0-3, as Frame.ROTATION_*). */
    public int rotation;
    /** Each preview buffer's array mapped to the ByteBuffer that wraps it. */
    public final Map<byte[], ByteBuffer> frameBuffers = new IdentityHashMap<>();

    /**
     * Opens the back camera and sets it up for preview: the supported size and frame rate closest to
     * the requested ones, NV21 frames turned to the display, the focus and flash modes when supported,
     * and the frame buffers that carry the frames to frameProcessor.
     */
    public Camera createCamera() throws IOException {
        int cameraId = backCameraId();
        if (cameraId == -1) {
            throw new IOException("Could not find requested camera.");
        }
        Camera opened = Camera.open(cameraId);
        Camera.Parameters parameters = opened.getParameters();

        Camera.Size size = closestPreviewSize(parameters.getSupportedPreviewSizes());
        if (size == null) {
            opened.release();
            throw new IOException("Could not find suitable preview size.");
        }
        previewSize = new PreviewSize(size.width, size.height);
        parameters.setPreviewSize(size.width, size.height);

        int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);

        int angle = rotationAngle(cameraId);
        rotation = angle / 90;
        opened.setDisplayOrientation(angle);
        parameters.setRotation(angle);

        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusMode != null && focusModes != null && focusModes.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashMode != null && flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        opened.setParameters(parameters);

        opened.setPreviewCallbackWithBuffer((data, frameCamera) -> frameProcessor.setNextFrame(data, frameCamera));
        for (int i = 0; i < BUFFER_COUNT; i++) {
            opened.addCallbackBuffer(createPreviewBuffer(previewSize));
        }
        return opened;
    }

    /** Switches the flash ("torch", "off", ...) when the open camera supports the mode. */
    public void setFlashMode(String mode) {
        synchronized (cameraLock) {
            if (camera != null && mode != null) {
                Camera.Parameters parameters = camera.getParameters();
                List<String> flashModes = parameters.getSupportedFlashModes();
                if (flashModes != null && flashModes.contains(mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                    flashMode = mode;
                }
            }
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    private Camera.Size closestPreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    /** The supported range whose bounds lie closest to the requested rate (ranges are in fps x 1000). */
    private int[] closestFpsRange(List<int[]> ranges) {
        int target = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                int diff = Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                        + Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                if (diff < bestDiff) {
                    best = range;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    /** The clockwise angle (0, 90, 180, 270) that turns the back camera's image to the display. */
    private int rotationAngle(int cameraId) {
        int degrees = 0;
        WindowManager windowManager = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return (info.orientation - degrees + 360) % 360;
    }

    /** One NV21 buffer for a frame of [size], remembered in frameBuffers. */
    private byte[] createPreviewBuffer(PreviewSize size) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        long sizeInBits = (long) size.height * size.width * bitsPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0d) + 1;
        byte[] bytes = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        frameBuffers.put(bytes, buffer);
        return bytes;
    }
}
