/*
 * Single click handler shared by several controls of the email sign-in screen; the action code
 * chosen at construction picks the behaviour. The submit path reads and validates both input
 * fields, then, depending on the screen's mode, requests a reCAPTCHA token asynchronously. It
 * hands the entered email and password to a callback that continues once the token arrives. Token
 * failures go to a separate failure listener, and a missing captcha client is reported on screen
 * instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity;
import com.taldaria.wazirx.views.login.forgot_password.ForgotPasswordActivity;

public final class ContinueWithEmailClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance; one listener is built per control.
     */
    public final int action;
    public final ContinueWithEmailActivity activity;

    public ContinueWithEmailClickListener(ContinueWithEmailActivity continueWithEmailActivity, int action) {
        this.action = action;
        this.activity = continueWithEmailActivity;
    }

    // 0: close, 1: forgot password, 2: hide keyboard, otherwise: submit the form
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContinueWithEmailActivity continueWithEmailActivity = this.activity;
        switch (this.action) {
            case 0: {
                int flag = ContinueWithEmailActivity.DEFAULT_FLAG;
                // The caller receives RESULT_CANCELED when this screen finishes.
                continueWithEmailActivity.setResult(Activity.RESULT_CANCELED);
                continueWithEmailActivity.finish();
                return;
            }
            case 1: {
                int flag = ContinueWithEmailActivity.DEFAULT_FLAG;
                // Navigation goes through the presenter's attached view, so if either the
                // presenter or its view is null the click does nothing.
                BasePresenter presenter = (ContinueWithEmailPresenter) continueWithEmailActivity.getPresenter();
                if (presenter != null) {
                    ContinueWithEmailView emailView = (ContinueWithEmailView) presenter.getView();
                    if (emailView != null) {
                        // The attached view is cast to the activity itself, which then serves as
                        // the Context for the new intent.
                        Context context = (ContinueWithEmailActivity) emailView;
                        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
                    }
                }
                return;
            }
            case 2: {
                int flag = ContinueWithEmailActivity.DEFAULT_FLAG;
                continueWithEmailActivity.hideSoftKeyboard();
                return;
            }
            default: {
                int flag = ContinueWithEmailActivity.DEFAULT_FLAG;
                String text = continueWithEmailActivity.getBinding().emailInput.getText();
                String text2 = continueWithEmailActivity.getBinding().passwordInput.getText();
                // Both fields are validated before either result is checked, so the password is
                // still validated when the email is invalid.
                FieldResult emailResult = continueWithEmailActivity.getBinding().emailInput.validate();
                FieldResult passwordResult = continueWithEmailActivity.getBinding().passwordInput.validate();
                // Submission goes on only when both results exist and are valid; otherwise the
                // click ends after validation.
                if (emailResult != null && emailResult.isValid && passwordResult != null && passwordResult.isValid) {
                    continueWithEmailActivity.hideSoftKeyboard();
                    // Null text in either field also stops submission, even though the keyboard
                    // has already been hidden.
                    if (text != null && text2 != null) {
                        // Modes other than LOGIN and SIGNUP do nothing.
                        switch (continueWithEmailActivity.getMode()) {
                            case LOGIN: {
                                // The client is read from a shared static holder at click time;
                                // when it is null, the error branch below runs instead.
                                RecaptchaTasksClient recaptchaTasksClient = RecaptchaHolder.client;
                                if (recaptchaTasksClient != null) {
                                    // The token request runs asynchronously; on success the
                                    // adapter passes the token to the callback, which was built
                                    // with the typed email, the password and code 1 for login.
                                    Task<String> executeTask = recaptchaTasksClient.executeTask(RecaptchaAction.Companion.custom("Login"));
                                    ContinueWithEmailCallback continueWithEmailCallback = new ContinueWithEmailCallback(continueWithEmailActivity, text, text2, 1);
                                    executeTask.addOnSuccessListener(new SuccessListenerAdapter((kotlin.jvm.functions.Function1) continueWithEmailCallback, 27))
                                            .addOnFailureListener(new CaptchaFailureListener(continueWithEmailActivity, 0));
                                    return;
                                }
                                // Without a client the user sees the captcha failure message, and
                                // the error is reported to analytics only when both the holder and
                                // its tracker exist.
                                continueWithEmailActivity.showValidationError(continueWithEmailActivity.getString(R.string.error_failed_captcha_validation));
                                AnalyticsHolder holder = AnalyticsHolder.instance;
                                if (holder != null && holder.tracker != null) {
                                    MixpanelTracker.reportRecaptchaError("Recaptcha client not initialised");
                                }
                                return;
                            }
                            case SIGNUP: {
                                RecaptchaTasksClient recaptchaTasksClient = RecaptchaHolder.client;
                                if (recaptchaTasksClient != null) {
                                    // Same flow as login, but with the Signup action, callback
                                    // code 0, adapter code 26 and failure listener code 1.
                                    Task<String> executeTask = recaptchaTasksClient.executeTask(RecaptchaAction.Companion.custom("Signup"));
                                    ContinueWithEmailCallback continueWithEmailCallback = new ContinueWithEmailCallback(continueWithEmailActivity, text, text2, 0);
                                    executeTask.addOnSuccessListener(new SuccessListenerAdapter((kotlin.jvm.functions.Function1) continueWithEmailCallback, 26))
                                            .addOnFailureListener(new CaptchaFailureListener(continueWithEmailActivity, 1));
                                    return;
                                }
                                continueWithEmailActivity.showValidationError(continueWithEmailActivity.getString(R.string.error_failed_captcha_validation));
                                AnalyticsHolder holder = AnalyticsHolder.instance;
                                if (holder != null && holder.tracker != null) {
                                    MixpanelTracker.reportRecaptchaError("Recaptcha client not initialised");
                                }
                                return;
                            }
                            default:
                                return;
                        }
                    }
                }
                return;
            }
        }
    }
}
