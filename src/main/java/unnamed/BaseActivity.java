package unnamed;

import android.Manifest;
import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.ResetPasswordRequest;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.StaticConfig;
import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.models.TwoFARequest;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionHandler;
import com.taldaria.wazirx.models.action.ShowPopupAction;
import com.taldaria.wazirx.models.views.PopupImage;
import com.taldaria.wazirx.views.custom.StatusInfoDialogView;
import com.taldaria.wazirx.views.login.EmailOTPActivity;
import com.taldaria.wazirx.views.login.OTPActivity;
import com.taldaria.wazirx.views.settings.PasscodeActivity;
import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity;
import com.taldaria.wazirx.views.login.forgot_password.ConfirmPasswordResetActivity;
import com.taldaria.wazirx.webservices.models.LoginResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the app's screens. onCreate applies the user's theme, sets the content (getView(), or
 * else the layout getLayoutResourceId()), binds the views, creates the presenter and attaches
 * getViewInterface() to it, hands the system bar insets to updateWindowsInsets, then calls
 * updateAppearance() and updateTextAppearance(). While the screen exists it listens to the app's
 * local broadcasts (log in and out, profile, configs, theme, language, currency, app lock and
 * socket state) and calls the matching hook; the 2FA, email OTP and password screens it opens
 * report back through twoFACompleted, emailOtpCompleted, updatePasswordCompleted and
 * capturePasswordCompleted.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, BaseView2, ProgressHost {

    public static final int REQUEST_CODE_LOGIN_OR_SIGNUP = 1001;
    public static final int REQUEST_CODE_CREATE_NEW_ACCOUNT = 1002;
    public static final int REQUEST_CODE_UNLOCK = 1003;
    public static final int REQUEST_CODE_VERIFY_MOBILE = 1004;
    public static final int REQUEST_CODE_TWO_FA = 1005;
    public static final int REQUEST_CODE_EMAIL_OTP = 1006;
    public static final int REQUEST_CODE_UPDATE_PASSWORD = 1007;
    public static final int REQUEST_CODE_CAPTURE_PASSWORD = 1008;
    /** Permission request codes (the action handlers ask for the camera with 2 and phone calls with 6). */
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 2;
    public static final int REQUEST_CODE_MICROPHONE_PERMISSION = 3;
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 4;
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 5;
    public static final int REQUEST_CODE_PHONE_CALL_PERMISSION = 6;

    /** Result codes of the log-in and sign-up screens (other than RESULT_OK and RESULT_CANCELED). */
    public static final int RESPONSE_CODE_LOGIN = 2001;
    public static final int RESPONSE_CODE_SIGNUP = 2002;

    /** Result extras: the JSON the 2FA and email OTP screens send back on success. */
    public static final String EXTRA_TWO_FA_RESPONSE = "2fa_response";
    public static final String EXTRA_EMAIL_OTP_RESPONSE = "email_otp_response";
    public static final String EXTRA_RESET_PASSWORD_RESPONSE = "reset_password_response";

    private static final String[] APP_EVENTS = {
            "user_logged_in", "user_logged_out", "user_profile_updated", "static_configs_updated",
            "dynamic_configs_updated", "current_theme_udpated", "current_language_udpated",
            "preferred_currency_udpated", "user_lock_type_updated", "user_lock_state_updated",
            "socket_connected", "socket_connecting", "socket_disconnected", "app_status_updated"
    };

    private Object presenter;

    private boolean showingProgress;
    private ViewGroup progressParent;
    private ProgressBar progressBar;
    private List<? extends View> disabledViews = Collections.emptyList();

    /** The status line shown while the socket is not connected; null when none shows. */
    public AppDialog socketStatusDialog;
    /** The popup shown by showCustomPopup; null when none shows. */
    public AppDialog customDialog;

    private boolean launchedWithDeeplink;

    private final BroadcastReceiver appEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAppEvent(intent);
        }
    };

    // ---- what subclasses give ----

    /** The layout set as content when getView() gives none; -1 for none. */
    public int getLayoutResourceId() {
        return -1;
    }

    /** The content view, when the subclass builds it itself (e.g. through data binding); null otherwise. */
    public View getView() {
        return null;
    }

    /** The view that receives the system bar insets. */
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    /** The view the presenter talks to. */
    public Object getViewInterface() {
        return this;
    }

    public Object createPresenter(Bundle savedInstanceState) {
        return new BasePresenter();
    }

    /**
     * Applies the system bar insets to view; returns true when it did, else the base class pads
     * view by them.
     */
    public boolean updateWindowsInsets(View view, Insets insets) {
        return false;
    }

    /** Re-colours the screen after a theme change; subclasses colour their own views after calling this. */
    public void updateAppearance() {
        getWindow().setStatusBarColor(ThemeColors.resolveThemeColor(this, R.attr.main_navigation_bg));
        getWindow().setNavigationBarColor(ThemeColors.resolveThemeColor(this, R.attr.main_bg_surface));
    }

    /** Re-sets the screen's texts after a language change; subclasses set their own texts after calling this. */
    public void updateTextAppearance() {
        setTitle(getTitle());
    }

    // ---- life cycle ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int themeResId = ServiceLocator.getInstance().getThemeResId();
        if (themeResId != 0) {
            setTheme(themeResId);
        }
        super.onCreate(savedInstanceState);
        View content = getView();
        if (content == null) {
            int layout = getLayoutResourceId();
            if (layout > 0) {
                setContentView(layout);
            }
        } else if (content.getParent() == null) {
            setContentView(content);
        }
        ButterKnife.bind(this);

        presenter = createPresenter(savedInstanceState);
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).attachView(getViewInterface());
        }

        View root = getRootView();
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Kept on the application for views laid out outside this screen's tree (sheets, menus).
                AppContextProvider.getApp().setWindowInsets(bars);
                if (!updateWindowsInsets(v, bars)) {
                    v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                }
                return windowInsets;
            });
        }

        updateAppearance();
        updateTextAppearance();

        IntentFilter filter = new IntentFilter();
        for (String action : APP_EVENTS) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(appEventReceiver, filter);
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).onViewAttached();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the subclass's onCreate, so the presenter's first load follows the screen's own.
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).onFirstLoad();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).onStart();
        }
    }

    @Override
    protected void onStop() {
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(appEventReceiver);
        if (socketStatusDialog != null) {
            socketStatusDialog.dismiss();
            socketStatusDialog = null;
        }
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).detachView();
        }
        super.onDestroy();
    }

    public Object getPresenter() {
        return presenter;
    }

    public boolean getLaunchedWithDeeplink() {
        return launchedWithDeeplink;
    }

    public void setLaunchedWithDeeplink(boolean launchedWithDeeplink) {
        this.launchedWithDeeplink = launchedWithDeeplink;
    }

    // ---- app events ----

    void onAppEvent(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "user_logged_in":
                userLoggedIn(intent.getBooleanExtra("isNewUser", false));
                break;
            case "user_logged_out":
                userLoggedOut();
                break;
            case "user_profile_updated":
                userProfileUpdated();
                break;
            case "static_configs_updated":
                staticConfigUpdated(intent.getBooleanExtra("force_updated", false));
                break;
            case "dynamic_configs_updated":
                dynamicConfigUpdated(intent.getBooleanExtra("force_updated", false));
                break;
            case "app_status_updated":
                statusInfoUpdated();
                break;
            case "current_theme_udpated":
                setTheme(ServiceLocator.getInstance().getThemeResId());
                updateAppearance();
                break;
            case "current_language_udpated":
                updateTextAppearance();
                break;
            case "preferred_currency_udpated":
                preferredCurrencyUpdated();
                break;
            case "user_lock_type_updated":
                appLockTypeUpdated();
                break;
            case "user_lock_state_updated":
                appLockStateUpdated();
                break;
            case "socket_connecting":
                runOnUiThread(new StatusRunnable(this, 0));
                break;
            case "socket_disconnected":
                runOnUiThread(new StatusRunnable(this, 1));
                break;
            case "socket_connected":
                runOnUiThread(new StatusRunnable(this, 2));
                break;
            default:
                break;
        }
    }

    public void userLoggedIn(boolean isNewUser) {
        updateTextAppearance();
    }

    public void userLoggedOut() {
        hideProgressView();
    }

    public void userProfileUpdated() {
        updateTextAppearance();
    }

    public void staticConfigUpdated(boolean forceUpdated) {
        updateTextAppearance();
    }

    public void dynamicConfigUpdated(boolean forceUpdated) {
        updateTextAppearance();
    }

    public void statusInfoUpdated() {
        updateTextAppearance();
    }

    public void preferredCurrencyUpdated() {
        updateTextAppearance();
    }

    public void appLockTypeUpdated() {
        updateTextAppearance();
    }

    public void appLockStateUpdated() {
        updateTextAppearance();
    }

    public void locationPermissionGranted() {
        updateTextAppearance();
    }

    // ---- the screens that report back ----

    /** Opens the 2FA code screen for request; the outcome comes to twoFACompleted. */
    public void open2FAScreen(TwoFARequest request) {
        Intent intent = new Intent(this, OTPActivity.class);
        intent.putExtra("2fa_request", GsonUtils.toJson(request.toAttributes()));
        startActivityForResult(intent, REQUEST_CODE_TWO_FA);
    }

    /** Opens the email OTP screen for the request given as JSON; the outcome comes to emailOtpCompleted. */
    public void open2FAEmailScreen(String emailRequestJson) {
        Intent intent = new Intent(this, EmailOTPActivity.class);
        intent.putExtra("email_request", emailRequestJson);
        startActivityForResult(intent, REQUEST_CODE_EMAIL_OTP);
    }

    /** Opens the update-password screen; the outcome comes to updatePasswordCompleted. */
    public void openUpdatePasswordScreen(ResetPasswordRequest request) {
        Intent intent = new Intent(this, UpdatePasswordActivity.class);
        if (request != null) {
            intent.putExtra("update_password_request", GsonUtils.toJson(request.toAttributes()));
        }
        startActivityForResult(intent, REQUEST_CODE_UPDATE_PASSWORD);
    }

    /**
     * Opens the new-password screen for a reset request code; the log-in response it sends back
     * comes to capturePasswordCompleted. email and token go along when given.
     */
    public void openPasswordCaptureScreen(String requestCode, String email, String token) {
        Intent intent = new Intent(this, ConfirmPasswordResetActivity.class);
        intent.putExtra("update_password_request_code", requestCode);
        if (email != null) {
            intent.putExtra("email", email);
        }
        if (token != null) {
            intent.putExtra("token", token);
        }
        startActivityForResult(intent, REQUEST_CODE_CAPTURE_PASSWORD);
    }

    public void twoFACompleted(boolean success, String response) {
        hideProgressView();
    }

    public void emailOtpCompleted(boolean success, String response) {
        hideProgressView();
    }

    public void updatePasswordCompleted(boolean success, String response) {
        hideProgressView();
    }

    public void capturePasswordCompleted(boolean success, LoginResponse response) {
        hideProgressView();
    }

    public void logInSuccessful() {
        updateTextAppearance();
    }

    public void signupSuccessful() {
        updateTextAppearance();
    }

    /** The log-in screen was left without logging in. */
    public void loginCancelled() {
        hideProgressView();
    }

    /** The app was unlocked (passcode or biometrics). */
    public void lockStatusChanged() {
        updateTextAppearance();
    }

    /** The unlock screen was left without unlocking. */
    public void lockStatusCanceled() {
        hideProgressView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean ok = resultCode == RESULT_OK;
        switch (requestCode) {
            case REQUEST_CODE_TWO_FA:
                twoFACompleted(ok, data == null ? null : data.getStringExtra(EXTRA_TWO_FA_RESPONSE));
                break;
            case REQUEST_CODE_EMAIL_OTP:
                emailOtpCompleted(ok, data == null ? null : data.getStringExtra(EXTRA_EMAIL_OTP_RESPONSE));
                break;
            case REQUEST_CODE_UPDATE_PASSWORD:
                updatePasswordCompleted(ok, data == null ? null : data.getStringExtra("update_password_response"));
                break;
            case REQUEST_CODE_CAPTURE_PASSWORD: {
                LoginResponse response = null;
                String json = data == null ? null : data.getStringExtra(EXTRA_RESET_PASSWORD_RESPONSE);
                if (json != null) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = (Map<String, Object>) GsonUtils.fromJsonMap(json);
                    response = LoginResponse.Companion.fromMap(map);
                }
                capturePasswordCompleted(ok, response);
                break;
            }
            case REQUEST_CODE_LOGIN_OR_SIGNUP:
                if (resultCode == RESPONSE_CODE_LOGIN) {
                    logInSuccessful();
                } else if (resultCode == RESPONSE_CODE_SIGNUP) {
                    signupSuccessful();
                } else {
                    loginCancelled();
                }
                break;
            case REQUEST_CODE_UNLOCK:
                if (ok) {
                    lockStatusChanged();
                } else {
                    lockStatusCanceled();
                }
                break;
            default:
                break;
        }
    }

    // ---- progress ----

    public void showProgressView(ViewGroup parent, List<? extends View> disabledViews, boolean disappearViews) {
        showProgressView(parent, disabledViews, disappearViews, 0);
    }

    /**
     * Shows an indeterminate bar at the top of parent and disables disabledViews (and hides them
     * when disappearViews) until hideProgressView. color tints the bar; 0 keeps the theme's.
     * A second call while the bar shows does nothing.
     */
    public void showProgressView(ViewGroup parent, List<? extends View> disabledViews, boolean disappearViews, int color) {
        if (showingProgress || parent == null) {
            return;
        }
        progressParent = parent;
        ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        if (color != 0) {
            bar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
        ViewGroup.LayoutParams params;
        int topMargin = getResources().getDisplayMetrics().densityDpi * -8 / 160;
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            relative.topMargin = topMargin;
            params = relative;
        } else {
            ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            margins.topMargin = topMargin;
            params = margins;
        }
        bar.setLayoutParams(params);
        progressBar = bar;
        this.disabledViews = disabledViews == null ? Collections.<View>emptyList() : disabledViews;
        for (View view : this.disabledViews) {
            view.setEnabled(false);
            if (disappearViews) {
                view.clearAnimation();
                view.setVisibility(View.INVISIBLE);
            }
        }
        parent.addView(bar);
        showingProgress = true;
    }

    /** Removes the bar and gives the disabled views back; runs on the UI thread. */
    public void hideProgressView() {
        runOnUiThread(new StatusRunnable(this, 3));
    }

    /** Undoes showProgressView (what hideProgressView runs on the UI thread). */
    public static void restoreDisabledViews(BaseActivity activity) {
        if (!activity.showingProgress) {
            return;
        }
        for (View view : activity.disabledViews) {
            view.setEnabled(true);
            view.setVisibility(View.VISIBLE);
        }
        activity.disabledViews = Collections.emptyList();
        if (activity.progressParent != null) {
            activity.progressParent.removeView(activity.progressBar);
        }
        activity.progressBar = null;
        activity.showingProgress = false;
    }

    @Override
    public boolean getShowingProgress() {
        return showingProgress;
    }

    @Override
    public void setShowingProgress(boolean showingProgress) {
        this.showingProgress = showingProgress;
    }

    @Override
    public ViewGroup getProgressParent() {
        return progressParent;
    }

    @Override
    public void setProgressParent(ViewGroup progressParent) {
        this.progressParent = progressParent;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public List<? extends View> getDisabledViews() {
        return disabledViews;
    }

    @Override
    public void setDisabledViews(List<? extends View> disabledViews) {
        this.disabledViews = disabledViews;
    }

    // ---- messages and popups ----

    /** A short message on a strip coloured by its type; onDismiss runs when it goes away. */
    public void showMessage(NotificationType type, String message, Function0<Unit> onDismiss) {
        int colorAttr = type == NotificationType.SUCCESS ? R.attr.buy : R.attr.sell;
        AppDialog dialog = new AppDialogBuilder(this, ServiceLocator.getInstance().getThemeResId())
                .type(DialogType.NOTIFICATION)
                .message(message)
                .messageColor(ThemeColors.resolveThemeColor(this, R.attr.fixedNormalBlackColor))
                .backgroundColor(ThemeColors.resolveThemeColor(this, colorAttr))
                .onDismissListener(d -> {
                    if (onDismiss != null) {
                        onDismiss.invoke();
                    }
                })
                .build();
        dialog.show();
    }

    public void showMessage(NotificationType type, String message) {
        showMessage(type, message, null);
    }

    /** The vibration that confirms a transaction (an order, a withdrawal) went through. */
    public void transactionCompletedFeedback(android.app.Activity activity) {
        activity.getWindow().getDecorView().performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
    }

    public void showSuccessMessage(String message) {
        showSuccessMessage(message, null);
    }

    public void showSuccessMessage(String message, DialogInterface.OnDismissListener onDismiss) {
        showMessage(NotificationType.SUCCESS, message, () -> {
            if (onDismiss != null) {
                onDismiss.onDismiss(null);
            }
            return Unit.INSTANCE;
        });
    }

    /** A success alert with a title, a message and an OK button; onDismiss runs however it closes. */
    public void showSuccessMessage(String title, String message, DialogInterface.OnDismissListener onDismiss) {
        AppDialog dialog = new AppDialogBuilder(this, ServiceLocator.getInstance().getThemeResId())
                .type(DialogType.ALERT)
                .title(title)
                .message(message)
                .onDismissListener(onDismiss)
                .addButton(getString(R.string.button_title_ok), AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, (d, which) -> d.dismiss())
                .build();
        dialog.show();
    }

    public void showValidationError(String message) {
        showMessage(NotificationType.FAILURE, message, null);
    }

    /**
     * An alert with the error's title and message. Its button (the error's text, else OK) runs
     * the error's action when it has one.
     */
    public void showWebServiceError(PopupState error) {
        showWebServiceError(error, null);
    }

    /** As showWebServiceError(error); onDismiss runs however the alert closes. */
    public void showWebServiceError(PopupState error, DialogInterface.OnDismissListener onDismiss) {
        hideProgressView();
        if (error == null) {
            return;
        }
        String buttonText = error.buttonText != null ? error.buttonText : getString(R.string.button_title_ok);
        BaseAction action = error.action;
        AppDialog dialog = new AppDialogBuilder(this, ServiceLocator.getInstance().getThemeResId())
                .type(error.presentation == PopupDisplayType.BOTTOM_SHEET ? DialogType.BOTTOM_SHEET : DialogType.ALERT)
                .title(error.title)
                .message(error.message)
                .cancelable(error.cancelable)
                .onDismissListener(onDismiss)
                .addButton(buttonText, AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, (d, which) -> {
                    d.dismiss();
                    if (action != null) {
                        action.trigger(this, null, null);
                    }
                })
                .build();
        dialog.show();
    }

    public void showWebServiceError(ApiError error) {
        showWebServiceError(error == null ? null : error.toPopupState());
    }

    /** The status of a market or feature; its button runs the status' action, if any, after dismissing. */
    public void showStatusInfoDialog(StatusInfo statusInfo, DialogInterface.OnDismissListener onDismiss) {
        final AppDialog[] shown = new AppDialog[1];
        StatusInfoDialogView view = new StatusInfoDialogView(this, statusInfo, info -> {
            if (shown[0] != null) {
                shown[0].dismiss();
            }
            if (info != null && info.getAction() != null) {
                info.getAction().trigger(this, null, null);
            }
        });
        shown[0] = new AppDialogBuilder(this, ServiceLocator.getInstance().getThemeResId())
                .type(DialogType.ALERT)
                .customView(view)
                .onDismissListener(onDismiss)
                .build();
        shown[0].show();
    }

    public void showStatusInfoDialog(StatusInfo statusInfo) {
        showStatusInfoDialog(statusInfo, null);
    }

    /**
     * The popup that actions show: an alert or a bottom sheet with image, title, message, an
     * optional link and buttons. Each button dismisses it, then runs its own action or click
     * listener; onDismiss runs once it is gone.
     */
    public void showCustomPopup(DialogType type, String title, String message, PopupImage image, BaseAction linkAction,
                                boolean dismissOnBackgroundTap, ShowPopupAction.PopupAppearance appearance,
                                List<ShowPopupAction.PopupButton> buttons, Function0<Unit> onDismiss) {
        if (customDialog != null) {
            customDialog.dismiss();
        }
        AppDialogBuilder builder = new AppDialogBuilder(this, ServiceLocator.getInstance().getThemeResId())
                .type(type == null ? DialogType.ALERT : type)
                .title(title)
                .message(message)
                .image(image)
                .link(linkAction)
                .appearance(appearance)
                .cancelable(dismissOnBackgroundTap)
                .onDismissListener(d -> {
                    customDialog = null;
                    if (onDismiss != null) {
                        onDismiss.invoke();
                    }
                });
        if (buttons != null) {
            for (ShowPopupAction.PopupButton button : buttons) {
                builder.addButton(button, v -> {
                    if (button.getOnClickListener() != null) {
                        onCustomDialogClick(this, button.getOnClickListener(), v);
                    } else {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        if (button.getAction() != null) {
                            button.getAction().trigger(this, null, null);
                        }
                        // A popup shown from an action carries copies of its buttons: the button the
                        // caller built hears the click through its registered listener.
                        button.clicked();
                    }
                });
            }
        }
        customDialog = builder.build();
        customDialog.show();
    }

    /** A click on a custom popup's button: the popup goes away, then the button's listener runs. */
    public static void onCustomDialogClick(BaseActivity activity, View.OnClickListener listener, View view) {
        if (activity.customDialog != null) {
            activity.customDialog.dismiss();
        }
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /** A yes/no alert; each button's listener gets the dialog. */
    public void showConfirmationDialog(String title, String message, String positive, String negative,
                                       DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        AppDialogBuilder builder = new AppDialogBuilder(this, ServiceLocator.getInstance().getThemeResId())
                .type(DialogType.ALERT)
                .title(title)
                .message(message)
                .addButton(positive, AppDialog.DialogButtonStyle.POSITIVE, AppDialog.DialogGravity.JUSTIFIED, onPositive);
        if (negative != null) {
            builder.addButton(negative, AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, onNegative);
        }
        builder.build().show();
    }

    /**
     * The socket's state on a strip: persistent ones stay until the socket connects, others go
     * after two seconds.
     */
    public void showSocketStatus(String message, int colorAttr, boolean persistent) {
        if (socketStatusDialog != null) {
            socketStatusDialog.dismiss();
        }
        socketStatusDialog = new AppDialogBuilder(this, ServiceLocator.getInstance().getThemeResId())
                .type(DialogType.NOTIFICATION)
                .message(message)
                .backgroundColor(ThemeColors.resolveThemeColor(this, colorAttr))
                .persistent(persistent)
                .onDismissListener(new DialogDismissHandler(this, 5))
                .build();
        socketStatusDialog.show();
        if (!persistent) {
            new Handler(Looper.getMainLooper()).postDelayed(new StatusRunnable(this, 2), 2000L);
        }
    }

    public static void dismissSocketStatusDialog(BaseActivity activity) {
        if (activity.socketStatusDialog != null) {
            activity.socketStatusDialog.dismiss();
        }
        activity.socketStatusDialog = null;
    }

    public static void clearSocketStatusDialog(BaseActivity activity) {
        activity.socketStatusDialog = null;
    }

    // ---- small helpers ----

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void setKeepScreenOn(Boolean keepOn) {
        if (Boolean.TRUE.equals(keepOn)) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Shakes view sideways, for a wrong entry. */
    public void errorShake(View view) {
        if (view != null) {
            view.animate().cancel();
            view.setTranslationX(0f);
            view.animate().translationX(0f).setDuration(400L)
                    .setUpdateListener(a -> view.setTranslationX(
                            (float) (Math.sin(a.getAnimatedFraction() * Math.PI * 6) * 16 * (1 - a.getAnimatedFraction()))))
                    .start();
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /** Opens the account security page (where two-factor authentication is set up), signed in. */
    public void open2FASettings() {
        new com.taldaria.wazirx.models.action.OpenAuthenticatedLinkAction("https://app.example/settings/accountSecurity",
                getString(com.taldaria.wazirx.R.string.two_factor_authentication)).trigger(this, null);
    }

    /**
     * Opens uri in the browser. A ChromeTabCallback is told when the user comes back to this
     * screen, which is when the tab was closed.
     */
    public void openChromeTab(Uri uri, String title, Object callback) {
        pendingTabCallback = callback instanceof ChromeTabCallback ? (ChromeTabCallback) callback : null;
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** The browser tab opened by openChromeTab whose closing is still to be reported. */
    private ChromeTabCallback pendingTabCallback;

    @Override
    protected void onResume() {
        super.onResume();
        ChromeTabCallback tabCallback = pendingTabCallback;
        if (tabCallback != null) {
            pendingTabCallback = null;
            tabCallback.onTabClosed();
        }
    }

    /**
     * Asks for the fee consent of config; proceeding records it under the config's id, so it is
     * not asked again. callback hears whether the user went on.
     */
    public void showFeeConsentPopup(StaticConfig.FeeConsentConfig config, boolean showCancel, Order order, ActionCallback callback) {
        AppDialogBuilder builder = new AppDialogBuilder(this, ServiceLocator.getInstance().getThemeResId())
                .title(config.getTitle() != null ? config.getTitle() : "")
                .cancelable(false);
        if (config.getMessage() != null) {
            builder.message(HtmlCompat.fromHtml(config.getMessage(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
        builder.addButton(getString(R.string.proceed), AppDialog.DialogButtonStyle.POSITIVE, AppDialog.DialogGravity.JUSTIFIED,
                (dialog, which) -> {
                    AppPreferenceStore.putString(config.getId(), String.valueOf(true));
                    dialog.dismiss();
                    callback.actionClicked(true);
                });
        if (showCancel) {
            builder.addButton(getString(R.string.cancel), AppDialog.DialogButtonStyle.CANCEL, AppDialog.DialogGravity.JUSTIFIED,
                    (dialog, which) -> {
                        dialog.dismiss();
                        callback.actionClicked(false);
                    });
        }
        builder.createDialog().show();
    }

    /**
     * Draws the screen as it is now into a PNG in the app's cache ("screenshots") and returns its
     * path, or null when there is nothing laid out yet or the file cannot be written.
     */
    public String takeScreenshot() {
        View decor = getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return null;
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File(getCacheDir(), "screenshots");
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    /** Asks for the passcode and unlocks the user (PasscodeActivity mode 2); the answer comes to lockStatusChanged / lockStatusCanceled. */
    public void openPasscodeUnlockScreen() {
        Intent intent = new Intent(this, PasscodeActivity.class);
        intent.putExtra("mode", 2);
        startActivityForResult(intent, REQUEST_CODE_UNLOCK);
    }

    /** Explains that the camera permission is needed; Settings opens the app's settings. */
    public void showCameraAccessError(String message, BaseActionHandler.DialogCloseListener listener) {
        showAccessError(getString(R.string.hv_camera_perm_title), message, listener);
    }

    /** Explains that the microphone permission is needed; Settings opens the app's settings. */
    public void showMicrophoneAccessError(String message, BaseActionHandler.DialogCloseListener listener) {
        showAccessError(getString(R.string.microphone_permission_title), message, listener);
    }

    /** Explains that the location permission is needed; Settings opens the app's settings. */
    public void showLocationAccessError(String message, BaseActionHandler.DialogCloseListener listener) {
        showAccessError(getString(R.string.location_permission_denied_title), message, listener);
    }

    private void showAccessError(String title, String message, BaseActionHandler.DialogCloseListener listener) {
        new AppDialogBuilder(this, ServiceLocator.getInstance().getThemeResId())
                .type(DialogType.ALERT)
                .title(title)
                .message(message)
                .onDismissListener(dialog -> {
                    if (listener != null) {
                        listener.onDialogDismiss();
                    }
                })
                .addButton(getString(R.string.settings), AppDialog.DialogButtonStyle.POSITIVE, AppDialog.DialogGravity.JUSTIFIED,
                        (dialog, which) -> {
                            openAppSettings();
                            dialog.dismiss();
                        })
                .addButton(getString(R.string.close), AppDialog.DialogButtonStyle.CANCEL, AppDialog.DialogGravity.JUSTIFIED,
                        (dialog, which) -> dialog.dismiss())
                .build().show();
    }

    public boolean isCameraPermissionGranted() {
        return isGranted(Manifest.permission.CAMERA);
    }

    public boolean isMicrophonePermissionGranted() {
        return isGranted(Manifest.permission.RECORD_AUDIO);
    }

    public boolean isLocationPermissionGranted() {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean isPhoneCallPermissionGranted() {
        return isGranted(Manifest.permission.CALL_PHONE);
    }

    public boolean isStorageWritePermissionGranted() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Read access to the user's images (READ_MEDIA_IMAGES from Android 13 on). */
    public boolean isStorageReadPermissionGranted() {
        return isGranted(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestStorageReadPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
    }

    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
    }

    public void requestMicrophonePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_MICROPHONE_PERMISSION);
    }

    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSION);
    }

    public void requestPhoneCallPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_PHONE_CALL_PERMISSION);
    }

    public void requestStorageWritePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The answer to a permission request goes to the matching granted or denied hook. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION:
                if (granted) cameraPermissionGranted(); else cameraPermissionDenied();
                break;
            case REQUEST_CODE_MICROPHONE_PERMISSION:
                if (granted) microphonePermissionGranted(); else microphonePermissionDenied();
                break;
            case REQUEST_CODE_LOCATION_PERMISSION:
                if (granted) locationPermissionGranted(); else locationPermissionDenied();
                break;
            case REQUEST_CODE_PHONE_CALL_PERMISSION:
                if (granted) phoneCallPermissionGranted(); else phoneCallPermissionDenied();
                break;
            case REQUEST_CODE_STORAGE_PERMISSION:
                // The presenter runs (or drops) the action that asked for the permission.
                if (presenter instanceof Presenter) {
                    if (granted) ((Presenter) presenter).onStoragePermissionGranted(); else ((Presenter) presenter).onStoragePermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /** Hooks: the user answered a permission request. */
    public void cameraPermissionGranted() {
    }

    public void cameraPermissionDenied() {
    }

    public void microphonePermissionGranted() {
    }

    public void microphonePermissionDenied() {
    }

    public void locationPermissionDenied() {
    }

    public void phoneCallPermissionGranted() {
    }

    public void phoneCallPermissionDenied() {
    }
}
