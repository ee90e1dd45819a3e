/*
 * Turns the SDK's HyperSnapListener callbacks into analytics events and hands them to
 * DataRepository. Most reporting handlers build a small map of fields and call trackEvent, which
 * passes the payload to collectInfoAsync. SDK, device and OS details are gathered on a single
 * worker thread and posted back to the main looper. There, sendAnalytics merges everything and
 * fills the common and event sections without overwriting values the caller supplied. The payload
 * is posted only when SDKInternalConfig allows analytics for this user and has a tracker service;
 * all events share one instance that holds the context, app id, executor and handler.
 */
package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.data.DataRepository;
import co.belrabex.hypersnapsdk.helpers.HVGenericCallback;
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.helpers.SPHelper;
import co.belrabex.hypersnapsdk.helpers.TimingUtils;
import co.belrabex.hypersnapsdk.model.LivenessResponse;
import co.belrabex.hypersnapsdk.objects.ExternalConfigs;
import co.belrabex.hypersnapsdk.objects.HVDocConfig;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.utils.AppConstants;
import co.belrabex.hypersnapsdk.utils.DeviceExtensionsKt;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.Utils;

import java.util.TimeZone;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;

/**
 * Each SDK callback has its own handler here. If a handler nests its fields under an "event" key,
 * those fields end up inside the payload's event section next to name and timestamp. If it puts
 * them flat, they land at the top level of the posted payload.
 */
public class AnalyticsManager implements HyperSnapListener {

    /**
     * Created lazily by getInstance. The first call fixes the context and app id that every later
     * event uses.
     */
    private static AnalyticsManager instance;

    /**
     * Used on the worker thread to read device and OS properties, and passed to DataRepository
     * when a payload is posted.
     */
    private final Context context;

    /**
     * This app id is the one sent to postAnalyticsData. The payload's common.appId is read from
     * the SDK config in sendAnalytics instead, so the two values come from different places.
     */
    private final String appId;

    /**
     * Because there is only one worker thread, device-info collection for successive events runs
     * one at a time in submission order. Results are posted to the main handler in that same
     * order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Bound to the main looper, so sendAnalytics runs on the main thread. That includes payload
     * assembly, Gson logging and the DataRepository call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AnalyticsManager(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Once an instance exists, it is returned and the context and appId of any later call are
     * ignored.
     */
    public static AnalyticsManager getInstance(Context context, String appId) {
        if (instance == null) {
            instance = new AnalyticsManager(context, appId);
        }
        return instance;
    }

    /**
     * Tags analyticsData with the fixed hvEventName marker. It then copies metaData into a fresh
     * HashMap, so top-level keys added later never touch the caller's map. Nested maps, such as a
     * caller's "event" map, are the same objects and do get filled in. Null metaData becomes an
     * empty map. The payload is finished only later, when device info arrives and the callback
     * calls sendAnalytics.
     */
    private void onEventPrivate(String eventName, String eventTag, Map<String, Object> metaData, HashMap<String, Object> analyticsData) {
        analyticsData.put("hvEventName", "track_events");
        Map<String, Object> externalAnalyticsData = (metaData != null) ? new HashMap<>(metaData) : new HashMap<>();
        collectInfoAsync(result -> sendAnalytics(analyticsData, externalAnalyticsData, eventName, eventTag, result));
    }

    // Gathers sdk, device and os info on the worker thread and hands it back on the main thread
    private void collectInfoAsync(HVGenericCallback<Map<String, Object>> callback) {
        // Only queues the collection task, so trackEvent returns at once and callers never wait on
        // property lookups.
        HVLogUtils.d("HVApolloManager", "5686bc68c9d1dfce0eb3d77887a7563acfd0eccc69a75edf174852e3994bfdae");
        executor.execute(() -> postDeviceInfo(callback));
    }

    /**
     * Runs on the executor thread and builds a map with "sdk", "device" and "os" entries. It posts
     * that map to the main handler, so the callback, and therefore sendAnalytics, runs on the main
     * thread.
     */
    private void postDeviceInfo(HVGenericCallback callback) {
        HashMap<String, Object> mapResult = new HashMap<>();
        mapResult.put("sdk", buildSdkInfo());
        mapResult.put("device", DeviceExtensionsKt.getDeviceProperties(context));
        mapResult.put("os", DeviceExtensionsKt.getOsProperties(context));
        mainHandler.post(() -> invokeCallback(callback, mapResult));
    }

    /**
     * Hands the collected map to the callback. It is invoked from the runnable that postDeviceInfo
     * posts to the main looper.
     */
    private static void invokeCallback(HVGenericCallback callback, Map map) {
        callback.accept(map);
    }

    /**
     * Reads the HyperSnapSDK config singleton on every call, so the values reflect the
     * configuration when the event is collected, not when this manager was created.
     */
    private Map<String, Object> buildSdkInfo() {
        HashMap<String, Object> sdkInfo = new HashMap<>();
        String tagName;
        ExternalConfigs externalConfigs = HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getExternalConfigs();
        // External configs are optional. Without them the map holds only the fixed and
        // config-derived fields set below.
        if (externalConfigs != null) {
            HashMap<String, String> externalMetadataMap = externalConfigs.getMetadataMap();
            // Keys are matched after lowercasing, so a metadata key "SDK-Version" fills "version"
            // and "HV_HK_SDK_VERSION" fills "hyperkycVersion". Unrecognised keys are dropped. If
            // two keys differ only in case, the one the HashMap iterates last wins.
            for (String key : externalMetadataMap.keySet()) {
                tagName = key.toLowerCase();
                switch (tagName) {
                    case "sdk-type":
                        sdkInfo.put("type", externalMetadataMap.get(key));
                        break;
                    case "hv_hk_sdk_version":
                        sdkInfo.put("hyperkycVersion", externalMetadataMap.get(key));
                        break;
                    case "sdk-version":
                        sdkInfo.put("version", externalMetadataMap.get(key));
                        break;
                }
            }
        }
        // A literal value, set regardless of what the external metadata contains.
        sdkInfo.put("hypersnapVersion", "7.11.0");
        sdkInfo.put("shouldEnableSslPinning", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldEnableSSLPinning());
        sdkInfo.put("shouldUseSignature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseSignature());
        sdkInfo.put("shouldLogOnlyErrors", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldLogOnlyErrors());
        sdkInfo.put("shouldReturnRawResponse", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldReturnRawResponse());
        sdkInfo.put("shouldUseSensorBiometrics", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseSensorBiometrics());
        sdkInfo.put("shouldUseLocation", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseLocation());
        sdkInfo.put("connectTimeOut", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getConnectTimeOut());
        sdkInfo.put("readTimeOut", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getReadTimeOut());
        sdkInfo.put("writeTimeOut", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getWriteTimeOut());
        // Stores the configured region as its enum constant name, so it serialises as a plain
        // string.
        sdkInfo.put("region", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getHyperSnapRegion().name());
        return sdkInfo;
    }

    /**
     * Runs on the main thread. Device info is merged first and externalAnalyticsData last, so a
     * caller-supplied top-level "sdk", "device", "os" or "hvEventName" key overrides the collected
     * value. Inside the common and event sections, putIfAbsent keeps whatever the caller already
     * set, so the computed transactionId, appId, name and timestamp only fill gaps.
     */
    private void sendAnalytics(Map<String, Object> analyticsData, Map<String, Object> externalAnalyticsData, String eventName, String eventTag, Map<String, Object> deviceInfo) {
        analyticsData.putAll(deviceInfo);
        String transactionId = SPHelper.getTransactionID();
        String appId = HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getAppId();
        // Makes sure a common section exists before the cast below. A caller-supplied "common"
        // value must be a Map<String, Object>, or the cast throws.
        putIfAbsent(externalAnalyticsData, "common", new HashMap<>());
        Map<String, Object> commonAnalyticsData = ((Map<String, Object>) externalAnalyticsData.get("common"));
        putIfAbsent(commonAnalyticsData, "transactionId", transactionId);
        putIfAbsent(commonAnalyticsData, "appId", appId);
        // Taken when the callback runs on the main thread, so it marks when the payload is
        // assembled rather than when the handler was called.
        Date date = new Date(System.currentTimeMillis());
        // Produces a millisecond-precision timestamp in UTC with an English locale, so the string
        // does not depend on the device's time zone or language. A new formatter is built on each
        // call.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = df.format(date);
        // As with common, a caller's own "event" map is reused and filled in place. This is why
        // handlers that nest fields under "event" see those fields appear next to name and
        // timestamp.
        putIfAbsent(externalAnalyticsData, "event", new HashMap<>());
        Map<String, Object> event = ((Map<String, Object>) externalAnalyticsData.get("event"));
        putIfAbsent(event, "name", eventName);
        putIfAbsent(event, "timestamp", timestamp);
        // Only FaceEvent and DocEvent add camera fields. NetworkEvent, a null tag or any other tag
        // leaves the event section with just name, timestamp and the caller's fields.
        if (eventTag != null) {
            switch (eventTag) {
                case "FaceEvent":
                    // Camera level and type are read from static AppConstants fields, so they
                    // report whatever the camera code last stored there.
                    putIfAbsent(event, "cameraLevel", AppConstants.cameraLevel);
                    putIfAbsent(event, "cameraType", AppConstants.cameraType);
                    putIfAbsent(event, "faceDetectionEnabled", SDKInternalConfig.getInstance().isFaceDetectionOn());
                    // The face detection flag and processor are added only for face events. name()
                    // gives the processor enum's constant name.
                    putIfAbsent(event, "faceDetectionProcessor", SDKInternalConfig.getInstance().getFaceDetectionProcessor().name());
                    break;
                case "DocEvent":
                    putIfAbsent(event, "cameraLevel", AppConstants.cameraLevel);
                    putIfAbsent(event, "cameraType", AppConstants.cameraType);
                    break;
            }
        }
        // Merged last and by reference, so the common and event maps filled above are the ones
        // that end up in the payload.
        analyticsData.putAll(externalAnalyticsData);
        // Serialises the whole payload with Gson for debug logging. This happens before the send
        // decision, so dropped events are logged too.
        HVLogUtils.d("HVApolloManager", "6cf7d8f7b42b2d561ffcdd27f2aa6c1fd195bfb54f512244be9746a10fa8da7f".concat(new Gson().toJson(analyticsData)));
        // Both the per-user flag and a non-null tracker service are required. Otherwise the event
        // is only logged and then discarded.
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            DataRepository.getInstance().postAnalyticsData(context, this.appId, analyticsData);
        } else {
            HVLogUtils.d("HVApolloManager", "9f972e67315f4e3ad1f2e6a4c9216fb1ccab6bbcc9b8c94119cda26812cff54c");
        }
    }

    /**
     * Treats a key that is present with a null value as already set, because containsKey is true
     * in that case.
     */
    private void putIfAbsent(Map<String, Object> map, String key, Object value) {
        if (!map.containsKey(key)) {
            map.put(key, value);
        }
    }

    /**
     * Shared entry point for the reporting handlers. It logs the name, tag and metadata, then
     * starts the pipeline with a new analytics map, so no payload state carries over between
     * events.
     */
    private void trackEvent(String eventName, String eventTag, Map<String, Object> metaData) {
        HVLogUtils.d("HVApolloManager", "d71b34a443265b7c5812adcb86531e3b193ddd600bab29ebcc0fc306453482a9" + eventName
                + "4fad73c860c47936cec89a6595875d6e487a79d79d7c8f35051b8e7912aecf74" + eventTag
                + "8475ee0910dfac6547b339e2fd69e2dacff018409dfc3eb49fb4699a3b653d2e" + metaData
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        onEventPrivate(eventName, eventTag, metaData, new HashMap<>());
    }

    private void logEventStub(String eventName, String eventTag, Map<String, Object> metaData) {
    }

    private void logEventStub2(String eventName, String eventTag, Map<String, Object> metaData) {
    }

    /**
     * Returns the text after the last dot; for example, "/data/img.jpeg" gives "jpeg". If there is
     * no dot, lastIndexOf returns -1 and substring(0) returns the whole path. A null path throws
     * inside the try, and the method returns null.
     */
    private String getFileExtension(String imagePath) {
        try {
            return imagePath.substring(imagePath.lastIndexOf(".") + 1);
        } catch (Exception e) {
            Utils.getErrorMessage(e);
            return null;
        }
    }

    /**
     * Reports the size of the bitmap re-encoded as JPEG at quality 100, not the size of the file
     * on disk. For example, 51200 re-encoded bytes give 51200 / 1024.0 = "50.0 KB". If the file
     * can't be decoded, decodeFile returns null, compress throws, and null is returned. Decoding
     * runs on the calling handler's thread.
     */
    private String getImageSizeLabel(String imagePath) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            double fileSize = (double) byteArray.length / 1024.0;
            return fileSize + " KB";
        } catch (Exception e) {
            Utils.getErrorMessage(e);
            return null;
        }
    }

    /**
     * Uses the on-disk length with integer division, so 1500 bytes gives "1KB". A missing file,
     * whose length() is 0, gives "0KB". Unlike the image label, there is no space before KB and no
     * decimal part.
     */
    private String getVideoSizeLabel(String videoPath) {
        File file = new File(videoPath);
        long fileSize = (file.length() / 1024);
        return fileSize + "KB";
    }

    @Override
    public void onInit() {
        TimingUtils timingUtils = new TimingUtils();
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("Initialisation Timestamp", timingUtils.getNowTime());
        eventData.put("IP Address", Utils.getIPAddress(true));
        logEventStub2(UUID.randomUUID() + "_HyperSnapSDKInitialised", "HyperSnapSDK Initialised", eventData);
    }

    @Override
    public void onCameraOpened() {
    }

    @Override
    public void onFlowStarted() {

    }

    @Override
    public void onError(HVError error) {
        // Reads error without a null check, so error must be non-null. The code and message go in
        // the top level of the payload, not in the event section.
        Map<String, Object> eventData = new HashMap<String, Object>();
        eventData.put("errorCode", error.getErrorCode());
        eventData.put("errorMessage", error.getErrorMessage());
        trackEvent("Sensor Data Post Failure", "FaceEvent", eventData);
    }

    @Override
    public void onToggleDetails(boolean subEvent, String id, String currentState, int maxDepth, String message) {
    }

    @Override
    public void onToggleDetailsTimed(boolean subEvent, String id, String currentState, long duration) {
    }

    @Override
    public void onFaceComplete(HVFaceConfig faceConfig) {
        trackEvent("Selfie - Capture Screen Closed By User", "FaceEvent", null);
    }

    @Override
    public void onStart() {
        trackEvent("Selfie - Camera First Frame Sent For Processing", "FaceEvent", null);
    }

    @Override
    public void onBackAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        // timeSpent is a top-level key here. Handlers that wrap it in "event" place it inside the
        // event section instead.
        event.put("timeSpent", responseTime);
        trackEvent("Document - Picker Screen Document Capture Button Clicked", "DocEvent", event);
    }

    @Override
    public void onPause() {
        trackEvent("Selfie - Face Capture Time Out", "FaceEvent", null);
    }

    @Override
    public void onSkipAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Selfie - Capture Screen Capture Button Clicked", "FaceEvent", event);
    }

    @Override
    public void onRetryAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Selfie - Retake Screen Load Success", "FaceEvent", event);
    }

    @Override
    public void onRetry() {
        logEventStub("Document - Retake Screen Launched", "DocEvent", null);
    }

    @Override
    public void onMessage(String message) {
        // A null tag matches no case in sendAnalytics, so this init error carries no camera
        // fields.
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorMessage", message);
        trackEvent("HyperSnapSDK Init Error", null, event);
    }

    @Override
    public void onCompleteMessage(@NonNull String reason) {
        // Nesting faceCheckType under "event" makes sendAnalytics reuse this inner map as the
        // payload's event section and add name and timestamp to it.
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("faceCheckType", reason);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventData1);
        trackEvent("Selfie - Camera First Meaningful Face Detected", "FaceEvent", eventData);
    }

    @Override
    public void onDocComplete() {
        logEventStub("Document - Picker Screen Launched", "DocEvent", null);
    }

    @Override
    public void onPausePair(@NonNull String statusMessage, @NonNull String responseTime) {
        // statusMessage is stored as reason and responseTime as faceCheckType, both inside the
        // event section.
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("reason", statusMessage);
        eventData1.put("faceCheckType", responseTime);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventData1);
        trackEvent("Selfie - Capture Difficulty", "FaceEvent", eventData);
    }

    @Override
    public void onFailureAt(HVError error, long responseTime) {
        HashMap<String, Object> eventData = new HashMap<>();
        // The error code, message and timeSpent all go into the event section rather than the top
        // level. error must be non-null.
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("errorCode", error.getErrorCode());
        eventData1.put("errorMessage", error.getErrorMessage());
        eventData1.put("timeSpent", responseTime);
        eventData.put("event", eventData1);
        trackEvent("Selfie - Video Record Failed", "FaceEvent", eventData);
    }

    @Override
    public void onResumeError(HVError error) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        // NetworkEvent matches no case in sendAnalytics, so only the error fields and the computed
        // common and event fields are sent.
        trackEvent("Validation API Call Failed", "NetworkEvent", event);
    }

    @Override
    public void onRgbEvent(@NonNull String ftype, int res2, int res3, int res4) {
        // The three ints are stored, in order, as frame width, frame height and rotation degrees,
        // all inside the event section.
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("faceCheckType", ftype);
        eventData1.put("frameWidth", res2);
        eventData1.put("frameHeight", res3);
        eventData1.put("rotationDegrees", res4);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventData1);
        trackEvent("Selfie - Camera First Frame Received", "FaceEvent", eventData);
    }

    @Override
    public void onLivenessResult(LivenessResponse livenessResponse, String imagePath, long elapsedTime) {
        HashMap<String, Object> event = new HashMap<>();
        // livenessResponse must be non-null. imageSize and imageFormat may be null if the path is
        // null or the image can't be decoded, and Gson then leaves them out of the logged JSON.
        event.put("statusCode", livenessResponse.getHttpStatusCode());
        event.put("responseTime", elapsedTime);
        event.put("imageSize", getImageSizeLabel(imagePath));
        event.put("imageFormat", getFileExtension(imagePath));
        trackEvent("Selfie - Capture API Response Received", "FaceEvent", event);
    }

    @Override
    public void onEvent(String eventName) {
        HashMap<String, Object> attributes = new HashMap<>();
        // With a null eventName the attribute map stays empty and null metadata is passed on, so
        // the payload carries only the computed fields.
        if (eventName != null) {
            attributes.put("state", eventName);
        }
        trackEvent("User Session - Ended", null, attributes.isEmpty() ? null : attributes);
    }

    @Override
    public void onLivenessStarted(LivenessResponse livenessResponse, HVFaceConfig faceConfig, long elapsedTime) {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onCompletePair(String attemptFlag, String responseType) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("apiUrl", attemptFlag);
        // content-type is always the literal "formdata"; only attemptFlag is recorded, as apiUrl.
        event.put("content-type", "formdata");
        trackEvent("Document - Capture API Post", "DocEvent", event);
    }

    @Override
    public void onResumeAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Document - Retake Screen Load Success", "DocEvent", event);
    }

    @Override
    public void onDestroy() {
        trackEvent("Selfie - Face Detector Time Out", "FaceEvent", null);
    }

    @Override
    public void onStopAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Document - Capture Screen Load Success", "DocEvent", event);
    }

    @Override
    public void onStopError(HVError error) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        trackEvent("Document - Review Screen Load Failure", "DocEvent", event);
    }

    @Override
    public void onResponseError(HVError error, HVResponse response) {
        HashMap<String, Object> eventDataBase = new HashMap<>();
        // A null error is tolerated here: both fields become empty strings. errorCode is stored as
        // a string, whereas the other handlers store the raw code.
        eventDataBase.put("errorCode", error != null ? String.valueOf(error.getErrorCode()) : "");
        eventDataBase.put("errorMessage", error != null ? error.getErrorMessage() : "");
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventDataBase);
        trackEvent("Selfie Flow Ended", "FaceEvent", eventData);
    }

    @Override
    public void onSkipError(HVError error) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        trackEvent("Selfie - Instructions Screen Load Failure", "FaceEvent", event);
    }

    @Override
    public void onCancel() {
        trackEvent("Sensor Data Post Successful", null, null);
    }

    @Override
    public void onStopped() {
        trackEvent("Document - Review Screen Back Pressed", "DocEvent", null);
    }

    @Override
    public void onCameraClosed() {
        logEventStub("Document - Capture Screen Launched", "DocEvent", null);
    }

    @Override
    public void onSkip() {
        logEventStub("Selfie - Instructions Screen Launched", "FaceEvent", null);
    }

    @Override
    public void onDocSuccess(HVDocConfig docConfig) {
    }

    @Override
    public void onNext() {
        trackEvent("Selfie - Capture Screen Frame Recorder Missing", "FaceEvent", null);
    }

    @Override
    public void onMessagePair(String uri, String method) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("apiUrl", uri);
        event.put("content-type", "formdata");
        trackEvent("Selfie - Capture API Post", "FaceEvent", event);
    }

    @Override
    public void onPauseAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Document - Picker Screen Document Upload Button Clicked", "DocEvent", event);
    }

    @Override
    public void onCancelAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Document - Review Screen Load Success", "DocEvent", event);
    }

    @Override
    public void onRetryError(HVError error) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("errorCode", error.getErrorCode());
        eventData.put("errorMessage", error.getErrorMessage());
        trackEvent("Text Match API Call Failed", "NetworkEvent", eventData);
    }

    @Override
    public void onResetMessage(@NonNull String responseTime2) {
        // Only the exact lowercase "selfie" selects FaceEvent; any other module name, for example
        // "document", gets DocEvent and its camera fields.
        String eventTag = "selfie".equals(responseTime2) ? "FaceEvent" : "DocEvent";
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("module", responseTime2);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventData1);
        trackEvent("Location Fetch Started", eventTag, eventData);
    }

    @Override
    public void onLocationUnavailable(@NonNull String module, long responseTime) {
        // Same tag rule as onResetMessage. Module and timeSpent are nested in the event section.
        String eventTag = "selfie".equals(module) ? "FaceEvent" : "DocEvent";
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("module", module);
        eventData1.put("timeSpent", responseTime);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventData1);
        trackEvent("Location Fetch Unavailable", eventTag, eventData);
    }

    @Override
    public void onCancelError(HVError error) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("errorCode", error.getErrorCode());
        eventData.put("errorMessage", error.getErrorMessage());
        trackEvent("Selfie - Retake Screen Load Failure", "FaceEvent", eventData);
    }

    @Override
    public void onCompleteError(HVError error) {
    }

    @Override
    public void onBack() {
        trackEvent("Document - Capture Screen Close Clicked", "DocEvent", null);
    }

    @Override
    public void onComplete() {
        trackEvent("Document - Picker Screen Close Clicked", "DocEvent", null);
    }

    @Override
    public void onDocSuccessAt(HVDocConfig documentSide, long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Document - Capture Screen Capture Successful", "DocEvent", event);
    }

    @Override
    public void onFaceSuccess(HVFaceConfig faceConfig) {
        trackEvent("Selfie Flow Started", "FaceEvent", new HashMap<>());
    }

    @Override
    public void onFaceSuccessAt(HVFaceConfig faceConfig, long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        // The retry count comes from SPHelper, keyed by the liveness endpoint and the suffix
        // module id. faceConfig must be non-null.
        event.put("numberOfFaceRetryAttempts", SPHelper.getAttemptsCountForImage(faceConfig.getLivenessEndpoint(), faceConfig.getSuffixModuleId()));
        trackEvent("Selfie - Retake Screen Retake Button Clicked", "FaceEvent", event);
    }

    @Override
    public void onUploadStarted() {
    }

    @Override
    public void onCompleteAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Selfie - Capture Screen Load Success", "FaceEvent", event);
    }

    @Override
    public void onDocCompleteAt(HVDocConfig documentSide, long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        // documentSide must be non-null; its side value is stored next to timeSpent at the top
        // level.
        event.put("documentSide", documentSide.getDocumentSide());
        trackEvent("Document - Capture Screen Capture Button Clicked", "DocEvent", event);
    }

    @Override
    public void onFaceError(HVError error, HVFaceConfig faceConfig, long unused) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        // The long passed as unused is recorded as timeSpent.
        event.put("timeSpent", unused);
        trackEvent("Selfie - Capture Screen Capture Failed", "FaceEvent", event);
    }

    @Override
    public void onQuadEvent(String uri, String method, String attemptFlag, String callType) {
        HashMap<String, Object> event = new HashMap<>();
        // Only uri is recorded, as apiUrl; content-type is the fixed "formdata" and the event is
        // tagged NetworkEvent.
        event.put("apiUrl", uri);
        event.put("content-type", "formdata");
        trackEvent("Face Match API Post", "NetworkEvent", event);
    }

    @Override
    public void onErrorAt(HVError error, long responseTime) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("timeSpent", responseTime);
        eventData.put("errorCode", error.getErrorCode());
        eventData.put("errorMessage", error.getErrorMessage());
        // Permission events use a null tag, so only the timing and error fields are added to the
        // computed sections.
        trackEvent("Camera Permission Denied", null, eventData);
    }

    @Override
    public void onNextAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Selfie - Instructions Screen Proceed Button Clicked", "FaceEvent", event);
    }

    @Override
    public void onPairEvent(@NonNull String err, @NonNull String responseTime2) {
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("faceDetectionState", err);
        eventData1.put("faceCheckType", responseTime2);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventData1);
        trackEvent("Selfie - Camera First Frame Processed", "FaceEvent", eventData);
    }

    @Override
    public void onPairTimedEvent(@NonNull String imagePath, @NonNull String endpointUrl, long timestampMillis) {
        // The string passed as imagePath is used as the module name, with "selfie" selecting
        // FaceEvent. endpointUrl is stored as locationType and timestampMillis as timeSpent.
        String eventTag = "selfie".equals(imagePath) ? "FaceEvent" : "DocEvent";
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("module", imagePath);
        eventData1.put("locationType", endpointUrl);
        eventData1.put("timeSpent", timestampMillis);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventData1);
        trackEvent("Location Fetch Successful", eventTag, eventData);
    }

    @Override
    public void onDocResult(HVDocConfig documentSide, String imagePath, long elapsedTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", elapsedTime);
        // Image size and format are computed on the calling thread before the event is queued.
        // Decoding a large image here adds to the handler's cost.
        event.put("imageSize", getImageSizeLabel(imagePath));
        event.put("imageFormat", getFileExtension(imagePath));
        trackEvent("Document - Capture Saved", "DocEvent", event);
    }

    @Override
    public void onResume() {
        logEventStub("Selfie - Retake Screen Launched", "FaceEvent", null);
    }

    @Override
    public void onBackError(HVError error) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        trackEvent("Selfie - Capture Screen Load Failure", "FaceEvent", event);
    }

    @Override
    public void onDocCaptureProgress(HVDocConfig documentSide, int retryCount, long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        event.put("documentSide", documentSide.getDocumentSide());
        // retryCount is the caller's value, whereas onDocReset reads its retry count from
        // SPHelper.
        event.put("numberOfDocRetakeAttempts", retryCount);
        trackEvent("Document - Review Screen Confirm Button Clicked", "DocEvent", event);
    }

    @Override
    public void onFaceCaptureTimed(HVFaceConfig faceConfig, long responseTime) {
        HashMap<String, Object> eventData = new HashMap<>();
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("timeSpent", responseTime);
        eventData.put("event", eventData1);
        // Only timeSpent is sent, nested in the event section; faceConfig is not read.
        trackEvent("Selfie - Capture Screen Capture Successful", "FaceEvent", eventData);
    }

    @Override
    public void onErrorMessage(HVError errorData, String detailedMessage) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("errorCode", errorData.getErrorCode());
        eventParams.put("errorMessage", errorData.getErrorMessage());
        // fullMessage is added only when a detailed message exists, so its absence means none was
        // given.
        if (detailedMessage != null) {
            eventParams.put("fullMessage", detailedMessage);
        }
        trackEvent("Hardware Error", null, eventParams);
    }

    @Override
    public void onPauseError(HVError error) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        trackEvent("Document - Capture Screen Load Failure", "DocEvent", event);
    }

    @Override
    public void onCaptureStarted() {
    }

    @Override
    public void onDocError(HVError error, HVDocConfig documentSide, long elapsedTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", elapsedTime);
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        trackEvent("Document - Capture Failed", "DocEvent", event);
    }

    @Override
    public void onResponseResult(HVResponse response, String imagePath, long elapsedTime) {
        HashMap<String, Object> event = new HashMap<>();
        // response must be non-null; its attempts count and action are recorded next to the
        // response time and image details.
        event.put("Attempts", response.getAttemptsCount());
        event.put("action", response.getAction());
        event.put("responseTime", elapsedTime);
        event.put("imageSize", getImageSizeLabel(imagePath));
        event.put("imageFormat", getFileExtension(imagePath));
        trackEvent("Document - Capture API Response Received", "DocEvent", event);
    }

    @Override
    public void onLoad() {
        trackEvent("Document - Retake Screen Back Pressed", "DocEvent", null);
    }

    @Override
    public void onSuccessAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Selfie - Instructions Screen Load Success", "FaceEvent", event);
    }

    @Override
    public void onDocCaptureTimed(HVDocConfig documentSide, long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        event.put("documentSide", documentSide.getDocumentSide());
        trackEvent("Document - Review Screen Retake Button Clicked", "DocEvent", event);
    }

    @Override
    public void onResetAt(long responseTime) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("timeSpent", responseTime);
        trackEvent("Camera Permission Granted", null, eventData);
    }

    @Override
    public void onToggle(boolean captureWarning) {
        String transactionId = SPHelper.getTransactionID();
        HashMap<String, Object> event = new HashMap<>();
        // Records the boolean under the key "transactionId set by client", plus SPHelper's current
        // transaction id at the top level. sendAnalytics also copies the same id into
        // common.transactionId.
        event.put("transactionId set by client", captureWarning);
        event.put("transactionId", transactionId);
        trackEvent("User Session - Started", null, event);
    }

    @Override
    public void onIndexedEvent(String framesSampled, int totalFrames, String segment) {

    }

    @Override
    public void onRangeEvent(String responseTime2, long unused2, long unused3) {
        HashMap<String, Object> eventData = new HashMap<>();
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("timeSpent", unused3);
        // The string passed as responseTime2 is used as the video path for size and format.
        // unused2 is recorded as videoDuration and unused3 as timeSpent.
        eventData1.put("videoSize", getVideoSizeLabel(responseTime2));
        eventData1.put("videoFormat", getFileExtension(responseTime2));
        eventData1.put("videoDuration", unused2);
        eventData.put("event", eventData1);
        trackEvent("Selfie - Video Record Successful", "FaceEvent", eventData);
    }

    @Override
    public void onLivenessError(HVError error, LivenessResponse livenessResponse, HVFaceConfig faceConfig) {
    }

    @Override
    public void onResponseFailed(HVResponse response, HVError error) {
        HashMap<String, Object> eventData = new HashMap<>();
        // error must be non-null; response is not read.
        eventData.put("errorCode", error.getErrorCode());
        eventData.put("errorMessage", error.getErrorMessage());
        trackEvent("Document - Capture API Call Failed", "DocEvent", eventData);
    }

    @Override
    public void onFlowStartedAt(long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        trackEvent("Document - Picker Screen Load Success", "DocEvent", event);
    }

    @Override
    public void onFaceResult(HVFaceConfig faceConfig, String imagePath, long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        event.put("imageSize", getImageSizeLabel(imagePath));
        event.put("imageFormat", getFileExtension(imagePath));
        trackEvent("Selfie - Capture Screen Capture Saved", "FaceEvent", event);
    }

    @Override
    public void onFailure(HVError error) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("errorCode", error.getErrorCode());
        eventData.put("errorMessage", error.getErrorMessage());
        trackEvent("Document - Retake Screen Load Failure", "DocEvent", eventData);
    }

    @Override
    public void onResetPair(@NonNull String endpointUrl, @NonNull String locationType) {
        HashMap<String, Object> eventData1 = new HashMap<>();
        eventData1.put("faceData", endpointUrl);
        eventData1.put("faceCheckType", locationType);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventData1);
        trackEvent("Selfie - Camera First Face Detected", "FaceEvent", eventData);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onLivenessFailed(LivenessResponse livenessResponse, HVError error) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        trackEvent("Selfie - Capture API Call Failed", "FaceEvent", event);
    }

    @Override
    public void onDataEvent(String eventName, Map<String, Object> event) {
        // Passes the caller's event name and map through unchanged with a null tag. The map's top
        // level is copied in onEventPrivate, but any nested "event" or "common" maps are filled in
        // place.
        trackEvent(eventName, null, event);
    }

    @Override
    public void onApiError(String eventName, String endpoint, HVError error) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        event.put("API Endpoint", endpoint);
        // The caller chooses the event name. It is tagged NetworkEvent, and the endpoint is stored
        // under the key "API Endpoint".
        trackEvent(eventName, "NetworkEvent", event);
    }

    @Override
    public void onResponseTimed(HVResponse response, long unused) {
        HashMap<String, Object> event = new HashMap<>();
        // response must be non-null; the long passed as unused is recorded as responseTime.
        event.put("Attempts", response.getAttemptsCount());
        event.put("action", response.getAction());
        event.put("responseTime", unused);
        trackEvent("Face Match API Response Received", "NetworkEvent", event);
    }

    @Override
    public void onResponseFailedWithMessage(HVResponse response, HVError error, String message) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("errorCode", error.getErrorCode());
        event.put("errorMessage", error.getErrorMessage());
        trackEvent("Face Match API Call Failed", "NetworkEvent", event);
    }

    @Override
    public void onEventWithCount(String categoryId, int eventCount) {

    }

    @Override
    public void onCountedEvent(String categoryId, int eventCount) {

    }

    @Override
    public void onNamedTimedEvent(String screenName, long duration) {

    }

    @Override
    public void onToggleTimed(boolean showFeedback, long delay) {
        HashMap<String, Object> eventData1 = new HashMap<>();
        // The boolean is stored under framesSampled and the delay as timeSpent, both inside the
        // event section.
        eventData1.put("framesSampled", showFeedback);
        eventData1.put("timeSpent", delay);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("event", eventData1);
        trackEvent("Selfie - Capture Screen Frame Sampling", "FaceEvent", eventData);
    }

    @Override
    public void onDocConfigSet(HVDocConfig config) {

    }

    @Override
    public void onDocStarted(HVDocConfig config) {

    }

    @Override
    public void onFaceConfigSet(HVFaceConfig config) {

    }

    @Override
    public void onResetError(HVError error) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("errorCode", error.getErrorCode());
        eventData.put("errorMessage", error.getErrorMessage());
        // Tagged NetworkEvent, so no camera fields are added; error must be non-null.
        trackEvent("Verify Alignment API Call Failed", "NetworkEvent", eventData);
    }

    @Override
    public void onUploadFinished() {
        trackEvent("Document - Capture Flash Button Clicked", "DocEvent", null);
    }

    @Override
    public void onShow() {
        trackEvent("Selfie - Capture Flip Camera Button Clicked", "FaceEvent", null);
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onEnable() {
        logEventStub("Selfie - Capture Screen Launched", "FaceEvent", null);
    }

    @Override
    public void onScanStarted() {
        // Sent with null metadata, so the face-event camera and detection fields are the only
        // event-specific data.
        trackEvent("Selfie - Camera Open", "FaceEvent", null);
    }

    @Override
    public void onDocReset(HVDocConfig documentSide, long responseTime) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("timeSpent", responseTime);
        event.put("documentSide", documentSide.getDocumentSide());
        // The retry count is looked up with the config's ocrEndpoint field and suffix module id.
        // documentSide must be non-null.
        event.put("numberOfDocRetryAttempts", SPHelper.getAttemptsCountForImage(documentSide.ocrEndpoint, documentSide.getSuffixModuleId()));
        trackEvent("Document - Retake Screen Retake Button Clicked", "DocEvent", event);
    }

    @Override
    public void onFaceRetakeBackPressed() {
        trackEvent("Selfie - Retake Screen Back Pressed", "FaceEvent", null);
    }

    @Override
    public void onClose() {
        logEventStub("Document - Review Screen Launched", "DocEvent", null);
    }

    @Override
    public void onOpen() {
        // Both tag and metadata are null, so the payload holds only device info plus the computed
        // common and event fields.
        trackEvent("Camera Permission Requested", null, null);
    }

    @Override
    public void onScanStopped() {
        // DocEvent adds camera level and type to the otherwise computed event section.
        trackEvent("Document - Capture Screen Back Pressed", "DocEvent", null);
    }
}
