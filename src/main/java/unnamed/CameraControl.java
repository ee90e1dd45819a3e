/*
 * The contract for driving a camera session: zoom, exposure, focus and metering, flash, preview
 * and capture surfaces, submitting capture requests, and restarting or stopping. Asynchronous
 * operations return ListenableFutures that callers can wait on or chain.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public interface CameraControl {
	PixelSizeDefault DEFAULT = new PixelSizeDefault();

	void cancelFocus();

	void applyConfig(CaptureConfigBuilder config);

	ListenableFuture setZoomRatio(float f);

	void restart();

	void stopSession();

	ListenableFuture setExposureCompensation(int i);

	void resetFocus();

	void setPreviewSurface(KeyValueStore surface);

	ListenableFuture submitCaptureRequests(ArrayList requests, int captureMode, int flashMode);

	void setFlashMode(int mode);

	void setPreviewConfig(ValueCache config);

	ListenableFuture startFocusAndMetering(MeteringAction action);

	KeyValueStore getCaptureSurface();

	CameraControl snapshot();
}
