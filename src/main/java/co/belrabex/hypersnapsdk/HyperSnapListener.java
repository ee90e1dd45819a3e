/*
 * Declares the callback surface through which scanning, capture, liveness, document, face and
 * upload stages report progress, results, errors and lifecycle changes. Every method returns void
 * and none has a default body. An implementing class must therefore supply all of them, even if
 * only as empty bodies, and nothing can flow back to the caller through a return value.
 */
package co.belrabex.hypersnapsdk;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.model.LivenessResponse;
import co.belrabex.hypersnapsdk.objects.HVDocConfig;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.objects.HVResponse;

import java.util.Map;

public interface HyperSnapListener {

    /**
     * These are bare start and stop notifications for scanning, capture, camera and upload, and
     * they carry no data. An implementer that needs durations has to record its own times.
     */
    void onScanStarted();
    void onScanStopped();
    void onCaptureStarted();
    void onCaptureStopped();
    void onCameraOpened();
    void onCameraClosed();
    void onUploadStarted();
    void onUploadFinished();
    /**
     * Many callbacks here come in pairs, where the second form adds a long argument in
     * milliseconds. An implementer should handle both forms of a pair if it cares about that
     * event.
     */
    void onFlowStarted();
    void onFlowStartedAt(long startTimeMillis);
    /**
     * Liveness callbacks all receive the LivenessResponse. The start callback also gets the
     * HVFaceConfig in use, and the failure callback gets the HVError instead of timing.
     */
    void onLivenessStarted(LivenessResponse livenessResponse, HVFaceConfig hvFaceConfig, long startTimeMillis);
    void onLivenessResult(LivenessResponse livenessResponse, String stage, long timeElapsedMillis);
    void onLivenessFailed(LivenessResponse livenessResponse, HVError error);
    /**
     * Document callbacks pass the HVDocConfig in use along with progress counts, result strings or
     * elapsed milliseconds.
     */
    void onDocConfigSet(HVDocConfig hvDocConfig);
    void onDocCaptureProgress(HVDocConfig hvDocConfig, int documentCapture, long timeElapsedMillis);
    void onDocCaptureTimed(HVDocConfig hvDocConfig, long timeElapsedMillis);
    void onDocResult(HVDocConfig hvDocConfig, String result, long timeElapsedMillis);
    /**
     * Each error callback carries an HVError. The variants differ only in which config, response,
     * timestamp or extra text comes with it, so common error handling can sit in one helper that
     * all of them call.
     */
    void onError(HVError hvError);
    void onErrorAt(HVError hvError, long timestampMillis);
    void onLivenessError(HVError hvError, LivenessResponse livenessResponse, HVFaceConfig hvFaceConfig);
    void onDocError(HVError hvError, HVDocConfig hvDocConfig, long timeElapsedMillis);
    void onFaceError(HVError hvError, HVFaceConfig hvFaceConfig, long timeElapsedMillis);
    void onResponseError(HVError hvError, HVResponse hvResponse);
    void onErrorMessage(HVError hvError, String message);
    void onFaceConfigSet(HVFaceConfig faceConfig);
    void onFaceCaptureTimed(HVFaceConfig faceConfig, long timestampMillis);
    void onFaceResult(HVFaceConfig faceConfig, String result, long timestampMillis);
    void onResponseTimed(HVResponse hvResponse, long timestampMillis);
    void onResponseFailed(HVResponse hvResponse, HVError hvError);
    void onResponseFailedWithMessage(HVResponse hvResponse, HVError hvError, String message);
    void onResponseResult(HVResponse hvResponse, String result, long timestampMillis);
    void onEvent(String event);
    void onEventWithCount(String event, int eventCount);
    void onIndexedEvent(String label, int index, String eventId);
    /**
     * In this callback the first argument is typed String while the other three are ints, so
     * implementers must treat them differently.
     */
    void onRgbEvent(@NonNull String red, int green, int blue, int alpha);
    void onNamedTimedEvent(String eventName, long timestampMillis);
    void onRangeEvent(String event, long startMillis, long endMillis);
    void onPairEvent(@NonNull String key, @NonNull String value);
    void onPairTimedEvent(@NonNull String key, @NonNull String value, long timestampMillis);
    void onPairError(String stage, String code, HVError hvError);
    void onQuadEvent(String mode, String status, String lighting, String background);
    void onDataEvent(String eventName, Map<String, Object> eventData);
    /**
     * Toggle callbacks report a boolean state, optionally with a timestamp or with descriptive
     * fields and a priority.
     */
    void onToggle(boolean state);
    void onToggleTimed(boolean rotation, long timestampMillis);
    void onToggleDetails(boolean state, String id, String category, int priority, String description);
    void onToggleResult(boolean state, String label, String category, long timestampMillis);
    /**
     * Outcome callbacks come in plain, timestamped, document and face forms. A success or failure
     * of one stage may arrive through any of these forms, depending on which one the caller
     * invokes.
     */
    void onSuccess();
    void onSuccessAt(long successTimeMillis);
    void onDocSuccess(HVDocConfig hvDocConfig);
    void onDocSuccessAt(HVDocConfig hvDocConfig, long successTimeMillis);
    void onFailure(HVError hvError);
    void onFailureAt(HVError hvError, long failureTimeMillis);
    void onFaceSuccess(HVFaceConfig hvFaceConfig);
    void onFaceSuccessAt(HVFaceConfig hvFaceConfig, long successTimeMillis);
    void onMessage(String message);
    void onMessageWithCode(String message, int messageCode);
    void onMessageTimed(@NonNull String message, long timeMillis);
    void onMessagePair(String header, String content);
    void onComplete();
    void onCompleteAt(long completionTimeMillis);
    void onDocComplete(HVDocConfig hvDocConfig);
    void onDocCompleteAt(HVDocConfig hvDocConfig, long completionTimeMillis);
    void onCompleteError(HVError hvError);
    void onFaceComplete(HVFaceConfig hvFaceConfig);
    void onCompleteMessage(@NonNull String message);
    void onCompletePair(String status, String reason);
    /**
     * The lifecycle control callbacks here mostly come in a plain form, a timestamped form and an
     * HVError form. Some of them also add message or field pairs.
     */
    void onReset();
    void onResetAt(long timestampMillis);
    void onDocReset(HVDocConfig hvDocConfig, long timestampMillis);
    void onResetError(HVError hvError);
    void onResetMessage(@NonNull String message);
    void onResetPair(@NonNull String field, @NonNull String message);
    void onPause();
    void onPauseAt(long timestampMillis);
    void onPauseError(HVError hvError);
    void onPausePair(@NonNull String field, @NonNull String value);
    void onResume();
    void onResumeAt(long timestampMillis);
    void onResumeError(HVError hvError);
    void onStop();
    void onStopAt(long timestampMillis);
    void onStopError(HVError hvError);
    void onRetry();
    void onRetryAt(long timestampMillis);
    void onRetryError(HVError hvError);
    void onSkip();
    void onSkipAt(long timestampMillis);
    void onSkipError(HVError hvError);
    void onCancel();
    void onCancelAt(long timestampMillis);
    void onCancelError(HVError hvError);
    void onBack();
    void onBackAt(long timestampMillis);
    void onBackError(HVError hvError);
    void onNext();
    void onNextAt(long timestampMillis);
    /**
     * These remaining lifecycle notifications take no arguments, so the implementer learns only
     * that the event happened.
     */
    void onClose();
    void onOpen();
    void onShow();
    void onHide();
    void onEnable();
    void onDisable();
    void onLoad();
    void onUnload();
    void onInit();
    void onDestroy();
    void onStart();
    void onFinish();
    void onReady();
    void onTimeout();

}
