/*
 * Tracks whether the camera preview's surface exists by setting the preview's surfaceAvailable
 * flag from the SurfaceHolder callbacks, and asks the preview to start as soon as the surface is
 * created.
 */
package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;

import com.taldaria.wazirx.utilities.camera.CameraSourcePreview;

import java.io.IOException;

/** The preview surface's life: once it exists the camera may start; once it is gone it may not. */
public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    private final CameraSourcePreview preview;

    public CameraSurfaceCallback(CameraSourcePreview preview) {
        this.preview = preview;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        preview.surfaceAvailable = true;
        try {
            // Permission and I/O failures of the start are only logged, so a failed start leaves
            // the surface flag set.
            preview.startIfReady();
        } catch (SecurityException e) {
            Log.e("CameraSourcePreview", "Do not have permission to start the camera", e);
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; this callback does not stop the camera.
        preview.surfaceAvailable = false;
    }
}
