/*
 * Click handler shared by the OTP screen's controls; the action code is chosen at construction. 0
 * submits the entered code, 1 asks for a new code once the countdown has run out, and any other
 * code closes the activity. Submitting validates the input, shows progress over the verify button,
 * stores the code as the token on the presenter's TwoFARequest and sends it asynchronously. The
 * reply reaches the presenter through TwoFaVerifyCallback, wrapped in two ResponseHandler
 * instances and an ApiResponseCallback.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.TwoFARequest;
import com.taldaria.wazirx.views.custom.ResendOtpOptionsView;
import com.taldaria.wazirx.views.login.OTPActivity;
import com.taldaria.wazirx.webservices.models.LoginVerify2FA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

public final class OtpClickListener implements View.OnClickListener {
    public final int action;
    public final OTPActivity activity;

    public OtpClickListener(OTPActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int clickAction = this.action;
        OTPActivity oTPActivity = this.activity;
        switch (clickAction) {
            case 0:
                FieldResult validation = oTPActivity.getBinding().otpInput.validate();
                // Nothing happens unless validation ran and passed; a null result counts as
                // invalid.
                if (validation == null || !validation.isValid) {
                    return;
                }
                oTPActivity.hideSoftKeyboard();
                OtpPresenter otpPresenter = (OtpPresenter) oTPActivity.getPresenter();
                // Without a presenter the keyboard is still hidden, but nothing is sent.
                if (otpPresenter != null) {
                    String text = oTPActivity.getBinding().otpInput.getText();
                    TwoFARequest twoFARequest = otpPresenter.twoFaRequest;
                    OtpView otpView = (OtpView) otpPresenter.getView();
                    // The progress view is shown only while a view is attached; the request is
                    // sent either way.
                    if (otpView != null) {
                        OTPActivity attachedActivity = (OTPActivity) otpView;
                        ArrayList progressViews = new ArrayList<>();
                        android.widget.TextView button = attachedActivity.getBinding().verifyButton;
                        progressViews.add(button);
                        android.widget.LinearLayout rootLayout = attachedActivity.getBinding().rootLayout;
                        Resources.Theme theme = attachedActivity.getTheme();
                        AppSessionManager sessionManagerLazy = ServiceLocator.getInstance();
                        // Progress covers the root layout and the verify button, using the value
                        // resolved for brand_bg_primary in the current theme.
                        attachedActivity.showProgressView(rootLayout, progressViews, true,
                                ThemeColors.resolve(theme, ServiceLocator.get().themeResId,
                                        new int[]{R.attr.brand_bg_primary}, 0, 0));
                    }
                    // The token must be set before the request body is built below, because both
                    // the JSON body and the form read it back from the request.
                    twoFARequest.setToken(text);
                    AppSessionManager sessionManagerLazy2 = ServiceLocator.getInstance();
                    ServiceLocator.get();
                    TwoFaVerifyCallback presenterCallback = new TwoFaVerifyCallback(otpPresenter);
                    ApiServiceClient apiClient = new ApiServiceClient();
                    // Success and error replies both end in the same presenter callback.
                    ResponseHandler successHandler = new ResponseHandler(presenterCallback);
                    ResponseHandler errorHandler = new ResponseHandler(presenterCallback);
                    String requestUrl = twoFARequest.getRequestUrl();
                    ApiService apiService = apiClient.service;
                    // Requests to matching endpoints send a JSON body, all others form parameters
                    boolean jsonRequest = false;
                    if (requestUrl != null) {
                        jsonRequest = requestUrl.contains("");
                    }
                    retrofit2.Call<String> call;
                    if (jsonRequest) {
                        String code = twoFARequest.getCode();
                        String token = twoFARequest.getToken();
                        LoginVerify2FA loginVerify2FA = new LoginVerify2FA(code, token, "android");
                        // JSON path: the body is the string form of LoginVerify2FA with code,
                        // token and platform "android", sent with an application/json header.
                        call = apiService.postJson(requestUrl, java.util.Collections.singletonMap("Content-Type", "application/json"),
                                loginVerify2FA.toString());
                    } else {
                        // Form path: the same three values under the keys code, token and
                        // platform[label].
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("code", twoFARequest.getCode());
                        params.put("token", twoFARequest.getToken());
                        params.put("platform[label]", "android");
                        call = apiService.postForm(requestUrl, params);
                    }
                    // Enqueued asynchronously; onClick returns before any reply arrives.
                    call.enqueue(new ApiResponseCallback(requestUrl, successHandler, errorHandler));
                    return;
                }
                return;
            case 1:
                TwoFARequest twoFARequest = oTPActivity.getTwoFaRequest();
                // A missing request, or a type other than mobile or e-mail OTP, gives -1 and the
                // click does nothing.
                TwoFARequest.TwofaType twofaType = twoFARequest != null ? twoFARequest.getTwofaType() : null;
                // 2: a mobile code (resend by text or voice), 4: an e-mailed code (sent again as it is).
                int otpKind = twofaType == TwoFARequest.TwofaType.TwofaTypeMobileOTP ? 2
                        : twofaType == TwoFARequest.TwofaType.TwofaTypeEmailOTP ? 4 : -1;
                if (otpKind == 2) {
                    // Resend is only offered after the countdown reaches zero; earlier clicks are
                    // ignored.
                    if (oTPActivity.getSecondsLeft() <= 0) {
                        ResendOtpOptionsView resendOtpOptionsView = new ResendOtpOptionsView(oTPActivity, oTPActivity);
                        AppSessionManager sessionManagerLazy3 = ServiceLocator.getInstance();
                        int themeResId = ServiceLocator.get().themeResId;
                        AppDialogBuilder anchorView = new AppDialogBuilder(oTPActivity, themeResId);
                        anchorView.params.dialogType = DialogType.BOTTOM_SHEET;
                        anchorView.setAnchorView(resendOtpOptionsView);
                        // The dialog is kept on the activity as its helper before it is shown.
                        oTPActivity.setHelper(anchorView.createDialog());
                        oTPActivity.getHelper().show();
                        return;
                    }
                    return;
                }
                // E-mail resend is also held back while seconds remain.
                if (otpKind != 4 || oTPActivity.getSecondsLeft() > 0) {
                    return;
                }
                OtpPresenter otpPresenter2 = (OtpPresenter) oTPActivity.getPresenter();
                if (otpPresenter2 != null) {
                    String code = otpPresenter2.twoFaRequest.getCode();
                    // Resend needs the request's code; with none the click does nothing.
                    if (code != null) {
                        // The code is sent again to the same address (POST {code} to the resend endpoint).
                        otpPresenter2.resendOtp(null);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any action other than 0 or 1 closes the screen.
                oTPActivity.finish();
                return;
        }
    }
}
