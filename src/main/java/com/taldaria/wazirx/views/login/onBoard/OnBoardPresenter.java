/*
 * Drives Google sign-in and the registration result for the onboarding screen.
 * authenticateWithGoogle shows a progress view, then posts the token through ApiRequest.execute,
 * handing success to OnBoardCallback and errors to GoogleLoginErrorCallback. handleAuthError and
 * handleRegisterResult each hide the progress view, then report to the attached view, which they
 * cast to OnBoardActivity. getView() is read afresh at each step and may be null, and each UI step
 * is skipped when it is.
 */
package com.taldaria.wazirx.views.login.onBoard;

import unnamed.AppUrlHelper;
import unnamed.AnalyticsHolder;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import unnamed.BaseActivity;
import unnamed.BasePresenter3;
import unnamed.ApiRequest;
import unnamed.MixpanelTracker;
import unnamed.AppSessionManager;
import unnamed.ServiceLocator;
import unnamed.OnBoardCallback;
import unnamed.DialogDismissHandler;
import unnamed.ApiResponseHandler;
import unnamed.AuthFlowRequest;
import unnamed.CommonHelpers;
import unnamed.GsonUtils;
import unnamed.HttpMethod;
import unnamed.AppPreferenceStore;
import unnamed.PopupState;
import unnamed.GoogleLoginErrorCallback;

public final class OnBoardPresenter extends BasePresenter3 {
    /**
     * Posts authToken as the "code" field of a JSON body. Success goes through OnBoardCallback and
     * errors through GoogleLoginErrorCallback.
     */
    public final void authenticateWithGoogle(String authToken) {
        // Progress is shown only when a view is attached; the request below is sent either way.
        OnBoardView onBoardView = (OnBoardView) getView();
        if (onBoardView != null) {
            OnBoardActivity obAct = (OnBoardActivity)onBoardView;
            obAct.showProgressView(obAct.getBinding().rootLayout, CollectionsKt.emptyList(), false, 0);
        }
        ApiRequest apiRequest = new AuthFlowRequest(null);
        apiRequest.setMethod(HttpMethod.POST);
        apiRequest.url = "https://x.exchange.example/oauth/v1/auth-token/google";
        OnBoardCallback callback = new OnBoardCallback(this, 0);
        GoogleLoginErrorCallback dispatcher = new GoogleLoginErrorCallback(this);

        // With the single key, a token "abc" serializes to {"code":"abc"}.
        Map requestBody = new LinkedHashMap();
        requestBody.put("code", authToken);

        // Content-Type is set to JSON to match the serialized body.
        HashMap reqHeaderMap = CommonHelpers.singletonMap("Content-Type", "application/json");
        String jsonData = GsonUtils.toJson(requestBody);
        // A null serialization is sent as an empty string. The trailing lambda passes (state,
        // retry) to the same dispatcher and returns Unit, as a Kotlin function type requires.
        ApiRequest.execute(apiRequest, 0L, false, reqHeaderMap, null, jsonData == null ? "" : jsonData, null, null, null, null, null,
                new ApiResponseHandler(apiRequest, dispatcher, callback, 0), (state, retry) -> { dispatcher.invoke(state, retry); return kotlin.Unit.INSTANCE; }, 1003);
    }

    public final void handleAuthError(PopupState state) {
        // The progress view is hidden before any error is shown.
        OnBoardView onBoardView = (OnBoardView) getView();
        if (onBoardView != null) {
            ((OnBoardActivity) onBoardView).hideProgressView();
        }
        OnBoardView errorView = (OnBoardView) getView();
        if (errorView != null) {
            BaseActivity onBoardAct = (OnBoardActivity) errorView;
            // Only states without an image reach showWebServiceError; a state with hasImage set
            // shows nothing here.
            if (!state.hasImage) {
                onBoardAct.showWebServiceError(state);
            }
        }
    }

    /**
     * Does nothing on start.
     */
    @Override
    public final void onStart() {
    }

    /**
     * A non-null message is shown in a success dialog and the activity is not finished here. Null
     * stores the registration flag, sets RESPONSE_CODE_LOGIN and finishes.
     */
    public final void handleRegisterResult(String message) {
        OnBoardView view = (OnBoardView) getView();
        if (view != null) {
            ((OnBoardActivity) view).hideProgressView();
        }
        OnBoardView resultView = (OnBoardView) getView();
        if (resultView != null) {
            OnBoardActivity activity = (OnBoardActivity) resultView;
            if (message != null) {
                activity.showSuccessMessage(message, new DialogDismissHandler(activity, 16));
            } else {
                Lazy lazyInstance = AppSessionManager.lazyInstance;
                ServiceLocator.getSessionManager();
                SharedPreferences preferences = AppPreferenceStore.preferences;
                // The flag is stored as the string "true", not as a boolean preference.
                AppPreferenceStore.putString("Wazirx_User_Register", String.valueOf(true));
                // The result code is set before finish so that the calling activity receives
                // RESPONSE_CODE_LOGIN.
                activity.setResult(BaseActivity.RESPONSE_CODE_LOGIN);
                activity.finish();
            }
        }
        // Login success is tracked in every case, even with no attached view or a non-null message.
        AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
        MixpanelTracker mixpanelTracker;
        // Tracking is skipped when the holder or its tracker is null; the tracker is cast to
        // MixpanelTracker and passed an empty string.
        if (analyticsHolder != null && (mixpanelTracker = (MixpanelTracker) analyticsHolder.tracker) != null) {
            mixpanelTracker.trackLoginSuccess("");
        }
    }
}
