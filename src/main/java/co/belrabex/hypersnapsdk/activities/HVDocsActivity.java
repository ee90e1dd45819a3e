/*
 * Runs a document capture from start to result. start stores the completion handler in
 * CallbackRegistry and the config in a static field, which onCreate picks up. The capture button
 * takes a picture, and the camera's data is written to a file on a background thread. Back on the
 * main thread the file goes to the review screen or straight on to the OCR call, then to a single
 * delivery of the result. The capturing flag is shared along this path: it blocks new captures and
 * keeps the camera paused until a retake or the end of the screen.
 */
package co.belrabex.hypersnapsdk.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;

import co.belrabex.hypersnapsdk.CallbackRegistry;
import co.belrabex.hypersnapsdk.CameraCallback;
import co.belrabex.hypersnapsdk.CameraController;
import co.belrabex.hypersnapsdk.HyperCameraProbeOutput;
import co.belrabex.hypersnapsdk.HyperCameraX;
import co.belrabex.hypersnapsdk.HyperCameraXConfig;
import co.belrabex.hypersnapsdk.HyperSnapSDK;
import co.belrabex.hypersnapsdk.R;
import co.belrabex.hypersnapsdk.data.DataRepository;
import co.belrabex.hypersnapsdk.data.DataSource;
import co.belrabex.hypersnapsdk.listeners.DocCaptureCompletionHandler;
import co.belrabex.hypersnapsdk.model.BaseResponse;
import co.belrabex.hypersnapsdk.objects.HVBaseConfig;
import co.belrabex.hypersnapsdk.objects.HVDocConfig;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DocsClickListener;

/**
 * The document capture screen: a camera preview with a frame for the document, a capture button, the flash
 * and close buttons. The picture is saved, optionally shown on the review screen, then (when the config
 * names an OCR endpoint) sent to the OCR API; the caller's completion handler gets the image and the API's
 * result.
 */
public class HVDocsActivity extends BaseSdkActivity {
    private static final String TAG = "HVDocsActivity";
    private static final String RESULT_KEY = "docCaptureResult";
    private static final int REVIEW_REQUEST = 1002;

    /**
     * Carries the config from start to onCreate, since the Intent holds no extras; onDestroy
     * clears it only when this screen's own config is still the pending one.
     */
    private static HVDocConfig pendingConfig;

    private HVDocConfig docConfig;
    private View contentView;
    private ImageView captureButton;
    private ImageView flashButton;
    private ProgressBar progressBar;
    private HyperCameraX camera;
    private CameraController cameraController;
    private boolean cameraStarted;
    private boolean capturing;
    private boolean uploading;
    /**
     * Makes the handler hear at most one result, even when a camera error and an OCR result both
     * reach finishWithResult.
     */
    private boolean resultDelivered;
    private File imageFile;
    private String requestId;
    private Location location;

    /** Starts a document capture; the handler gets its result. */
    public static void start(Context context, HVDocConfig config, DocCaptureCompletionHandler handler) {
        HVLogUtils.d(TAG, "start() called with: config = [" + config + "]");
        // Without a handler no outcome could be reported, so the screen is not started at all.
        if (handler == null) {
            HVLogUtils.e(TAG, "start(): no completion handler");
            return;
        }
        if (config == null) {
            // Both checks answer the handler at once with codes 6 or 11, and no activity is
            // launched.
            handler.onResult(new HVError(6, "HVDocConfig should not be null"), null);
            return;
        }
        if (!HyperSnapSDK.getInstance().isInitialised()) {
            handler.onResult(new HVError(11, "The SDK is not initialised"), null);
            return;
        }
        CallbackRegistry.getInstance().setDocCaptureHandler(handler);
        pendingConfig = config;
        context.startActivity(new Intent(context, HVDocsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to a default config when none is pending, so docConfig is never null in the
        // code below.
        docConfig = pendingConfig != null ? pendingConfig : new HVDocConfig();
        setContentView(R.layout.hv_activity_doc_capture);
        contentView = findViewById(R.id.hvDocRoot);
        PreviewView preview = findViewById(R.id.hvDocPreview);
        captureButton = findViewById(R.id.hvDocCapture);
        flashButton = findViewById(R.id.hvDocFlash);
        progressBar = findViewById(R.id.hvDocProgress);
        captureButton.setImageResource(R.drawable.ic_camera_button_svg);
        captureButton.setOnClickListener(new DocsClickListener(this, 0));
        captureButton.setOnTouchListener((view, event) -> captureButtonTouched(this, view, event));
        flashButton.setOnClickListener(new DocsClickListener(this, 2));
        findViewById(R.id.ivBack).setOnClickListener(new DocsClickListener(this, 3));
        camera = new HyperCameraX(this, preview, new DocCameraCallback(), new HyperCameraXConfig());
        cameraController = new CameraController(null, camera);
        // The location is fetched only when the SDK config asks for it, and the capture does not
        // wait for it: it is used only if it has arrived before proceedWithImage builds the OCR
        // parameters.
        if (HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseLocation()) {
            fetchLocation("docCapture", location -> onDocsLocationReceived(this, location), () -> {
                HVLogUtils.w(TAG, "location services unavailable: capturing without location");
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When this returns true the camera is left untouched for this resume.
        if (handleRevokedCameraPermission(RESULT_KEY)) {
            return;
        }
        // While a picture is being saved, reviewed or uploaded the preview stays paused; coming
        // back from the review screen therefore does not restart it, and retake resumes it
        // instead.
        if (!capturing) {
            if (cameraStarted) {
                cameraController.resume(TAG);
            } else {
                // The flag is set before startCamera, so only the first resume starts the camera
                // and later ones just resume it.
                cameraStarted = true;
                camera.startCamera();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraController.pause(TAG);
    }

    @Override
    public void onDestroy() {
        cameraController.stop(TAG);
        camera.release();
        // Clearing only on finish and only when it still matches keeps a config that a newer start
        // has already stored.
        if (isFinishing() && pendingConfig == docConfig) {
            pendingConfig = null;
        }
        super.onDestroy();
    }

    /** The camera's events this screen uses: the picture taken and camera errors. */
    private final class DocCameraCallback extends CameraCallback {
        @Override
        public int getFrameCount() {
            return 0;
        }

        @Override
        public void onFrameCount(int count) {
            HVLogUtils.d(TAG, "cameras found: " + count);
        }

        @Override
        public void onResolution(int width, int height) {
        }

        @Override
        public void onOutput(HyperCameraProbeOutput output) {
        }

        @Override
        public void onError(Throwable error) {
            // Any camera error ends the screen with code 5 and the error's message.
            finishWithResult(HVDocsActivity.this, new HVError(5, "Camera unavailable: " + Utils.getErrorMessage(error)), null);
        }

        @Override
        public void onImage(ImageProxy imageProxy) {
            // Preview frames are not used here, but each ImageProxy is still closed so that
            // CameraX can keep delivering images.
            imageProxy.close();
        }

        @Override
        public void onData(byte[] data) {
            savePicture(data);
        }

        @Override
        public void onTargetSize(int width, int height) {
        }

        @Override
        public boolean isReady() {
            // Reports not ready while a capture is under way, which is the same flag that blocks a
            // second capture click.
            return !capturing;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void release() {
        }
    }

    /** Writes the picture to the files directory off the main thread; pictureSaved goes on with it. */
    private void savePicture(byte[] data) {
        if (data == null) {
            // A capture that brings no bytes ends the screen with error 2, the same as a failed
            // write.
            finishWithResult(this, new HVError(2, getString(R.string.hv_doc_save_error)), null);
            return;
        }
        // The directory is resolved on the main thread, before the writer thread starts.
        File dir = getFilesDirectory();
        new Thread(() -> {
            // The name is hv_doc_ followed by the current milliseconds, so each capture gets a new
            // file unless two land in the same millisecond.
            File file = new File(dir, "hv_doc_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                // The next step is sent back to the UI thread because it changes views and may
                // start the review activity.
                runOnUiThread(() -> pictureSaved(this, Uri.fromFile(file), file));
            } catch (IOException | NullPointerException e) {
                HVLogUtils.e(TAG, "savePicture(): " + Utils.getErrorMessage(e), e);
                runOnUiThread(() -> finishWithResult(this, new HVError(2, getString(R.string.hv_doc_save_error)), null));
            }
        }).start();
    }

    /** The picture is saved: to the review screen when the config asks for it, else on to the result. */
    private void onPictureSaved(Uri uri, File file) {
        imageFile = file;
        if (docConfig.shouldShowReviewScreen) {
            // Hiding the progress also re-enables the capture button, but capturing stays true, so
            // a tap on it is still ignored.
            showProgress(this, false);
            HVDocReviewActivity.startForResult(this, file, REVIEW_REQUEST);
        } else {
            proceedWithImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REVIEW_REQUEST) {
            return;
        }
        // Every other result code, including the review screen's retake and error codes, leads to
        // a retake.
        if (resultCode == RESULT_OK) {
            proceedWithImage();
        } else {
            retake();
        }
    }

    /** Drops the picture and goes back to the camera. */
    private void retake() {
        if (imageFile != null) {
            imageFile.delete();
            imageFile = null;
        }
        // Resetting the flag lets captureClicked, isReady and onResume work again for the next
        // picture.
        capturing = false;
        showProgress(this, false);
        cameraController.resume(TAG);
    }

    /** Sends the image to the OCR endpoint when there is one; else the result is the image alone. */
    private void proceedWithImage() {
        // imageFile is always set by onPictureSaved before this runs, on both the direct path and
        // the review path.
        String imageUri = imageFile.getAbsolutePath();
        String endpoint = docConfig.getOcrEndpoint();
        if (endpoint == null || endpoint.isEmpty()) {
            // With no endpoint the response carries only the image path, and the action, result
            // and headers are null.
            ocrCallDone(this, imageUri, null, null, null, null);
            return;
        }
        // While uploading is true, shouldConfirmClose returns false, so back does not close the
        // screen mid-call.
        uploading = true;
        showProgress(this, true);
        // Each OCR call gets a fresh UUID, which is sent as the X-Request-Id header.
        setRequestId(this, UUID.randomUUID().toString());
        JSONObject headers = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            headers.put("X-Request-Id", requestId);
            if (docConfig.getOcrParams() != null && !docConfig.getOcrParams().isEmpty()) {
                // The configured parameters must be a JSON object string; if they are not, the
                // JSONException below ends the capture with error 6 while still returning the
                // image path.
                params = new JSONObject(docConfig.getOcrParams());
            }
            if (docConfig.getDocumentSide() != null) {
                // The side is sent as the enum constant's name in lower case.
                params.put("documentSide", docConfig.getDocumentSide().name().toLowerCase());
            }
            // The checks are left out when they are null, empty or the literal text "null".
            if (docConfig.getOcrChecks() != null && !docConfig.getOcrChecks().isEmpty() && !"null".equals(docConfig.getOcrChecks())) {
                params.put("apiChecks", docConfig.getOcrChecks());
            }
            if (location != null) {
                // The coordinates are sent as strings, not JSON numbers.
                params.put("latitude", String.valueOf(location.getLatitude()));
                params.put("longitude", String.valueOf(location.getLongitude()));
            }
        } catch (JSONException e) {
            HVLogUtils.e(TAG, "proceedWithImage(): bad OCR parameters: " + e.getMessage(), e);
            ocrCallDone(this, imageUri, null, null, null, new HVError(6, "Invalid OCR parameters: " + e.getMessage()));
            return;
        }
        DataRepository.getInstance().makeOCRCall(this, endpoint, imageUri, params, headers, new DataSource.NetworkCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                JSONObject body = response.getResponse();
                // The action is read from body.result.action; when either level is missing it
                // stays null.
                JSONObject result = body != null ? body.optJSONObject("result") : null;
                String action = result != null ? result.optString("action", null) : null;
                ocrCallDone(HVDocsActivity.this, imageUri, action, body, response.getHeaders(), null);
            }

            @Override
            public void onNetworkFailure() {
                // A failure to reach the server is reported as code 12 with the network error
                // text.
                ocrCallDone(HVDocsActivity.this, imageUri, null, null, null, new HVError(12, getString(R.string.network_error)));
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The server's own error code and message are passed to the handler unchanged.
                ocrCallDone(HVDocsActivity.this, imageUri, null, null, null, new HVError(errorCode, errorMessage));
            }
        });
    }

    // ── Entry points of the screen's listeners and callbacks ──────────────

    /** The picture is saved at the uri / file. */
    public static void pictureSaved(HVDocsActivity activity, Uri uri, File file) {
        activity.onPictureSaved(uri, file);
    }

    /** The id the OCR request goes out with. */
    public static void setRequestId(HVDocsActivity activity, String requestId) {
        activity.requestId = requestId;
    }

    /** The OCR call's outcome (or the image alone): the response carries the image, action, result and headers. */
    public static void ocrCallDone(HVDocsActivity activity, String imageUri, String action, JSONObject result,
                          JSONObject headers, HVError error) {
        // uploading is cleared before finishing, so shouldConfirmClose no longer blocks closing.
        activity.uploading = false;
        HVResponse response = new HVResponse(result, headers, imageUri, action);
        finishWithResult(activity, error, response);
    }

    /** Ends the screen with the result. */
    public static void finishWithResult(HVDocsActivity activity, HVError error, HVResponse response) {
        if (activity == null) {
            return;
        }
        // The handler is called before finish, and callCompletionHandler ignores every call after
        // the first.
        activity.callCompletionHandler(error, response);
        activity.finish();
    }

    /** Shows or hides the progress; the capture button is off meanwhile. */
    public static void showProgress(HVDocsActivity activity, boolean loading) {
        activity.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Disabling the button adds to the capturing flag, so taps made during saving or uploading
        // do nothing.
        activity.captureButton.setEnabled(!loading);
    }

    /** Press feedback of the capture button; the click itself still goes to its click listener. */
    public static boolean captureButtonTouched(HVDocsActivity activity, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still produces the click.
        return false;
    }

    /** Capture button: takes the picture once. */
    public static void captureClicked(HVDocsActivity activity, View view) {
        // After the first tap further taps are ignored until retake clears the flag or the screen
        // ends.
        if (activity.capturing) {
            return;
        }
        activity.capturing = true;
        showProgress(activity, true);
        activity.camera.capture();
    }

    /** Close button: ends the capture as closed by the user. */
    public static void closeClicked(HVDocsActivity activity, View view) {
        activity.finishWithCloseError();
    }

    /** Flash button: switches the flash on or off. */
    public static void flashClicked(HVDocsActivity activity, View view) {
        if (activity.camera.isFlashOn()) {
            activity.camera.turnOffFlash();
        } else {
            activity.camera.turnOnFlash();
        }
        // The alpha follows the state after the toggle: 1 when the flash is on, 0.5 when it is
        // off.
        view.setAlpha(activity.camera.isFlashOn() ? 1f : 0.5f);
    }

    /** Back button. */
    public static void backClicked(HVDocsActivity activity, View view) {
        activity.onBackPressed();
    }

    /** The location fetched for this capture goes into the OCR call. */
    public static void onDocsLocationReceived(HVDocsActivity activity, Location location) {
        activity.location = location;
    }

    // ── BaseSdkActivity ────────────────────────────────────────────────────

    @Override
    public boolean isConfirmRequired() {
        return true;
    }

    /** While the OCR call runs, back does nothing. */
    @Override
    public boolean shouldConfirmClose() {
        return !uploading;
    }

    @Override
    public void onProceed() {
        // Confirming the close ends the capture through the same close error as the close button.
        finishWithCloseError();
    }

    @Override
    public void onConfigReady() {
    }

    @Override
    public HVBaseConfig getBaseConfig() {
        return docConfig;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public Integer getInsetPadding() {
        return R.id.hv_inset_padding;
    }

    /** Hands the result to the caller once; it is also saved in the files directory. */
    @Override
    public void callCompletionHandler(HVError error, HVResponse response) {
        if (resultDelivered) {
            return;
        }
        resultDelivered = true;
        // The handler is read from the registry at delivery time and cleared afterwards, so the
        // registry keeps no handler once the result has gone out.
        DocCaptureCompletionHandler handler = CallbackRegistry.getInstance().getDocCaptureHandler();
        persistResultAndNotify(RESULT_KEY, getFilesDirectory(), handler, error, response);
        CallbackRegistry.getInstance().setDocCaptureHandler(null);
    }
}
