/*
 * Receives camera events for the face capture screen and turns them into work on the owning
 * FaceCaptureFragment and its FacePresenter. Live frames arrive either as a CameraX ImageProxy
 * (onImageCaptured) or as NV21 and RGB byte buffers (onNewPreviewFrame). Each path stores the
 * latest frame on the fragment, feeds the backend recorder when one exists, and passes a
 * CameraProperties to presenter.processFrame. The final JPEG bytes come through onPictureReady,
 * which hands them to presenter.onFrameCaptured together with those stored frames, either at once
 * or through DelayedSaveTask when video is being recorded. All shared state lives on the fragment
 * and is read and written through its static accessors; camera failures are reported as HVError
 * code 5 through reportError.
 */
package co.belrabex.hypersnapsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.helpers.ImageComparisonHelper;
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.helpers.SPHelper;
import co.belrabex.hypersnapsdk.helpers.face.FaceConstants;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.utils.AppConstants;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.UIUtils;
import co.belrabex.hypersnapsdk.utils.Utils;
import co.belrabex.hypersnapsdk.utils.threading.MainUIThread;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import unnamed.CommonHelpers;
import unnamed.CurrencyFormatter;
import androidx.camera.core.ImageProxy;
import unnamed.StringUtils2;

class CaptureCallback extends HyperCameraManagerHost {

    /**
     * The fragment that owns every piece of capture state this callback reads or changes;
     * DelayedSaveTask also reaches the fragment through this field.
     */
    final FaceCaptureFragment fragment;

    public CaptureCallback(FaceCaptureFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean isShouldCaptureHighResolutionImage() {
        return false;
    }

    @Override
    public void onImageCaptured(@NonNull ImageProxy imageFrame) {

        // Frames are dropped while the fragment is paused, or while recording runs with default
        // zoom; either condition alone returns before any state is touched.
        if ((FaceCaptureFragment.isRecordingStarted(fragment) && fragment.faceConfig.isShouldUseDefaultZoom()) || FaceCaptureFragment.isPaused(fragment)) {
            return;
        }

        // The captured bitmap is set on every frame below, so it is null only until the first
        // frame is stored; dimensions and camera analytics are therefore logged for that first
        // frame.
        if (FaceCaptureFragment.getCapturedBitmap(fragment) == null) {
            HVLogUtils.d("TextureFragment", "a7c7e1a64aae2ad159ce02b4c121f6c46a749ec4107d74c009b3f803c5e10168" + imageFrame.getHeight() + "2d711642b726b04401627ca9fbac32f5c8530fb1903cc4db02258717921a4881" + imageFrame.getWidth());
            logCameraAnalytics(imageFrame.getHeight(), imageFrame.getWidth(), imageFrame.getImageInfo().getRotationDegrees());
        }

        // The bitmap and its rotation are stored before the presenter runs, so a later
        // onPictureReady or DelayedSaveTask can pass the most recent frame and its rotation to
        // onFrameCaptured.
        FaceCaptureFragment.setCapturedBitmap(fragment, imageFrame.toBitmap());

        FaceCaptureFragment.setPendingInteger(fragment, imageFrame.getImageInfo().getRotationDegrees());

        int height = imageFrame.getHeight();
        int width = imageFrame.getWidth();
        int screenWidth = UIUtils.getScreenWidth();
        int centreImageDiameter = fragment.faceCircleView.getDiameter();
        int verticalSpaceBelowCircle = UIUtils.dpToPx(fragment.requireActivity(), 80.0F);
        // Height the presenter should consider: face circle diameter plus 80 dp below it, e.g. a
        // 600 px circle and 80 dp at density 2.0 (160 px) give 760 px.
        int requiredHeight = centreImageDiameter + verticalSpaceBelowCircle;

        // ImageProxy variant: byte size 0, both orientations -1 and no byte buffers, with the
        // proxy itself carried instead; the front-camera flag is the inverse of the back-camera
        // setting.
        CameraProperties cameraProperties = new CameraProperties(height, width, screenWidth, requiredHeight, 0L, -1, -1, null, null, imageFrame, !fragment.faceConfig.getShouldUseBackCamera(), false);

        BackendVideoRecorder backendRecorder = FaceCaptureFragment.getBackendRecorder(fragment);
        if (backendRecorder != null) {
            // The first frame seen with a recorder present sets captureFinished and starts
            // recording with 800L; later frames skip this and only append, so recording is started
            // at most once per flag reset.
            if (!FaceCaptureFragment.isCaptureFinished(fragment)) {
                FaceCaptureFragment.setCaptureFinished(fragment, true);
                FaceCaptureFragment.getBackendRecorder(fragment).startRecording(800L);
            }
            FaceCaptureFragment.getBackendRecorder(fragment).addBitmapFrame(FaceCaptureFragment.getCapturedBitmap(fragment), FaceCaptureFragment.getPendingInteger(fragment));
        } else {
            // Without a recorder the fragment is asked to stop its backend on every frame that
            // reaches this point.
            FaceCaptureFragment.requestBackendStop(fragment);
        }

        // The presenter is read into a local once, so a null assigned between the check and the
        // call cannot cause a NullPointerException here.
        final FacePresenter p = fragment.presenter;
        if (p != null) {
            p.processFrame(cameraProperties);
        }
    }

    private void applyBackCameraVisibility() {
        if (fragment.previewView != null) {
            // The preview view is shown for the back camera and removed from layout (GONE) for the
            // front camera.
            int vis = FaceCaptureFragment.getFaceConfig(fragment).getShouldUseBackCamera() ? View.VISIBLE : View.GONE;

            fragment.previewView.setVisibility(vis);

            FaceCaptureFragment.getFaceConfig(fragment).isShouldUseZoom();
        }
    }

    @Override
    public void setMaxZoom(int mCamera2AspectRatio) {
        HVLogUtils.d("TextureFragment", "6dcc840548d3522fa0040937b74f5e50a4b7ed4333a85b683694d5c7f9676e4d" + mCamera2AspectRatio + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        // Without a camera controller no zoom can be applied, so the call is logged and abandoned.
        if (FaceCaptureFragment.getCameraController(fragment) == null) {
            HVLogUtils.e("TextureFragment", "a1c53bf0ebe9fd70041de7230877988676114263e44b572459b98d3727a91db9");
            return;
        }

        boolean defaultZoomShouldBeApplied = FaceCaptureFragment.getFaceConfig(fragment).isShouldUseDefaultZoom();

        // With default zoom on, a fixed factor from AppConstants is set per camera facing;
        // otherwise zoom is disabled on the controller.
        if (defaultZoomShouldBeApplied) {
            boolean backCam = FaceCaptureFragment.getFaceConfig(fragment).getShouldUseBackCamera();
            if (backCam) {
                float zoomFactor = AppConstants.ZOOM_FACTOR_BACK_CAM;
                FaceCaptureFragment.getCameraController(fragment).setZoom(zoomFactor);
            } else {
                float zoomFactor = AppConstants.ZOOM_FACTOR_FRONT_CAM;
                FaceCaptureFragment.getCameraController(fragment).setZoom(zoomFactor);
            }
        } else {
            FaceCaptureFragment.getCameraController(fragment).enableZoom(false);
        }
    }

    @Override
    public File getPhotoDirectory() {
        HVLogUtils.d("TextureFragment", "f1c0ccf0effd169961bc32ce90dde3aa2415bb1199bb688bb5b9fd6b93bff26b");

        // Stays null if building the directory throws; onPictureReady and DelayedSaveTask then
        // skip the presenter call because they require a non-null directory.
        File root = null;
        try {
            // Photos go into an hv folder under the app's private files directory, created on
            // first use.
            root = new File(fragment.requireActivity().getFilesDir(), "hv");

            if (!root.exists()) {
                root.mkdirs();
            }
        } catch (Exception ex) {
            CommonHelpers.logErrorWithMessage(ex, new StringBuilder("aab4a45e4602ab068ae790fac94c660991c353001ae407e994048c96ddbe63717a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "TextureFragment", ex);
            if (CommonHelpers.getErrorMonitoringService2(ex) != null) {
                CommonHelpers.logError(ex);
            }
        }

        return root;
    }


    private void resetPreview() {
        // Calls toggleLoader with false, then makes the loading text visible and records the
        // loader as shown; onReady posts this to the main thread because it changes views.
        fragment.toggleLoader(false, null);
        FaceCaptureFragment.getLoadingText(fragment).setVisibility(View.VISIBLE);
        FaceCaptureFragment.setLoaderShown(fragment, true);
    }

    @NonNull
    @Override
    public String getPhotoFilename() {
        // Name built from the current time in milliseconds, e.g. FD_1700000000000.jpg; two calls
        // within the same millisecond return the same name.
        return "FD_" + System.currentTimeMillis() + ".jpg";
    }

    @NonNull
    @Override
    public String getVideoFilename() {
        // Same scheme as the photo name with an .mp4 extension.
        return "FD_" + System.currentTimeMillis() + ".mp4";
    }

    @Override
    public float getPreviewMegapixels() {
        return 0.3f;
    }

    @Override
    public float getPictureMegapixels() {
        return 1.3f;
    }

    @Override
    public void release() {
    }

    @Override
    public void setScreenFlashOn() {
    }

    @Override
    public void setScreenFlashOff() {
    }

    @Override
    public void onFlashOn() {
    }

    @Override
    public void onFlashOff() {
        // This handler turns the flash back on through the controller when the face config asks
        // for flash, and only logs when no controller exists.
        if (FaceCaptureFragment.getFaceConfig(fragment).isUseFlash()) {
            if (FaceCaptureFragment.getCameraController(fragment) != null) {
                FaceCaptureFragment.getCameraController(fragment).enableFlash();
            } else
                HVLogUtils.e("TextureFragment", "347369552fbf4d57fe3f0122c2e6311eb8538130b15c92dc0dac21482228f77e");
        }
    }


    @Override
    public void onFlashAuto() {
    }

    @Override
    public void onFlashNull() {
    }

    @Override
    public void onCamerasFound(int i) {
        // A count of zero is the only case handled: it becomes HVError code 5, is logged to
        // analytics when enabled, and is reported to the fragment.
        if (i == 0) {
            HVError error = new HVError(5, "No cameras found on device");
            // Analytics calls throughout this class run only when the user is enabled for
            // analytics and a tracker service exists.
            if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                SDKInternalConfig.getInstance().getAnalyticsTrackerService().logCameraError(error, (String) null);
            }
            FaceCaptureFragment.reportError(fragment, error);
        }
    }

    @Override
    public void onFilterMode(int width, @NonNull String height) {

    }

    @Override
    public void onFlashTorchOn() {
    }

    @Override
    public void onViewDimensionChange(int width, int height) {
        HVLogUtils.d("TextureFragment", CurrencyFormatter.concatFiveParts("87b1b294264e67cb5ca10d8b45b3e300bbacbadefaa9b86a252e720038992917", width, "47a1d4e468da76ff0df52b2e0a596609ea0a036456c81c737585ac93b5365b8f", height, "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff"));

        // Width and height are stored before the relayout calls, so later reads of the view size,
        // such as focusAt's, use the new dimensions.
        FaceCaptureFragment.setViewHeight(fragment, height);
        FaceCaptureFragment.setViewWidth(fragment, width);
        FaceCaptureFragment.relayoutCamera(fragment);
        FaceCaptureFragment.relayoutOverlayMargins(fragment);
        FaceCaptureFragment.relayoutOverlay(fragment);
        FaceCaptureFragment.relayoutFaceProgress(fragment);
    }

    @Override
    public void onVideoSaved(@NonNull File file) {

    }

    @Override
    public void onCameraFlip() {
        HVLogUtils.d("TextureFragment", "018d640f1e7cbc39cf47addea4dd2085d6176e7586ee581abda7e8a8b2f24838");
        // The wait dialog is dismissed and cleared only if it is showing and
        // Utils.canDismissLoader allows it for the current activity.
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) {
            if (Utils.canDismissLoader(fragment.getActivity())) {
                fragment.waitDialog.dismiss();
                fragment.waitDialog = null;
            }
        }

        // The front-camera flag is flipped from its previous value, and preview visibility is
        // updated later on the main thread because it changes a view.
        boolean usingFrontCameraPreviously = FaceCaptureFragment.isUsingFrontCamera(fragment);
        FaceCaptureFragment.setFrontCamera(fragment, !usingFrontCameraPreviously);

        MainUIThread.getInstance().post(this::applyBackCameraVisibility);
    }

    @Override
    public int getAspectRatio() {
        return 1;
    }

    @Override
    public void setVideoLength(long l) {

    }

    private void logCameraAnalytics(int height, int width, int imageOrientation) {
        HVLogUtils.d("TextureFragment", "0b47af4fc0b54a0b372bb7e0bd7453728aac0f675092a209325dd026c8be73d7");
        // Returns early unless analytics is enabled for this user and a tracker service is
        // available.
        if (!(SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null))
            return;

        // The camera source is reported as v2 when the CameraX face check is on, otherwise v1.
        String cameraSource = SDKInternalConfig.getInstance().shouldUseCameraXFaceCheck() ? "v2" : "v1";
        SDKInternalConfig.getInstance().getAnalyticsTrackerService().logCameraDetails(cameraSource, height, width, imageOrientation);
    }

    @Override
    public void onNewPreviewFrame(byte[] origNv21Bytes, int imageWidth, int imageHeight, int displayOrientation, int imageOrientation, byte[] rgbImageBytes) {
        if ((FaceCaptureFragment.isRecordingStarted(fragment) && FaceCaptureFragment.getFaceConfig(fragment).isShouldUseDefaultZoom()) || FaceCaptureFragment.isPaused(fragment)) {
            return;
        }

        // Captured bytes are only stored at the end of this method, so this check is true for the
        // first byte-buffer frame, which triggers the one-time size log and analytics.
        if (FaceCaptureFragment.getCapturedImageBytes(fragment) == null) {
            HVLogUtils.d("TextureFragment", "a7c7e1a64aae2ad159ce02b4c121f6c46a749ec4107d74c009b3f803c5e10168" + imageWidth + "2d711642b726b04401627ca9fbac32f5c8530fb1903cc4db02258717921a4881" + imageHeight);
            logCameraAnalytics(imageWidth, imageHeight, displayOrientation);
        }

        int centreImageDiameter = fragment.faceCircleView.getDiameter();
        int verticalSpaceBelowCircle = UIUtils.dpToPx(fragment.requireActivity(), 80.0F);
        int requiredHeight = centreImageDiameter + verticalSpaceBelowCircle;

        // Byte-buffer variant: the size is the RGB buffer length, real display and image
        // orientations are passed, both buffers are carried and the ImageProxy is null.
        CameraProperties cameraProperties = new CameraProperties(imageWidth, imageHeight, UIUtils.getScreenWidth(), requiredHeight, rgbImageBytes.length, displayOrientation, imageOrientation, origNv21Bytes, rgbImageBytes, null, !FaceCaptureFragment.getFaceConfig(fragment).getShouldUseBackCamera(), false);

        BackendVideoRecorder backendRecorder = FaceCaptureFragment.getBackendRecorder(fragment);
        if (backendRecorder != null) {
            if (!FaceCaptureFragment.isCaptureFinished(fragment)) {
                FaceCaptureFragment.setCaptureFinished(fragment, true);
                FaceCaptureFragment.getBackendRecorder(fragment).startRecording(800L);
            }

            // RGB frames are appended with a rotation of 0, unlike the ImageProxy path, which
            // passes the stored rotation.
            FaceCaptureFragment.getBackendRecorder(fragment).addFrame(rgbImageBytes, 0);
        } else {
            FaceCaptureFragment.requestBackendStop(fragment);
        }

        final FacePresenter p = fragment.presenter;

        if (p != null) {
            p.processFrame(cameraProperties);
        }
        // Bytes are stored after the presenter call, so while processFrame runs the fragment still
        // holds the previous frame's bytes.
        FaceCaptureFragment.setCapturedImageBytes(fragment, rgbImageBytes);
    }

    @Override
    public void onPictureSaved(@NonNull File file) {
        HVLogUtils.d("TextureFragment", "91000858854f673d5cc9b8739f3009d114d074abfa1656c944b8f5d90b4fb783" + file + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        // Elapsed time on the session timer is sent with the saved file path to analytics.
        long milliSeconds = FaceCaptureFragment.getSessionTimer(fragment).getTimeDifferenceLong();

        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logPictureSaved(FaceCaptureFragment.getFaceConfig(fragment), file.getAbsolutePath(), milliSeconds);
        }
    }

    @Override
    public void onLayoutChange() {
    }

    @Override
    public void onPictureFailed2() {
        HVLogUtils.d("TextureFragment", "07cf814b37319bccf00371f847ed02e60c4c964c184aec1c64e0e8f7f0d2abea");
        // A failed picture re-enables capture and records HVError code 2 as the last error before
        // logging the failure with the session time.
        fragment.isCaptureEnabled = true;
        FaceCaptureFragment.setLastError(fragment, new HVError(2, "failure logged in selfie onPictureFailed()"));
        long sessionTime = FaceCaptureFragment.getSessionTimer(fragment).getTimeDifferenceLong();
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logPictureFailed(FaceCaptureFragment.getLastError(fragment), FaceCaptureFragment.getFaceConfig(fragment), sessionTime);
        }
        // The face state falls back to FACE_NOT_DETECTED when face detection is on and to
        // FACE_DETECTED when it is off, and recording is marked as not started.
        FaceConstants.FaceDetectionState cameraErrorState = SDKInternalConfig.getInstance().isFaceDetectionOn() ? FaceConstants.FaceDetectionState.FACE_NOT_DETECTED : FaceConstants.FaceDetectionState.FACE_DETECTED;
        fragment.presenter.updateFaceDetectionState(cameraErrorState);
        FaceCaptureFragment.setRecordingStarted(fragment, false);
    }

    @Override
    public void onPictureTaken() {
        HVLogUtils.d("TextureFragment", "b01627b17bb71a89c094bc4f3a2053dfc9312543bd12c6da174a65dd22e1d35e");
        long sessionTime = FaceCaptureFragment.getSessionTimer(fragment).getTimeDifferenceLong();
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logPictureTaken(FaceCaptureFragment.getFaceConfig(fragment), sessionTime);
        }
    }

    @Override
    public void onCaptureOutput(@NotNull HyperCameraProbeOutput hyperCameraProbeOutput) {
        ImageComparisonHelper.get().setProbeOutput(hyperCameraProbeOutput);
    }

    @Override
    public void onPictureReady(byte[] bytes) {

        HVLogUtils.d("TextureFragment", "76a50d210c4aeb642aac70ba67fc33b681a2518df3e923a56e5722496b3eac7a" + bytes + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        // Picture-taken analytics are logged first, then the retake option is dismissed and the
        // presenter moves to the SAVE_UPLOAD state.
        onPictureTaken();
        fragment.dismissRetake();

        fragment.presenter.updateFaceDetectionState(FaceConstants.FaceDetectionState.SAVE_UPLOAD);

        // With video recording on, delivery is deferred to DelayedSaveTask on the main looper
        // after 100 ms; that task re-enables capture itself, so this method returns early.
        if (FaceCaptureFragment.getFaceConfig(fragment).isShouldRecordVideo()) {
            final Handler h = new Handler(Looper.getMainLooper());
            h.postDelayed(new DelayedSaveTask(this, h, bytes), 100);
            return;
        }

        File dir = getPhotoDirectory();

        final FacePresenter p = fragment.presenter;
        if (p != null && dir != null) {
            // The immediate path passes the dummy video path where DelayedSaveTask passes the
            // recorded video Uri.
            p.onFrameCaptured(
                    bytes,
                    FaceCaptureFragment.getCapturedImageBytes(fragment),
                    FaceCaptureFragment.getCapturedBitmap(fragment),
                    FaceCaptureFragment.getPendingInteger(fragment),
                    dir.getAbsolutePath(),
                    getPhotoFilename(),
                    FaceCaptureFragment.getDummyVideoPath(fragment),
                    FaceCaptureFragment.getFrameVideoUri(fragment),
                    FaceCaptureFragment.getFrameRecorderData(fragment)
            );
        }
        // Capture is re-enabled even when the presenter or photo directory is missing and nothing
        // was delivered.
        fragment.isCaptureEnabled = true;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Any camera error is logged, sent to the error monitor when present, and reported as
        // HVError code 5 "Camera unavailable", with the error message also sent to analytics.
        HVLogUtils.e("TextureFragment", "536243339dcec3158d6135aea237ebe65fcfeef5bff2f4fdd38dfbcf8a09b1f5" + Utils.getErrorMessage(e), e);
        if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
            SDKInternalConfig.getInstance().getErrorMonitoringService().logException(e);
        }
        HVError error = new HVError(5, "Camera unavailable");
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logCameraError(error, Utils.getErrorMessage(e));
        }
        FaceCaptureFragment.reportError(fragment, error);
    }

    @Override
    public void showCrossHair(float x, float y, boolean showAnimation) {
        if (fragment.previewView != null) {
            // The focus indicator is drawn on the main looper because it updates the preview view.
            new Handler(Looper.getMainLooper()).post(() -> {
                focusAt(x, y, showAnimation);
            });
        }
    }

    @Override
    public void onReady() {
        // The loader reset is posted only while the loader is not already visible.
        if (!FaceCaptureFragment.isLoaderVisible(fragment)) {
            MainUIThread.getInstance().post(this::resetPreview);
        }
        // Failures while applying camera settings are caught and logged, so the callback itself
        // does not throw.
        try {
            if (FaceCaptureFragment.getCameraController(fragment) != null)
                FaceCaptureFragment.getCameraController(fragment).applySettings();
            else
                HVLogUtils.e("TextureFragment", "6c5a90e82137219fe60685b79b6f76499c2be3b7e4afb0c7efc7375258c5a775");
        } catch (Exception ex) {
            CommonHelpers.logErrorWithMessage(ex, new StringBuilder("0816ff0ae953ac73b6c9bbae9c3b450eaeda31a046ad32cc68170b6bca2d51547a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "TextureFragment", ex);
            if (CommonHelpers.getErrorMonitoringService2(ex) != null) {
                CommonHelpers.logError(ex);
            }
        }
    }

    @Override
    public void onPictureSizeSet(int previewWidth, int previewHeight) {
        HVLogUtils.d("TextureFragment", CurrencyFormatter.concatFiveParts("1231d2fceec5c78b6f3aaec2f95f8f27410088d3046726689bfb637ce88e5e42", previewWidth, "47a1d4e468da76ff0df52b2e0a596609ea0a036456c81c737585ac93b5365b8f", previewHeight, "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff"));
        // The chosen size goes to the image comparison helper and is saved through SPHelper as the
        // last used resolution.
        ImageComparisonHelper.get().setPictureSize(previewWidth, previewHeight);
        SPHelper.setLastUsedResolution(previewWidth, previewHeight);
        // The waiting-for-frame flag is set on the first call, so the resolution analytics event
        // fires only once until that flag is cleared.
        if (!FaceCaptureFragment.isWaitingForFrame(fragment)) {
            FaceCaptureFragment.setWaitingForFrame(fragment, true);
            if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                SDKInternalConfig.getInstance().getAnalyticsTrackerService().logResolutionSet();
            }
        }
    }

    private void focusAt(float x, float y, boolean showAnimation) {
        // Non-positive coordinates focus on the centre of the view
        if (x <= 0 && y <= 0) {
            // Integer halves of the stored view size are used, e.g. 1081 by 1920 gives a centre of
            // 540, 960.
            fragment.previewView.showFocusIndicator(FaceCaptureFragment.getViewWidth(fragment) / 2, FaceCaptureFragment.getViewHeight(fragment) / 2, showAnimation);
        } else {
            // Coordinates are taken as fractions of the view, e.g. x 0.25 on a 1080 px wide view
            // places the indicator at 270 px.
            fragment.previewView.showFocusIndicator(x * FaceCaptureFragment.getViewWidth(fragment), y * FaceCaptureFragment.getViewHeight(fragment), showAnimation);
        }
    }
}
