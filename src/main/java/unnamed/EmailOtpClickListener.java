/*
 * Handles three click actions on the email OTP screen, with the branch chosen by the action code
 * given at construction. Action 0 validates the typed code, shows a progress view and posts the
 * stored request code with the OTP to the confirm endpoint. Action 1 posts the request code to the
 * resend endpoint once the countdown has ended. Any other code closes the activity. Both requests
 * read the request code from the presenter's otpRequest and report through success and error
 * callbacks tagged 0 for confirm and 1 for resend.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.login.EmailOTPActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

public final class EmailOtpClickListener implements View.OnClickListener {
    /**
     * 0 confirms the OTP, 1 resends it, and every other value finishes the activity.
     */
    public final int action;
    public final EmailOTPActivity activity;

    public EmailOtpClickListener(EmailOTPActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EmailOTPActivity host = activity;
        switch (action) {
            case 0:
                {
                    int stable = EmailOTPActivity.$stable;
                    // validate may return null, which is handled like an invalid result, so
                    // nothing is sent.
                    FieldResult validation = host.getBinding().otpInput.validate();
                    if (validation != null && validation.isValid) {
                        // The keyboard is hidden only after validation passes, so an invalid entry
                        // leaves it open for correction.
                        host.hideSoftKeyboard();
                        String text = host.getBinding().otpInput.getText();
                        // A null text stops here, before any progress view or request.
                        if (text != null) {
                            EmailOtpPresenter presenter = (EmailOtpPresenter) host.getPresenter();
                            if (presenter != null) {
                                EmailOtpView otpView = (EmailOtpView) presenter.getView();
                                // The progress view needs an attached view, but the request below
                                // is still sent when the presenter has none.
                                if (otpView != null) {
                                    EmailOTPActivity otpActivity = (EmailOTPActivity) otpView;
                                    ArrayList list = new ArrayList<>();
                                    TextView verifyButton = otpActivity.getBinding().verifyButton;
                                    list.add(verifyButton);
                                    android.widget.LinearLayout contentLayout = otpActivity.getBinding().contentLayout;
                                    Resources.Theme theme = otpActivity.getTheme();
                                    Lazy lazy = AppSessionManager.instanceDelegate;
                                    // The verify button is the only view in the list handed to
                                    // showProgressView, with the content layout as container and a
                                    // color resolved from brand_bg_primary in the activity theme
                                    // and the locator's theme resource.
                                    otpActivity.showProgressView(contentLayout, list, true,
                                            ThemeColors.resolveStyledColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.brand_bg_primary}, 0, 0));
                                }
                                String requestCode = presenter.otpRequest.getCode();
                                // Without a request code from the earlier OTP request, no confirm
                                // call is made.
                                if (requestCode != null) {
                                    ApiRequest request = new EmailOtpConfirmRequest(null);
                                    request.setMethod(HttpMethod.POST);
                                    int environment = AppUrlHelper.defaultFlag;
                                    request.setUrl("https://x.example/falcon/api/v1.0/email-approval/confirm");
                                    OtpSuccessCallback onSuccess = new OtpSuccessCallback(presenter, 0);
                                    OtpErrorCallback onError = new OtpErrorCallback(presenter, 0);
                                    HashMap headers = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair("Content-Type", "application/json"));
                                    // LinkedHashMap keeps insertion order, so the JSON fields come
                                    // out as requestCode, otp, then platform[label].
                                    Map body = new LinkedHashMap<>();
                                    body.put("requestCode", requestCode);
                                    body.put("otp", text);
                                    body.put("platform[label]", "android");
                                    // A null JSON result falls back to an empty body instead of
                                    // stopping the call.
                                    String json = GsonUtils.toJson(body);
                                    // The error callback goes both into the response handler and
                                    // in as its own argument to execute.
                                    ApiRequest.execute(request, 0L, false, headers, null, json != null ? json : "", null, null, null, null, null,
                                            new ApiResponseHandler(request, onError, onSuccess, 2), onError, 1003);
                                }
                            }
                        }
                    }
                    break;
                }
            case 1:
                // Resending is only allowed once the countdown has run out
                if (host.getSecondsLeft() <= 0) {
                    EmailOtpPresenter presenter = (EmailOtpPresenter) host.getPresenter();
                    if (presenter != null) {
                        String requestCode = presenter.otpRequest.getCode();
                        // Unlike confirm, the request code is checked before any progress view is
                        // shown, so a missing code leaves the screen as it was.
                        if (requestCode != null) {
                            EmailOtpView otpView = (EmailOtpView) presenter.getView();
                            if (otpView != null) {
                                EmailOTPActivity otpActivity = (EmailOTPActivity) otpView;
                                ArrayList list = new ArrayList<>();
                                android.widget.LinearLayout contentLayout = otpActivity.getBinding().contentLayout;
                                list.add(contentLayout);
                                TextView resendText = otpActivity.getBinding().resendText;
                                list.add(resendText);
                                // Progress here is anchored on the resend button's parent, and
                                // both the content layout and the resend text are passed in the
                                // list.
                                android.view.ViewGroup resendContainer = (android.view.ViewGroup) otpActivity.getBinding().resendButton.getParent();
                                Resources.Theme theme = otpActivity.getTheme();
                                Lazy lazy = AppSessionManager.instanceDelegate;
                                otpActivity.showProgressView(resendContainer, list, true,
                                        ThemeColors.resolveStyledColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.brand_bg_primary}, 0, 0));
                            }
                            ApiRequest request = new ResendOtpRequest(null);
                            request.setMethod(HttpMethod.POST);
                            int environment = AppUrlHelper.defaultFlag;
                            request.setUrl("https://x.example/falcon/api/v1.0/email-approval/resend-otp");
                            OtpSuccessCallback onSuccess = new OtpSuccessCallback(presenter, 1);
                            OtpErrorCallback onError = new OtpErrorCallback(presenter, 1);
                            HashMap headers = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair("Content-Type", "application/json"));
                            Map body = new LinkedHashMap<>();
                            // The resend body has a single field, code, holding the same value
                            // that confirm sends as requestCode.
                            body.put("code", requestCode);
                            String json = GsonUtils.toJson(body);
                            ApiRequest.execute(request, 0L, false, headers, null, json != null ? json : "", null, null, null, null, null,
                                    new SimpleResponseHandler(request, onError, onSuccess, 0), onError, 1003);
                        }
                    }
                }
                break;
            default:
                {
                    int stable = EmailOTPActivity.$stable;
                    // Any action code other than 0 or 1 ends up here and closes the screen.
                    host.finish();
                    break;
                }
        }
    }
}
