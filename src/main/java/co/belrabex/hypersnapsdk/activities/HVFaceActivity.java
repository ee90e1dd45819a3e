/*
 * Starts and runs one face capture and reports its result once. start() checks the handler, the
 * config and SDK initialisation, and reports a bad config or an uninitialised SDK to the handler.
 * If the checks pass, it stores the handler in CallbackRegistry and the config in a static field,
 * then launches the screen. onCreate reads that config, adds or reuses the capture fragment, and
 * links it both ways with a new LivenessCaptureController. It can also fetch a location for the
 * controller. callCompletionHandler passes the result on and then clears the stored handler.
 * onDestroy clears the static config once the screen is finishing.
 */
package co.belrabex.hypersnapsdk.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import co.belrabex.hypersnapsdk.CallbackRegistry;
import co.belrabex.hypersnapsdk.FaceCaptureFragment;
import co.belrabex.hypersnapsdk.HyperSnapSDK;
import co.belrabex.hypersnapsdk.LivenessCaptureController;
import co.belrabex.hypersnapsdk.R;
import co.belrabex.hypersnapsdk.listeners.FaceCaptureCompletionHandler;
import co.belrabex.hypersnapsdk.listeners.NetworkRetryDialogCallback;
import co.belrabex.hypersnapsdk.objects.HVBaseConfig;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

/**
 * The face capture screen: hosts the capture fragment (camera preview, face detection, capture) driven by the
 * liveness controller, and hands the session's result to the caller's completion handler.
 */
public class HVFaceActivity extends BaseSdkActivity {
    private static final String TAG = "HVFaceActivity";
    /**
     * Key under which callCompletionHandler has persistResultAndNotify save the result.
     */
    private static final String RESULT_KEY = "faceCaptureResult";
    /**
     * Lets onCreate find a fragment that the fragment manager restored after the activity was
     * recreated, so a second one is not added.
     */
    private static final String FRAGMENT_TAG = "faceCaptureFragment";

    /** The config of the screen being started (a config holds JSON and bitmaps that an Intent can't carry). */
    private static HVFaceConfig pendingConfig;

    /** Description of the camera preview view. */
    public final String camViewTag = "hvFaceCameraPreview";

    /**
     * The config this instance runs with; onDestroy compares it by identity with pendingConfig.
     */
    private HVFaceConfig faceConfig;
    private FaceCaptureFragment fragment;
    private LivenessCaptureController presenter;
    /**
     * Returned by shouldConfirmClose; true until setShouldAllowActivityClose changes it.
     */
    private boolean shouldAllowActivityClose = true;
    /**
     * Set on the first callCompletionHandler call, so later calls deliver nothing.
     */
    private boolean resultDelivered;
    private String requestId;
    private View contentView;

    /** Starts a face capture; the handler gets its result. */
    public static void start(Context context, HVFaceConfig config, FaceCaptureCompletionHandler handler) {
        HVLogUtils.d(TAG, "start() called with: config = [" + config + "]");
        // Without a handler no error can be reported, so nothing starts and the problem is only
        // logged.
        if (handler == null) {
            HVLogUtils.e(TAG, "start(): no completion handler");
            return;
        }
        if (config == null) {
            // A null config or an uninitialised SDK is reported through the handler with codes 6
            // and 11, and no screen is opened.
            handler.onResult(new HVError(6, "HVFaceConfig should not be null"), null);
            return;
        }
        if (!HyperSnapSDK.getInstance().isInitialised()) {
            handler.onResult(new HVError(11, "The SDK is not initialised"), null);
            return;
        }
        // The handler and the config are kept in shared state, not in the Intent, because the new
        // activity instance has to find them from onCreate and callCompletionHandler.
        CallbackRegistry.getInstance().setFaceCaptureHandler(handler);
        pendingConfig = config;
        Intent intent = new Intent(context, HVFaceActivity.class);
        intent.putExtra("shouldShowConsentOnBackPress", false);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no config is pending, a default HVFaceConfig is used, so faceConfig is never null
        // after this line.
        faceConfig = pendingConfig != null ? pendingConfig : new HVFaceConfig();
        setContentView(R.layout.hv_activity_face);
        contentView = findViewById(R.id.hvFaceRoot);
        fragment = (FaceCaptureFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new FaceCaptureFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.hvFaceFragmentContainer, fragment, FRAGMENT_TAG)
                    .commitNow();
        }
        fragment.setFaceConfig(faceConfig);
        // Each onCreate builds a new controller, even when the fragment was reused. The controller
        // gets the config and liveness mode, takes the fragment as its view, and the fragment is
        // handed the controller back.
        presenter = new LivenessCaptureController();
        presenter.setFaceConfig(faceConfig);
        presenter.setLivenessMode(faceConfig.getLivenessMode());
        presenter.attachView(fragment);
        fragment.setPresenter(presenter);
        // The location is fetched only when the SDK config asks for it. A result goes to the
        // controller; if location is unavailable, only a warning is logged and capture goes on
        // without it.
        if (HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseLocation()) {
            fetchLocation("faceCapture", location -> onFaceLocationReceived(this, location), () -> {
                HVLogUtils.w(TAG, "location services unavailable: capturing without location");
            });
        }
    }

    /** The location fetched for this capture goes into the liveness call. */
    public static void onFaceLocationReceived(HVFaceActivity activity, Location location) {
        // Guards against a null controller; the location is only stored and is used later by the
        // liveness call.
        if (activity.presenter != null) {
            activity.presenter.setLocation(location);
        }
    }

    /** Keeps the id of the liveness request the server is handling. */
    public static void setRequestId(HVFaceActivity activity, String requestId) {
        activity.requestId = requestId;
    }

    /** Runs the first action when the flag is set, else the second. */
    public static void runByFlag(Boolean flag, Runnable onTrue, Runnable onFalse) {
        // Boolean.TRUE.equals treats a null flag as false, so null runs onFalse; a null action is
        // skipped.
        Runnable action = Boolean.TRUE.equals(flag) ? onTrue : onFalse;
        if (action != null) {
            action.run();
        }
    }

    public String getRequestId() {
        return requestId;
    }

    /** The liveness call failed on the network: offers a retry, or ends with the network error. */
    public void displayNetworkRetryOptions() {
        // Retrying repeats the liveness call through the controller. Cancelling makes the
        // controller handle error 12 with the localized network-error text.
        showNetworkRetryPrompt(new NetworkRetryDialogCallback() {
            @Override
            public void onActionClick() {
                presenter.retryLivenessCall();
            }

            @Override
            public void onCancel() {
                presenter.handleLivenessError(new HVError(12, getString(R.string.network_error)), null);
            }
        });
    }

    public void setShouldAllowActivityClose(boolean allow) {
        shouldAllowActivityClose = allow;
    }

    @Override
    public boolean isConfirmRequired() {
        return true;
    }

    @Override
    public boolean shouldConfirmClose() {
        return shouldAllowActivityClose;
    }

    @Override
    public void onProceed() {
        // The fragment handles the back press when there is one; without a fragment, the screen
        // ends with the close error.
        if (fragment != null) {
            fragment.onBackPress();
        } else {
            finishWithCloseError();
        }
    }

    @Override
    public void onConfigReady() {
    }

    @Override
    public HVBaseConfig getBaseConfig() {
        return faceConfig;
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
        FaceCaptureCompletionHandler handler = CallbackRegistry.getInstance().getFaceCaptureHandler();
        // The handler is read from the registry and may be null here if none was registered.
        persistResultAndNotify(RESULT_KEY, getFilesDirectory(), handler, error, response);
        // Cleared after delivery so the handler is not kept for a later capture.
        CallbackRegistry.getInstance().setFaceCaptureHandler(null);
    }

    @Override
    public void onDestroy() {
        // Only a finishing screen clears the config, not one recreated for a configuration change.
        // The config is cleared only if it is still this screen's own, because a newer start() may
        // already have replaced it.
        if (isFinishing() && pendingConfig == faceConfig) {
            pendingConfig = null;
        }
        super.onDestroy();
    }
}
