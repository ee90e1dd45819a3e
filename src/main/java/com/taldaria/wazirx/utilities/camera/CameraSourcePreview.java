/*
 * Hosts a camera SurfaceView and a MaskView that both fill this view group, and starts the camera
 * preview only once a start has been requested and the surface is available. startIfReady checks
 * both flags. Under the source's cameraLock it creates the camera, points it at the surface
 * holder, starts the frame-processing thread, and then sizes the optional graphic overlay to the
 * current orientation. stop undoes these steps under the same lock. onLayout calls startIfReady on
 * every layout pass, so a start request that is waiting takes effect at the next layout.
 */
package com.taldaria.wazirx.utilities.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.taldaria.wazirx.R;

import java.io.IOException;

import kotlin.Lazy;

import unnamed.CameraSource;
import unnamed.CameraSurfaceCallback;
import unnamed.CommonUtils2;
import unnamed.MaskView;
import unnamed.PreviewSize;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

public class CameraSourcePreview extends ViewGroup {
    public final Context context;
    public final SurfaceView surfaceView;
    public final MaskView maskView;
    /**
     * First gate of startIfReady. It is cleared only after a start that did not throw, so later
     * layouts skip the camera and overlay setup.
     */
    public boolean startRequested;
    /**
     * Second gate of startIfReady. Both flags start false, and the camera starts only when both
     * are true.
     */
    public boolean surfaceAvailable;
    /**
     * Must be set before startIfReady runs with both flags true, because it is dereferenced there
     * without a null check. stop does nothing when it is null.
     */
    public CameraSource cameraSource;

    /**
     * Optional overlay. When it is null, startIfReady skips the preview-size and clear step.
     */
    public GraphicOverlay graphicOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceAvailable = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new CameraSurfaceCallback(this));
        addView(surfaceView);

        MaskView mask = new MaskView(context);
        Context maskContext = mask.getContext();
        int borderColor;
        // With no context the border color falls back to 0, which is fully transparent as an ARGB
        // int.
        if (maskContext == null) {
            borderColor = 0;
        } else {
            Resources.Theme theme = maskContext.getTheme();
            Lazy instanceLazy = AppSessionManager.instanceLazy;
            // Resolves the sell attribute against the app's current theme resource, with 0 as the
            // fallback.
            borderColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId,
                    new int[]{R.attr.sell}, 0, 0);
        }
        mask.borderStrokeColor = borderColor;
        // Sizes are given in dp and converted with the display density
        mask.maskSize = (int) (mask.getContext().getResources().getDisplayMetrics().densityDpi / 160f * 300);
        // Same scaling as the mask size: 4 dp, for example 12 px at 480 dpi.
        mask.borderStrokeWidth = (int) (mask.getContext().getResources().getDisplayMetrics().densityDpi / 160f * 4);
        // Turns drawing on so the mask's own onDraw is called.
        mask.setWillNotDraw(false);
        // The mask is registered as the callback of its own holder.
        mask.getHolder().addCallback(mask);
        mask.setDrawingCacheEnabled(true);
        maskView = mask;
        // onLayout gives both children the full bounds of this view, so the mask covers the whole
        // preview.
        addView(maskView);
    }

    /**
     * Returns at once unless both flags are true. A camera is created only when the source has
     * none, so a repeated call leaves a running camera alone.
     */
    public final void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            CameraSource source = cameraSource;
            SurfaceHolder holder = surfaceView.getHolder();
            Object lock = source.cameraLock;
            // stop takes the same cameraLock, so a start and a stop cannot interleave on the
            // camera fields.
            synchronized (lock) {
                if (source.camera == null) {
                    source.camera = source.createCamera();
                    source.camera.setPreviewDisplay(holder);
                    source.camera.startPreview();
                    source.processingThread = new Thread(source.frameProcessor);
                    // The processor is marked active before its thread starts, so the thread
                    // begins with it already active.
                    source.frameProcessor.setActive(true);
                    source.processingThread.start();
                }
            }
            if (graphicOverlay != null) {
                PreviewSize previewSize = cameraSource.previewSize;
                // Worked example for a 1280x720 preview: min is 720 and max is 1280. Portrait
                // passes (720, 1280). Landscape and any other orientation pass (1280, 720).
                int minSize = Math.min(previewSize.width, previewSize.height);
                int maxSize = Math.max(previewSize.width, previewSize.height);
                int orientation = context.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    graphicOverlay.setPreviewSize(maxSize, minSize);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    graphicOverlay.setPreviewSize(minSize, maxSize);
                } else {
                    Log.d("CameraSourcePreview", "isPortraitMode returning false by default");
                    graphicOverlay.setPreviewSize(maxSize, minSize);
                }
                // Drops graphics left over from an earlier session.
                graphicOverlay.clear();
            }
            // If setPreviewDisplay throws IOException, control never reaches this line, so the
            // request stays pending for the next layout.
            startRequested = false;
        }
    }

    /**
     * Tears down in the reverse order of startIfReady: the processor is deactivated, its thread is
     * joined, the buffers are dropped, then the preview is stopped and the camera released.
     */
    public final void stop() {
        CameraSource source = cameraSource;
        if (source != null) {
            Object lock = source.cameraLock;
            synchronized (lock) {
                source.frameProcessor.setActive(false);
                Thread thread = source.processingThread;
                if (thread != null) {
                    try {
                        // Blocks the caller until the processing thread ends. The thread is
                        // deactivated first, just above.
                        thread.join();
                    } catch (InterruptedException e) {
                        // An interrupted join is only logged. The thread reference is still
                        // cleared and teardown continues.
                        Log.d("OpenCameraSource", "Frame processing thread interrupted on release.");
                    }
                    source.processingThread = null;
                }
                source.frameBuffers.clear();
                Camera camera = source.camera;
                if (camera != null) {
                    camera.stopPreview();
                    // The buffered preview callback is detached before release.
                    source.camera.setPreviewCallbackWithBuffer(null);
                    try {
                        source.camera.setPreviewTexture(null);
                    } catch (Exception e) {
                        // A failure to clear the preview texture is logged, and the camera is
                        // still released and nulled.
                        Log.e("OpenCameraSource", "Failed to clear camera preview: " + e);
                    }
                    source.camera.release();
                    source.camera = null;
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, width, height);
        }

        try {
            startIfReady();
        } catch (SecurityException e) {
            Log.e("CameraSourcePreview", "Do not have permission to start the camera", e);
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    /**
     * Passes the int straight to the mask's setBorderStrokeColor without resolving it.
     */
    public void setMaskBorderColor(int resId) {
        maskView.setBorderStrokeColor(resId);
    }
}
