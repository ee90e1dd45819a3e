/*
 * Handles a failed task by showing the captcha validation error on the email-login activity and,
 * when analytics are set up, reporting the failure. The type value picks a switch branch, but case
 * 0 and every other value run the same steps, so any type gives the same behaviour.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity;

public final class CaptchaFailureListener implements OnFailureListener {
    public final ContinueWithEmailActivity activity;
    public final int type;

    public CaptchaFailureListener(ContinueWithEmailActivity continueWithEmailActivity, int type) {
        this.type = type;
        this.activity = continueWithEmailActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        ContinueWithEmailActivity continueWithEmailActivity;
        switch (this.type) {
            case 0:
                continueWithEmailActivity = this.activity;
                int flag = ContinueWithEmailActivity.DEFAULT_FLAG;
                // The error is shown before the analytics check, so the user sees it even when no
                // holder or tracker exists.
                continueWithEmailActivity.showValidationError(continueWithEmailActivity.getString(R.string.error_failed_captcha_validation));
                AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
                // Reporting needs both the shared holder instance and its tracker; with either one
                // missing, the method returns after only showing the error.
                if (analyticsHolder != null && analyticsHolder.tracker != null) {
                    String message = exc.getMessage();
                    // getMessage can be null, and toString is used in that case so the report
                    // still carries the exception's class name.
                    if (message == null) {
                        message = exc.toString();
                    }
                    MixpanelTracker.reportRecaptchaError(message);
                    return;
                }
                return;
            default:
                continueWithEmailActivity = this.activity;
                int defaultFlag = ContinueWithEmailActivity.DEFAULT_FLAG;
                continueWithEmailActivity.showValidationError(continueWithEmailActivity.getString(R.string.error_failed_captcha_validation));
                AnalyticsHolder defaultHolder = AnalyticsHolder.instance;
                if (defaultHolder != null && defaultHolder.tracker != null) {
                    String defaultMessage = exc.getMessage();
                    if (defaultMessage == null) {
                        defaultMessage = exc.toString();
                    }
                    MixpanelTracker.reportRecaptchaError(defaultMessage);
                    return;
                }
                return;
        }
    }
}
