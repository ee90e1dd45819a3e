package co.belrabex.hypersnapsdk;

import android.content.Context;

import co.belrabex.hypersnapsdk.helpers.SPHelper;
import co.belrabex.hypersnapsdk.objects.HyperSnapParams;
import co.belrabex.hypersnapsdk.objects.HyperSnapSDKConfig;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

/**
 * The SDK's entry point: initialised once with the app id, the access token its API calls carry and the
 * region, before a capture screen is started.
 */
public final class HyperSnapSDK {
    private static final String TAG = "HyperSnapSDK";
    private static final HyperSnapSDK INSTANCE = new HyperSnapSDK();
    private static final FaceCaptureMetaData FACE_CAPTURE_META_DATA = new FaceCaptureMetaData();

    private HyperSnapSDKConfig hyperSnapSDKConfig = new HyperSnapSDKConfig();
    private boolean initialised;

    /** What the SDK remembers across face captures. */
    public static final class FaceCaptureMetaData {
        private boolean faceDetected;

        public boolean isFaceDetected() {
            return faceDetected;
        }

        public void setFaceDetected(boolean faceDetected) {
            this.faceDetected = faceDetected;
        }
    }

    private HyperSnapSDK() {
    }

    public static HyperSnapSDK getInstance() {
        return INSTANCE;
    }

    public static FaceCaptureMetaData getFaceCaptureMetaData() {
        return FACE_CAPTURE_META_DATA;
    }

    /** Initialises the SDK with an access token (a new config each time, so no earlier token stays). */
    public static void initWithToken(Context context, String appId, String accessToken, HyperSnapParams.Region region) {
        HVLogUtils.d(TAG, "initWithToken() called with: appId = [" + appId + "], region = [" + region + "]");
        HyperSnapSDKConfig config = new HyperSnapSDKConfig();
        config.setAppId(appId);
        config.setAccessToken(accessToken);
        config.setHyperSnapRegion(region);
        INSTANCE.hyperSnapSDKConfig = config;
        SPHelper.init(context.getApplicationContext());
        INSTANCE.initialised = true;
    }

    public HyperSnapSDKConfig getHyperSnapSDKConfig() {
        return hyperSnapSDKConfig;
    }

    public boolean isInitialised() {
        return initialised;
    }
}
