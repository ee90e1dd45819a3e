// Stand-in for the capture SDK's legacy (Camera1) camera view (a device): shows the image co.belrabex.hypersnapsdk.HyperCameraX's image source gives and reports it as the picture.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

import co.belrabex.hypersnapsdk.HyperCameraX;

/**
 * No hardware camera is opened, unlike a real Camera1 view, which works from the device's camera.
 * start() only sets the shared open flag and reports one camera, a fixed 1280x960 picture size and
 * ready. capture() at once hands back a JPEG of the image source's bitmap, or of a plain gray one
 * when no source is set.
 */
public class LegacyCameraView extends FrameLayout {
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 960;

    /** The legacy camera's flash. */
    public static final class Flash {
        private boolean enabled = true;

        public void disable() {
            enabled = false;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** The opened camera's controls. */
    public static final class CameraHandle {
        private boolean detecting = true;

        public void release() {
            CameraFeatures.cameraOpen = false;
        }

        public void stopDetection() {
            detecting = false;
        }

        public void resumeDetection() {
            detecting = true;
        }

        public boolean isDetecting() {
            return detecting;
        }
    }

    public final Flash flash = new Flash();
    public CameraHandle camera;
    private final CameraViewListener listener;
    private boolean frontFacing;
    private Object sensorCallback;
    private boolean flashOn;

    private LegacyCameraView(Context context, CameraViewListener listener, boolean frontFacing) {
        super(context);
        this.listener = listener;
        this.frontFacing = frontFacing;
    }

    public static LegacyCameraView create(Context context, CameraViewListener listener, boolean frontFacing) {
        return new LegacyCameraView(context, listener, frontFacing);
    }

    public static void closeCamera() {
        CameraFeatures.cameraOpen = false;
    }

    private Bitmap image() {
        HyperCameraX.ImageSource source = HyperCameraX.getImageSource();
        if (source != null) {
            return source.image(WIDTH, HEIGHT);
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    public void setup() {
        camera = new CameraHandle();
        setBackground(new BitmapDrawable(getResources(), image()));
    }

    public void start() {
        if (camera == null) {
            setup();
        }
        CameraFeatures.cameraOpen = true;
        listener.onCamerasFound(1);
        listener.onPictureSizeSet(WIDTH, HEIGHT);
        listener.onReady();
    }

    /** Stops the preview and releases the camera, as a legacy camera view does; start() opens it again. */
    public void stop() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        CameraFeatures.cameraOpen = false;
    }

    public void destroy() {
        camera = null;
    }

    /** Takes a picture: the current image as JPEG bytes. */
    public void capture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image().compress(Bitmap.CompressFormat.JPEG, 95, out);
        listener.onPictureReady(out.toByteArray());
    }

    public void focusAt(float x, float y) {
        listener.showCrossHair(x, y, true);
    }

    public void turnOnFlash() {
        if (flash.isEnabled()) {
            flashOn = true;
            listener.onFlashOn();
        }
    }

    public void setSensorCallback(Object callback) {
        sensorCallback = callback;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }

    public void setFrontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }
}
