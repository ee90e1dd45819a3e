/*
 * Session state callback for a Camera2Controller. Once the capture session is configured, it fills
 * the controller's request builder with focus, control, stabilization and crop settings, builds
 * the preview request and starts it repeating. A failed configuration is only logged. The
 * controller is read from the owning holder when the callback fires, so the holder must contain a
 * Camera2Controller by then or the cast throws outside the try block.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraControllerHolder owner;

    public CameraSessionCallback(CameraControllerHolder cameraControllerHolder) {
        this.owner = cameraControllerHolder;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        // A failed configuration is only logged, at priority 4 (debug level in FileLogger), and is
        // not retried.
        FileLogger.log(4, "camera", "config failed", null);
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        Object obj = this.owner.controller;
        Camera2Controller camera2Controller = (Camera2Controller) obj;
        // A session that arrives after the device was released, or while the controller is not
        // open, is ignored and never stored.
        if (camera2Controller.cameraDevice == null || !camera2Controller.opened) {
            return;
        }
        try {
            // The session is stored before the request is built, so the setRepeatingRequest call
            // below goes through the controller's own field.
            camera2Controller.captureSession = cameraCaptureSession;
            camera2Controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
            camera2Controller.requestBuilder.set(CaptureRequest.CONTROL_MODE, 1);
            float priority = CameraFeatures.priority;
            FileLogger.logDebug("jj1", "isFacePriority() called");
            int mode = camera2Controller.stabilizationMode;
            CaptureRequest.Builder builder = camera2Controller.requestBuilder;
            // Stabilization mode 1 sets the optical stabilization key to 1 and the video key to 0;
            // every other mode swaps the two values.
            if (mode == 1) {
                builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, 1);
                camera2Controller.requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0);
            } else {
                builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, 0);
                camera2Controller.requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 1);
            }
            if (CameraFeatures.cropRegionSupported) {
                // The crop follows the controller's current zoom and is set only when
                // CameraFeatures reports crop regions as supported.
                camera2Controller.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, camera2Controller.cropRegionFor(camera2Controller.zoom));
            }
            camera2Controller.applyRequestOptions(camera2Controller.requestBuilder);
            camera2Controller.previewRequest = camera2Controller.requestBuilder.build();
            // Failures of the repeating request and of the earlier builder steps are caught
            // separately, but both only log the message and leave the preview not started.
            try {
                camera2Controller.captureSession.setRepeatingRequest(camera2Controller.previewRequest, camera2Controller.captureCallback, camera2Controller.handler);
            } catch (Exception e) {
                int level = Camera2Controller.LOG_LEVEL;
                FileLogger.logDebug("ij1", e.getMessage());
            }
        } catch (Exception e2) {
            int level = Camera2Controller.LOG_LEVEL;
            FileLogger.logDebug("ij1", e2.getMessage());
        }
    }
}
