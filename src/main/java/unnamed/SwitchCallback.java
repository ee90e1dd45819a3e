/*
 * One adapter class implements many single-method callback interfaces by holding an untyped
 * callback target and a variant number. Each interface method casts callback to the type that
 * method expects and forwards to it. An instance therefore only works through the interface that
 * matches the object it was built with, and a mismatch surfaces as a ClassCastException. accept2
 * and onActivityResult also switch on variant to pick among several targets and behaviours, and
 * their default branches catch any unlisted variant.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.core.view.inputmethod.InputContentInfoCompat;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;

import androidx.appcompat.widget.Toolbar;

import co.belrabex.hypersnapsdk.activities.HVDocReviewActivity;
import co.belrabex.hypersnapsdk.components.camera.HVFacePreview;
import co.belrabex.hypersnapsdk.listeners.APICompletionCallback;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.moengage.inapp.listeners.OnClickActionListener;
import com.moengage.inapp.model.ClickData;
import com.moengage.inapp.model.actions.CustomAction;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.WithdrawMode;
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal;
import com.taldaria.wazirx.views.home.HomeActivity;
import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity;
import com.taldaria.wazirx.views.login.forgot_password.ForgotPasswordActivity;
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity;
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalLandingActivity;
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchCallback implements ResultCallback3, AsyncTransform, InstanceProvider, OnSuccessListener, OnFailureListener, SeiConsumer, PageSelectedListener, ResultConsumer, StateEventListener, WebServiceCallback, SeekTimeMapper, Continuation, APICompletionCallback, CompletionListener, FrameAnalyzer, StopListener, VoidTransform, CompleterResolver, OnClickActionListener {
    /**
     * Selects the branch in accept2 and onActivityResult; the other methods ignore it.
     */
    public final int variant;
    /**
     * Target object that each method casts to its own expected type, e.g. HomeActivity in onClick
     * or FrameSeekMap in scaleTime.
     */
    public final Object callback;
    public SwitchCallback(Object callback, int variant){
        this.variant = variant;
        this.callback = callback;
    }

    /**
     * Variant 21: HomeActivity's listener for taps on in-app messages. A custom action whose "action"
     * value is an app action in JSON is triggered on the activity; any other tap is left to the SDK.
     */
    @Override
    public boolean onClick(ClickData clickData) {
        HomeActivity activity = (HomeActivity) callback;
        if (!(clickData.action instanceof CustomAction)) {
            return false;
        }
        // The String is parsed as a JSON object into a map; when parseAction returns null nothing
        // is triggered, yet the tap still counts as handled.
        Object actionJson = ((CustomAction) clickData.action).keyValuePairs.get("action");
        if (!(actionJson instanceof String)) {
            return false;
        }
        try {
            BaseAction<?> action = BaseAction.Companion.parseAction(JsonUtils.toMap(new JSONObject((String) actionJson)));
            if (action != null) {
                action.trigger(activity, null, null);
            }
        } catch (JSONException e) {
            Log.e("InAppClickListener", "onClick() : ", e);
        }
        return true;
    }
    /**
     * The argument is stored as ServiceLocator's leverage only when the activity has a presenter.
     * A value of 1 also shows the balance tooltip. Every call then launches ChildTabsSuspendLambda
     * in the activity's lifecycle scope.
     */
    @Override
    public void onPageSelected(int leverage) {
        FuturesExchangeActivity futuresExchangeActivity = ((FuturesExchangeActivity) callback);
        int defaultTabIndex = FuturesExchangeActivity.DEFAULT_TAB_INDEX;
        FuturesExchangeScreenPresenter presenter = (FuturesExchangeScreenPresenter) futuresExchangeActivity.getPresenter();
        if (presenter != null) {
            Lazy sessionManager = SessionManagerHolder.instance;
            ServiceLocator.getInstance().leverage = leverage;
        }
        if (leverage == 1) {
            FuturesTradeFragment futuresTradeFragment = futuresExchangeActivity.tradeFragment;
            // viewReady guards the binding access, so the tooltip is not shown before the
            // fragment's views exist.
            if (futuresTradeFragment != null && futuresTradeFragment.viewReady) {
                FuturesTradeBuySellForm futuresTradeBuySellForm = ((FuturesTradeTerminal) futuresTradeFragment.getBinding().tradeTerminal).getBinding().buySellForm;
                futuresTradeBuySellForm.tooltipEnabled = true;
                futuresTradeBuySellForm.showBalanceTooltip();
            }
        }
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(futuresExchangeActivity), null, null, new ChildTabsSuspendLambda(futuresExchangeActivity, leverage, null, 2), 3);
    }
    /**
     * Forwards each frame to the wrapped FrameAnalyzer unchanged.
     */
    @Override
    public void analyze(AnalyzedImage image) {
        ((FrameAnalyzer) this.callback).analyze(image);
    }
    /**
     * Runs the wrapped Kotlin function and casts its result to ListenableFuture; any other result
     * type throws ClassCastException.
     */
    @Override
    public ListenableFuture apply(Object obj) {
        return (ListenableFuture) ((kotlin.jvm.functions.Function1) this.callback).invoke(obj);
    }
    /**
     * Passes popup state changes through to the wrapped handler.
     */
    @Override
    public void onEvent(PopupState popupState) {
        ((PopupStateHandler) this.callback).onStateChanged(popupState);
    }
    /**
     * Turns content committed by an input method into a ClipData and offers it to the wrapped
     * view. When bit 1 of flags is set on API 25 or later, read permission is requested first, and
     * a failure rejects the content by returning false. The content info is then stored in a copy
     * of the extras, so the caller's bundle is left unchanged. Returns true only when
     * performReceiveContent returns null.
     */
    public boolean commitContent(InputContentInfoCompat tradeFormDelegate, int flags, Bundle bundle) {
        ContentReceiverView view = (ContentReceiverView) this.callback;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                tradeFormDelegate.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) tradeFormDelegate.unwrap();
            // A null bundle gets a fresh one, e.g. flags 1 with no extras still carries the
            // content info.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat contentInfo = tradeFormDelegate;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ClipDataBuilder clipDataBuilder;
        // From API 31 a dedicated builder is used; older versions set the legacy builder's clip
        // and source fields directly. Both paths use source 2.
        if (sdkInt >= 31) {
            clipDataBuilder = new ClipDataBuilderApi31(clipData, 2);
        } else {
            LegacyClipDataBuilder legacyBuilder = new LegacyClipDataBuilder();
            clipDataBuilder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        clipDataBuilder.setLinkUri(contentInfo.getLinkUri());
        clipDataBuilder.setExtras(bundle);
        return ViewCompatHelper2.performReceiveContent(view, clipDataBuilder.build()) == null;
    }
    /**
     * Resumes the awaiting task with Unit once the operation completes.
     */
    @Override
    public void onCompleted() {
        ((AwaitableTask) this.callback).resume(Unit.INSTANCE);
    }
    /**
     * Converts microseconds to a frame index as timeUs × sampleRate / 1,000,000, clamped to
     * 0..frameCount−1; e.g. sampleRate 44100 and timeUs 500000 give 22050, which becomes 9999 if
     * frameCount is 10000.
     */
    @Override
    public long scaleTime(long timeUs) {
        return Constants5.constrain((timeUs * ((FrameSeekMap) this.callback).sampleRate) / 1000000L, 0L, ((FrameSeekMap) this.callback).frameCount - 1L);
    }
    /**
     * Each call builds a new ActivityLifecycleListener around the wrapped Glide instance.
     */
    @Override
    public Object get() {
        return new ActivityLifecycleListener((Glide) this.callback);
    }
    /**
     * Always returns null, so no default target resolution is given.
     */
    @Override
    public Size getDefaultTargetResolution() {
        return null;
    }
    /**
     * Hands each SEI payload and its timestamp to CaptionSeiParser, together with the reader's
     * outputs.
     */
    @Override
    public void onFrame(long timeUs, ParsableBytes bytes) {
        CaptionSeiParser.consume(timeUs, bytes, ((SeiTrackReader) this.callback).outputs);
    }
    /**
     * Registers a new handler for the wrapped subscription or loader with the given tracker and
     * keeps the returned registration; a null tracker sets the registration to null instead. The
     * listed variants pass false as the second argument and differ only in target type and handler
     * class, with 10 and 13 identical. Any other variant treats callback as a RetryPolicy2 and
     * passes its sticky flag.
     */
    @Override
    public void accept2(RequestTracker requestTracker) {
        final SocketStreamSubscription cardType2;
        switch (this.variant) {
            case 7:
                cardType2 = (CancelableLoader) this.callback;
                cardType2.registration = requestTracker != null ? requestTracker.register(new ModeDispatcher(cardType2, 26), false) : null;
                return;
            case 8:
                cardType2 = (SymbolStreamSubscription) this.callback;
                cardType2.registration = requestTracker != null ? requestTracker.register(new TaggedDelegate3(cardType2, 24), false) : null;
                return;
            case 9:
                cardType2 = (CancelableLoader) this.callback;
                cardType2.registration = requestTracker != null ? requestTracker.register(new LoaderMessageForwarder((CancelableLoader) cardType2), false) : null;
                return;
            case 10:
                cardType2 = (CancelableLoader) this.callback;
                cardType2.registration = requestTracker != null ? requestTracker.register(new TaggedHolder(cardType2, 4), false) : null;
                return;
            case 12:
                cardType2 = (SymbolStreamSubscription) this.callback;
                cardType2.registration = requestTracker != null ? requestTracker.register(new ModeDispatcher(cardType2, 29), false) : null;
                return;
            case 13:
                cardType2 = (CancelableLoader) this.callback;
                cardType2.registration = requestTracker != null ? requestTracker.register(new TaggedHolder(cardType2, 4), false) : null;
                return;
            case 28:
                cardType2 = (SymbolStreamSubscription) this.callback;
                cardType2.registration = requestTracker != null ? requestTracker.register(new TaggedDelegate4(cardType2, 6), false) : null;
                return;
            default:
                RetryPolicy2 retryPolicy = (RetryPolicy2) this.callback;
                retryPolicy.registration = requestTracker != null ? requestTracker.register(new PresenterDelegate(retryPolicy, 7), retryPolicy.sticky) : null;
                return;
        }
    }
    /**
     * Forwards the stop event to FuturesOrderConfirmationView.stop for the wrapped view.
     */
    @Override
    public void onStop() {
        FuturesOrderConfirmationView.stop((FuturesOrderConfirmationView) this.callback);
    }
    /**
     * Handles results from launched activities; every branch tests resultCode against -1
     * (Activity.RESULT_OK), and each branch casts callback to a different activity.
     */
    @Override
    public void onActivityResult(Object activityResult) {
        switch(this.variant) {
            // Variant 0 opens the withdrawal form only when the result is OK and the "data" extra
            // parses to a map that WithdrawMode.Companion.init accepts; every other outcome
            // finishes the landing activity.
            case 0: {
                FiatWithdrawalLandingActivity activity = ((FiatWithdrawalLandingActivity) this.callback);
                ActivityResultParcel result = (ActivityResultParcel) activityResult;
                int initialCode = FiatWithdrawalLandingActivity.INITIAL_CODE;
                if (result.resultCode == -1) {
                    Intent intent = result.data;
                    if (intent != null) {
                        String string = intent.getStringExtra("data");
                        if (string != null) {
                            HashMap map = GsonUtils.fromJsonMap(string);
                            if (map != null && WithdrawMode.Companion.init(map) != null) {
                                activity.startActivity(new Intent(activity, FiatWithdrawalFormActivity.class));
                                return;
                            }
                        }
                    }
                }
                activity.finish();
                return;
            }
            // Variant 14 reacts only to an OK result that carries a data Uri. A resolvable file
            // shows the selected-certificate text and the bottom-sheet button (0 is VISIBLE) and
            // hides upload (8 is GONE). An unresolvable one clears the text and swaps the buttons
            // back. Other results leave the screen unchanged.
            case 14: {
                GSTINSettingsActivity activity = ((GSTINSettingsActivity) this.callback);
                ActivityResultParcel result = (ActivityResultParcel) activityResult;
                int defaultFlags = GSTINSettingsActivity.DEFAULT_FLAGS;
                if (result.resultCode == -1) {
                    Intent intent = result.data;
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            if ((activity.selectedUri = FilePathResolver.resolve(data)) != null) {
                                activity.getBinding().fileNameText.setText(activity.getString(R.string.gstin_certificate_selected));
                                activity.getBinding().btnOpenBottomSheet.setVisibility(0);
                                activity.getBinding().btnUpload.clearAnimation();
                                activity.getBinding().btnUpload.setVisibility(8);
                                return;
                            }
                            activity.getBinding().fileNameText.setText("");
                            activity.getBinding().btnOpenBottomSheet.clearAnimation();
                            activity.getBinding().btnOpenBottomSheet.setVisibility(8);
                            activity.getBinding().btnUpload.setVisibility(0);
                        }
                    }
                }
                return;
            }
            // Every other variant acts only when the KYC state has a checkpoint list. An OK result
            // always ends in submitDocuments; before that, if "data" parses to a request and a
            // missing document with a non-null key exists, that key is stored in the session
            // cache. A non-OK result hides the toolbar and finishes.
            default: {
                GrandMasterLoadingActivity activity = ((GrandMasterLoadingActivity) this.callback);
                ActivityResultParcel result = (ActivityResultParcel) activityResult;
                CheckpointsStepAnalytics checkpointsStepAnalytics = activity.kycState;
                if ((checkpointsStepAnalytics != null ? (ArrayList) checkpointsStepAnalytics.checkpoints.items : null) != null) {
                    if (result.resultCode == -1) {
                        Intent intent = result.data;
                        if (intent != null) {
                            String string = intent.getStringExtra("data");
                            if (string != null) {
                                HashMap map = GsonUtils.fromJsonMap(string);
                                if (map != null && WebRequestUtils.parseRequest(map) != null) {
                                    if (activity.missingDocument != null) {
                                        String str = activity.missingDocument.key;
                                        if (str != null) {
                                            Lazy sessionManager = SessionManagerHolder.instance;
                                            ServiceLocator.getInstance().storeSessionCache(str);
                                        }
                                    }
                                }
                            }
                        }
                        activity.submitDocuments();
                        return;
                    }
                    ((Toolbar) activity.getBinding().toolbarLayout.toolbar).setVisibility(8);
                    activity.finish();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Shows the captcha-validation error, then reports the exception only when the analytics
     * holder and its tracker exist, using the message, or toString() when the message is null.
     */
    @Override
    public void onFailure(Exception exception) {
        ForgotPasswordActivity activity = (ForgotPasswordActivity) this.callback;
        int defaultRequestCode = ForgotPasswordActivity.DEFAULT_REQUEST_CODE;
        activity.showValidationError(activity.getString(R.string.error_failed_captcha_validation));
        AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
        if (analyticsHolder != null && (MixpanelTracker) analyticsHolder.tracker != null) {
            String message = exception.getMessage();
            MixpanelTracker.reportRecaptchaError(message == null ? exception.toString() : message);
        }
    }

    /**
     * Passes both error and response to HVDocReviewActivity.finishWithResult together with the
     * wrapped activity.
     */
    @Override
    public void onResult(HVError hVError, HVResponse hVResponse) {
        HVDocReviewActivity.finishWithResult((HVDocReviewActivity) this.callback, hVError, hVResponse);
    }

    @Override
    public void onSensorCallback() {
        HVFacePreview.m((HVFacePreview) this.callback);
    }

    /**
     * Delivers the success result to the wrapped ApiResponseCallback.
     */
    @Override
    public void onSuccess(Object result) {
        ApiResponseCallback responseCallback = (ApiResponseCallback) this.callback;
        int defaultRequestCode = ForgotPasswordActivity.DEFAULT_REQUEST_CODE;
        responseCallback.invoke(result);
    }
    /**
     * Queues a RunnableDispatcher with the target and listener on ReflectTypes.executor(), and
     * returns a label such as "target [fetch@123456]" built from the target's string form and
     * SystemClock.uptimeMillis().
     */
    @Override
    public Object fetch(AudioOutputListener audioOutputListener) {
        Object multiTypeHolder = this.callback;
        ReflectTypes.executor().execute(new RunnableDispatcher(19, multiTypeHolder, audioOutputListener));
        return multiTypeHolder + " [fetch@" + SystemClock.uptimeMillis() + "]";
    }
    /**
     * Turns the registration reply bundle into a string result. An IOException or other failure
     * from the task is rethrown unchanged. A null bundle, error "RST", any other error value, or a
     * bundle with none of the expected keys each lead to Logger4.fail before a null return.
     * "registration_id" wins over "unregistered" when both are present.
     */
    @Override
    public Object then(Task task) {
        Bundle bundle;
        try {
            bundle = (Bundle) task.getResult(IOException.class);
        } catch (Throwable t) {
            throw SwitchCallback.<RuntimeException>rethrow(t);
        }
        if (bundle == null) {
            Logger4.fail("SERVICE_NOT_AVAILABLE");
            return null;
        }
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String string2 = bundle.getString("unregistered");
        if (string2 != null) {
            return string2;
        }
        String string3 = bundle.getString("error");
        if ("RST".equals(string3)) {
            Logger4.fail("INSTANCE_ID_RESET");
            return null;
        }
        if (string3 != null) {
            Logger4.fail(string3);
            return null;
        }
        // The new Throwable records the stack trace in the unexpected-response log.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        Logger4.fail("SERVICE_NOT_AVAILABLE");
        return null;
    }
    /**
     * Because E is erased, the cast does nothing at run time, so any Throwable, checked or not, is
     * thrown as-is without wrapping and without a throws clause at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable t) throws E {
        throw (E) t;
    }
    /**
     * Runs the wrapped Kotlin function and casts its result to Void, so any non-null result throws
     * ClassCastException.
     */
    @Override
    public Object applyVoid(Object obj) {
        return (Void) ((kotlin.jvm.functions.Function1) this.callback).invoke(obj);
    }
	
}
