/*
 * Shared base for the SDK's capture screens. On create it colours the window, refreshes the
 * language and, on newer Android, registers a back callback. Back and the up arrow lead to close
 * handling that either proceeds straight away or asks for confirmation first; the close icon ends
 * the screen with an error instead. Location fetching uses a lazily created coroutine scope held
 * in pendingTask and times each fetch. On failure it either runs a location-settings check or ends
 * with an error result. It also builds bottom-sheet prompts for permission and network retry,
 * writes results to a file before notifying a handler, and shows or hides branding labels.
 * Subclasses supply the config, the views, the inset padding and the completion callback.
 */
package co.belrabex.hypersnapsdk.activities;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlinx.coroutines.CoroutineScope;

import co.belrabex.hypersnapsdk.HyperSnapSDK;
import co.belrabex.hypersnapsdk.LocationFetcher;
import co.belrabex.hypersnapsdk.LocationSettingsHelper;
import co.belrabex.hypersnapsdk.R;
import co.belrabex.hypersnapsdk.helpers.LanguageHelper;
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.helpers.SPHelper;
import co.belrabex.hypersnapsdk.helpers.TimingUtils;
import co.belrabex.hypersnapsdk.listeners.CaptureCompletionHandler;
import co.belrabex.hypersnapsdk.listeners.NetworkRetryDialogCallback;
import co.belrabex.hypersnapsdk.listeners.PermDialogCallback;
import co.belrabex.hypersnapsdk.objects.HVBaseConfig;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.utils.AccessibilityUtils;
import co.belrabex.hypersnapsdk.utils.FileExtensionsKt;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.HyperSnapUIConfigUtil;
import co.belrabex.hypersnapsdk.utils.InsetUtils;
import co.belrabex.hypersnapsdk.utils.PermissionManager;
import co.belrabex.hypersnapsdk.utils.Utils;
import co.belrabex.hypersnapsdk.utils.threading.MainUIThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import unnamed.CommonHelpers;

/**
 * Abstract base Activity for BelraBex SDK screens.
 */
public abstract class BaseSdkActivity extends AppCompatActivity {
    /**
     * Every log call in this class uses this tag, and getTag() exposes it to other code.
     */
    private static final String TAG = "co.belrabex.hypersnapsdk.activities.a";
    ProgressDialog progressDialog = null;
    /**
     * Built in showCloseAlertDialog and kept so that onStop can dismiss it while the activity is
     * finishing.
     */
    AlertDialog closeDialog;
    /**
     * fetchLocation resets this timer and handleLocationResult reads it. A second fetch started
     * before the first returns restarts the clock for both.
     */
    protected final TimingUtils timingUtils = new TimingUtils();
    protected boolean permissionGranted = false;// set when the location settings need a resolution
    /**
     * Static, so one value is shared by every instance. When it is false,
     * handleRevokedCameraPermission skips the check and returns false.
     */
    protected static boolean cameraPermissionCheck = true;

    /**
     * A new sheet replaces this reference on each showPermissionDialog call. onPermissionAction
     * and onDestroy act on whichever sheet is current.
     */
    protected BottomSheetDialog permissionDialog;
    /**
     * Null until getPendingTask creates a scope. releasePendingTask cancels it and nulls it, so
     * the next fetch starts with a fresh scope.
     */
    private CoroutineScope pendingTask;
    protected BottomSheetDialog networkRetryDialog;
    /**
     * Assigned in onCreate, so postRetryToMainThread must not run before then.
     */
    MainUIThread mainThread;

    /**
     * Only set on API 33 and above, where onDestroy uses it to unregister.
     */
    private OnBackInvokedCallback backCallback;

    // ── Public helpers ─────────────────────────────────────────────────────

    @FunctionalInterface
    public interface LocationCallback {
        /**
         * handleLocationResult calls this only on its non-null branch, so implementations never
         * receive null.
         */
        void onLocation(@NonNull Location location);
    }

    public static String getTag() {
        return TAG;
    }

    /** Completes the SDK callback with a close error and finishes. */
    public void finishWithCloseError() {
        HVLogUtils.d(TAG, "00a2f2ad1660cd4436d90cfaf3e3348711db6313600e2769c2c8136dc861c65f");

        // Error code 44 with the localized close message. It is reported before finish(), so the
        // subclass handler runs while the activity is still alive.
        callCompletionHandler(
                new HVError(44,
                        getResources().getString(R.string.sdk_close_error)),
                null
        );
        finish();
    }

    /** Cancels and releases the pending location scope. */
    public void releasePendingTask() {
        // When no scope exists, for example before any fetch or on a second call, this does
        // nothing.
        if (pendingTask != null) {
            LocationFetcher.cancelScope(pendingTask);
            pendingTask = null;
        }
    }

    // ── Subclass contract ──────────────────────────────────────────────────

    public abstract boolean isConfirmRequired();

    /**
     * Called synchronously at the start of fetchLocation, before the analytics event and the fetch
     * itself.
     */
    public void onBeforeLocation() {}

    // ── Location fetching ──────────────────────────────────────────────────

    /**
     * Fetch location and deliver it to the callback.
     * onBeforeLocation() is called first so subclasses can update UI.
     * onLocationRequested() is called once the location result arrives.
     */
    public void fetchLocation(@NonNull String flow, @NonNull LocationCallback callback,
                              @NonNull Runnable onFallback) {
        // Elapsed time is measured from here, so the reported duration also covers
        // onBeforeLocation and scope creation.
        timingUtils.init();
        HVLogUtils.d(TAG, "9f488e57f617aa3525af8b06032a0f2b220b66dcced1d9a218f415b45650eda2");
        onBeforeLocation();
        // Analytics events need both the per-user flag and a tracker instance. The same two-part
        // guard appears before every tracker call in this class.
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logLocationFetchStarted(flow);
        }
        // If location services turn out to be off, this runnable is handed to
        // requestPermissionWithFallback as the action to run once the settings check succeeds.
        LocationRetryRunnable retry = new LocationRetryRunnable(this, flow, callback, onFallback);
        // Every fetch shares the one scope from getPendingTask. The lambda captures flow,
        // callback, retry and fallback for the result handler.
        LocationFetcher.fetchLocation(this, getPendingTask(),
                location -> handleLocationResult(flow, callback, retry, onFallback, location));
    }

    /**
     * Lazy creation: the first fetch makes the scope and later fetches reuse it until
     * releasePendingTask clears it.
     */
    private CoroutineScope getPendingTask() {
        if (pendingTask == null) {
            pendingTask = LocationFetcher.createScope();
        }
        return pendingTask;
    }

    private void handleLocationResult(String flow, LocationCallback callback,
                                      Runnable retry, Runnable onFallback, Location location) {
        // A result that arrives after the screen began finishing is dropped. Neither
        // onLocationRequested nor the callback runs, and no result is set.
        if (isFinishing() || isDestroyed()) {
            HVLogUtils.d(TAG, "22e43c28e3df77c6ab4659ca45a46a3086ca2d95eaa61f99d0909133ada19858");
            return;
        }
        // Milliseconds since timingUtils.init() in fetchLocation.
        long timeTakenMs = timingUtils.getTimeDifferenceLong();
        // Runs for all three outcomes below, before any branch is chosen.
        onLocationRequested();
        // Three outcomes: a location was found; none was found and location services are off; or
        // none was found although services are on.
        if (location != null) {
            HVLogUtils.d(TAG, "2d2ef97faf1fff4bc77a87f73ec3ab3bae47c6aa16b0c1c8b067c1cd53dfe2a9c96c11ecb6a5a10df32cf1913c2c0e128449d41329e3f06f64b510987bc923c6" + location.getProvider() + "e70054f0fa23b1ee365ca703169f06e6ed6dff1cc774bf53ae2eaddbfca10de7" + timeTakenMs + "19ff9656eb97f8433c2dc2c5aeaf207868369495d84ec50e45f97144afcf6183");
            if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                // A null provider is reported as "unknown" rather than passed through.
                SDKInternalConfig.getInstance().getAnalyticsTrackerService().logLocationFetched(
                        flow, location.getProvider() != null ? location.getProvider() : "unknown", timeTakenMs);
            }
            callback.onLocation(location);
        } else if (!LocationFetcher.isLocationEnabled(this)) {
            // Location services are off, so the settings check runs. Its success action repeats
            // this fetch through the retry runnable.
            HVLogUtils.d(TAG, "4406df0434352ae9d8b8349b3d738dcc980e121042c23d58e7ede8e06c4dc2e0");
            requestPermissionWithFallback(retry, onFallback);
        } else {
            // Services are on but no fix came back. The screen fails with error code 34 and result
            // code 1005, then finishes.
            HVLogUtils.d(TAG, "07bd2c5e4a127565a792132cbe3b15021ef8cedcb32107e517f5b7a065c275a1" + timeTakenMs);
            if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                SDKInternalConfig.getInstance().getAnalyticsTrackerService().logLocationFetchFailed(flow, timeTakenMs);
            }
            callCompletionHandler(new HVError(34, getString(R.string.hv_please_enable_gps_to_continue)), null);
            // 1005 is the same result code the onError path of requestPermissionWithFallback sets.
            setResult(1005);
            finish();
        }
    }

    /**
     * Nothing happens unless shouldConfirmClose() is true. Then, if confirmation is not required
     * or the activity is not active, onProceed runs directly and no dialog is shown on an inactive
     * window. Otherwise the confirmation dialog is shown. Example: shouldConfirmClose true and
     * isConfirmRequired false gives an immediate onProceed.
     */
    private void handleClose() {
        HVLogUtils.d(TAG, "c4928be723ce8ba37cae1d311513fa2ce4f7197132cb47d6c9a7516966a840f8");
        if (shouldConfirmClose()) {
            if (!isConfirmRequired() || !Utils.isActivityActive(this)) {
                onProceed();
            } else {
                showCloseAlertDialog();
            }
        }
    }

    /**
     * Posts through the MainUIThread instance assigned in onCreate. The same runnable type is
     * posted with 0 by awaitRemoteConfig; here the integer argument is 1, passed as given.
     */
    public void postRetryToMainThread() {
        HVLogUtils.d(TAG, "dcb637fba846d5272cd267c654137974ed14bc01b59339663c48c218a4565177");
        mainThread.post(new DelayedRetryRunnable(this, 1));
    }

    /**
     * Returns null if getFilesDir() throws. persistResult receives this value from
     * handleRevokedCameraPermission and, when it is null, logs instead of writing.
     */
    public File getFilesDirectory() {
        File dir = null;
        try {
            dir = getApplicationContext().getFilesDir();
        } catch (Exception ex) {
            CommonHelpers.logErrorWithMessage(
                    ex,
                    new StringBuilder("475d2975c5987db5305f4bda1e56aaa20ef9da02221d8d3e389b3ac06fa95b05"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff",
                    TAG,
                    ex);
        }
        return dir;
    }

    public abstract boolean shouldConfirmClose();

    public abstract void callCompletionHandler(HVError error,
                                               HVResponse response);

    public abstract View getContentView();

    public abstract Integer getInsetPadding();

    public abstract void onProceed();

    public abstract void onConfigReady();

    public abstract HVBaseConfig getBaseConfig();

    // ── Back / close navigation ────────────────────────────────────────────

    public static void onNetworkRetryClick(BaseSdkActivity a, NetworkRetryDialogCallback cb, View v) {
        // This and the static methods after it forward their arguments unchanged to private
        // members, letting code outside the class reach them.
        a.onNetworkRetryAction(cb, v);
    }

    public static void startLocationRequest(BaseSdkActivity a, String flow, LocationCallback cb, Runnable fb) {
        a.requestLocation(flow, cb, fb);
    }

    public static void retryFromCallback(BaseSdkActivity a) {
        a.onRetryRequested();
    }

    public static void onRemoteConfigRetry(BaseSdkActivity a) {
        a.awaitRemoteConfig();
    }

    public static void dispatchPermissionCancel(PermDialogCallback cb, DialogInterface dlg) {
        onPermissionCancel(cb, dlg);
    }

    public static void dispatchNetworkRetryCancel(NetworkRetryDialogCallback cb, DialogInterface dlg) {
        onNetworkRetryCancel(cb, dlg);
    }

    /**
     * Forwards to a method that deliberately ignores the click.
     */
    public static void ignoreDialogClick(DialogInterface dlg, int which) {
        onIgnoredDialogClick(dlg, which);
    }

    public static void onPermissionClick(BaseSdkActivity a, PermDialogCallback cb, View v) {
        a.onPermissionAction(cb, v);
    }

    // Intentional no-op
    private static void onIgnoredDialogClick(DialogInterface dlg, int which) {
    }

    /**
     * Same lookup as getFilesDirectory but from any context. The assert only acts when assertions
     * are enabled. Otherwise a null context throws NullPointerException inside the try, is caught
     * and logged, and the method returns null.
     */
    public static File getSdkFilesDir(Context context) {
        File dir = null;
        try {
            assert context != null;
            dir = context.getApplicationContext().getFilesDir();
        } catch (Exception ex) {
            CommonHelpers.logErrorWithMessage(
                    ex,
                    new StringBuilder("475d2975c5987db5305f4bda1e56aaa20ef9da02221d8d3e389b3ac06fa95b05"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff",
                    TAG,
                    ex);
        }
        return dir;
    }

    /**
     * Retries reached through retryFromCallback end up in postRetryToMainThread.
     */
    private void onRetryRequested() {
        postRetryToMainThread();
    }

    // Waits until both remote config fetches are done, polling every 100 ms.
    private void awaitRemoteConfig() {
        // All three conditions must hold: the config instance exists and both the remote and the
        // default remote config fetches are done. There is no cap on attempts. new Handler() binds
        // to the calling thread's Looper, so this must run on a thread that has one, such as the
        // main thread.
        if (SDKInternalConfig.getInstance() != null
                && SDKInternalConfig.getInstance().isRemoteConfigFetchDone()
                && SDKInternalConfig.getInstance().isDefaultRemoteConfigFetchDone()) {
            onConfigReady();
        } else {
            new Handler().postDelayed(new DelayedRetryRunnable(this, 0), 100);
        }
    }

    // ── Location helpers ───────────────────────────────────────────────────

    private void onBackInvoked() {
        // On API 33 and above, system back arrives here and follows the same close path as
        // onBackPressed.
        HVLogUtils.d(TAG, "6200b0dce007773e5ed20cc526ae6bf9864d743ec8e4fa4ab959a09ee8bfbf62");
        handleClose();
    }

    /**
     * Private target of startLocationRequest, which simply starts a normal fetch.
     */
    private void requestLocation(String flow, LocationCallback callback, Runnable onFallback) {
        fetchLocation(flow, callback, onFallback);
    }

    // Default no-op.
    public void onLocationRequested() {
}

    /**
     * The sheet is dismissed before the callback acts. This assumes showNetworkRetryPrompt has
     * already set networkRetryDialog; otherwise the dismiss call throws.
     */
    private void onNetworkRetryAction(NetworkRetryDialogCallback cb, View v) {
        networkRetryDialog.dismiss();
        cb.onActionClick();
    }

    /**
     * Cancelling the sheet, for example with back or an outside tap, is reported only through
     * cb.onCancel().
     */
    private static void onNetworkRetryCancel(NetworkRetryDialogCallback cb, DialogInterface dlg) {
        cb.onCancel();
    }

    /**
     * Mirrors onNetworkRetryAction for the permission sheet and likewise requires
     * showPermissionDialog to have run.
     */
    private void onPermissionAction(PermDialogCallback cb, View v) {
        permissionDialog.dismiss();
        cb.onActionClick();
    }

    // ── Permission helpers ─────────────────────────────────────────────────

    private static void onPermissionCancel(PermDialogCallback cb, DialogInterface dlg) {
        cb.onCancel();
    }

    /**
     * Public entry point; it logs its arguments and builds the sheet.
     */
    public void showPermissionPrompt(Spanned title, Spanned subtitle, Spanned buttonLabel,
                                     PermDialogCallback callback) {
        HVLogUtils.d(TAG, "0ae8cdfd96386616f86c75a93209c34d5ae332281d7e2d7481766f2fac3304ac" + title + "7eef8c602b1145a4d7613f6725c4a68511b32299ed1546bb377aa500223fbc52" + subtitle + "69455d126548fec805953e20178e440dcd4765e6e07d928dff721e4cab9f5b0f" + buttonLabel + "f4c826b538572e7400cf549219671372b21d7e45305e0a94204c34b05a5e0e29" + callback + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        showPermissionDialog(title, subtitle, buttonLabel, callback);
    }

    private void showPermissionDialog(Spanned title, Spanned subtitle, Spanned buttonLabel,
                                      PermDialogCallback callback) {
        HVLogUtils.d(TAG, "acdf3a47b97a51d1127e9732163404ac33b1c621777cf06189bbd764dbe31d27" + title + "f635682f4204e22ff0eb1f127e72beb1b0bb90ea2054283596d04b28d02aed98" + subtitle + "e8d6883861d894a21a74f771c10be3fb1298839cf93b4ed3b01b9da6a4659428" + buttonLabel + "f4c826b538572e7400cf549219671372b21d7e45305e0a94204c34b05a5e0e29" + callback + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        // A new sheet is created on every call and stored in permissionDialog.
        permissionDialog = new BottomSheetDialog(this);
        permissionDialog.setDismissWithAnimation(true);

        // Inflated without a parent and branded directly, so this layout must contain the three
        // branding views that applyBranding looks up.
        View view = getLayoutInflater().inflate(R.layout.hv_dialog_perm_prompt_layout, null, false);
        applyBranding(view);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvSubtitle = view.findViewById(R.id.tvSubtitle);
        Button btnAllow = view.findViewById(R.id.btnAllow);

        HyperSnapUIConfigUtil.getInstance().customiseTitleTextView(tvTitle);
        HyperSnapUIConfigUtil.getInstance().customiseDescriptionTextView(tvSubtitle);
        HyperSnapUIConfigUtil.getInstance().customisePrimaryButton(btnAllow);

        // Resource defaults are set first, and any non-null caller text then replaces them one
        // field at a time.
        tvTitle.setText(getString(R.string.hv_camera_perm_title));
        tvSubtitle.setText(getString(R.string.hv_camera_perm_subtitle));
        btnAllow.setText(getString(R.string.hv_camera_perm_button));

        // Caller-supplied texts override the defaults
        if (title != null) {
            tvTitle.setText(title);
        }
        if (subtitle != null) {
            tvSubtitle.setText(subtitle);
        }
        if (buttonLabel != null) {
            btnAllow.setText(buttonLabel);
        }

        // The click and cancel listeners are built with 1 here, while the network retry sheet
        // passes 0.
        btnAllow.setOnClickListener(new ActionClickListener(this, callback, 1));
        permissionDialog.setContentView(view);
        permissionDialog.setOnCancelListener(new CancelListener(callback, 1));
        permissionDialog.show();
    }

    public void showNetworkRetryPrompt(NetworkRetryDialogCallback callback) {
        HVLogUtils.d(TAG, "babf2421673fb19c8795c562f38c654ee58b9dcaa6230f52f2a1a49a78af71c3" + callback + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        // Like the permission sheet, a new instance replaces the field on every call.
        networkRetryDialog = new BottomSheetDialog(this);
        networkRetryDialog.setDismissWithAnimation(true);

        View view = getLayoutInflater().inflate(R.layout.hv_dialog_network_retry_prompt_layout, null, false);
        applyBranding(view);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvSubtitle1 = view.findViewById(R.id.tvSubtitle_1);
        TextView tvSubtitle2 = view.findViewById(R.id.tvSubtitle_2);
        TextView tvSubtitle3 = view.findViewById(R.id.tvSubtitle_3);

        Button btnRetry = view.findViewById(R.id.btnRetry);

        // Every text on this sheet comes from string resources, and unlike the permission prompt
        // there are no caller overrides.
        tvTitle.setText(getString(R.string.hv_network_retry_dialog_title));
        tvSubtitle1.setText(getString(R.string.hv_network_retry_dialog_subtitle_1));
        tvSubtitle2.setText(getString(R.string.hv_network_retry_dialog_subtitle_2));
        tvSubtitle3.setText(getString(R.string.hv_network_retry_dialog_subtitle_3));

        btnRetry.setText(getString(R.string.hv_network_retry_dialog_button));

        btnRetry.setOnClickListener(new ActionClickListener(this, callback, 0));
        networkRetryDialog.setContentView(view);
        networkRetryDialog.setOnCancelListener(new CancelListener(callback, 0));
        networkRetryDialog.show();
    }

    /**
     * Request code 1001 goes to the location-settings check. If the settings are satisfied,
     * onGranted runs. If a resolution is required, permissionGranted is set and the
     * onPermissionGranted hook runs. On error, the error is delivered, result 1005 is set and the
     * screen finishes. If a class the check needs is missing at runtime, NoClassDefFoundError is
     * caught and onFallback runs instead.
     */
    public void requestPermissionWithFallback(Runnable onGranted, Runnable onFallback) {
        HVLogUtils.d(TAG, "7edd1e3d2c1b38841eafc3a72662bd76167deec519bbd8c960260f01bf461720");
        try {
            LocationSettingsHelper.checkLocationSettings(this, 1001, new LocationSettingsHelper.LocationSettingsListener() {
                @Override
                public void onSuccess() {
                    HVLogUtils.d(TAG, "0b12054fb629030c247b79327cf1d6505b50db56baaf62bc86a7054e8b7dfe65");
                    onGranted.run();
                }

                @Override
                public void onResolutionRequired() {
                    // Set before the hook runs, so subclasses overriding onPermissionGranted
                    // already see the flag as true.
                    permissionGranted = true;
                    HVLogUtils.d(TAG, "4fc83758d88e02d5967bfa030129359fd03b12d8d288c38c908aa944d524cdd1");
                    onPermissionGranted();
                }

                @Override
                public void onError(HVError error) {
                    HVLogUtils.e(TAG, "7a0e79c21d15d70d78f05e4a15b50da30af35777158c464696a115b62bc97f5d" + error.getErrorCode() + "7480de717bea9d34ffdddfc931c35b96a52b3a65cd090a667dfddd7a0c1288e5");
                    // The error object from the settings helper is passed straight to the
                    // completion handler, with a null response.
                    callCompletionHandler(error, null);
                    setResult(1005);
                    finish();
                }
            });
        } catch (NoClassDefFoundError e) {
            // Only this error type is caught. Other throwables from the check still propagate.
            HVLogUtils.w(TAG, "bc4fc40daa531dbd307661c1cfbababbdba890c21d9c4df4556104597ad43115");
            onFallback.run();
        }
    }

    /**
     * Reads the context's current locale and reapplies it. API 24 and above get a new
     * configuration context; older versions update the resources in place and return the same
     * context.
     */
    private Context applyLocaleContext(Context base) {
        HVLogUtils.d(TAG, "fd3907b3f53427768f9fc9e802568df2d9de7560c2c0a6df69a5c57cc536c367" + base + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        Locale targetLocale = getLocaleFromContext(base);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(base, targetLocale);
        } else {
            return updateLocale(base, targetLocale);
        }
    }

    // Default no-op.
    public void onPermissionGranted() {
}

    // ── Results ────────────────────────────────────────────────────────────

    public static void persistResultAndNotify(String resultKey, File file, @NonNull CaptureCompletionHandler handler,
                                              HVError error, HVResponse response) {
        // The result is written first and the handler notified second. Despite the NonNull
        // annotation, a null handler is checked for and only logged.
        HVLogUtils.d(TAG, "e0ff40a20e09250e5df38cf93fe4fc965d8b756a7abf95ad428bf3e2508db24e" + handler + "f0c0737f0b189385f99e91dcd5153bf31894adbd0db7a29a698c49e2ad2e40ee" + error + "d32ceefea8f6fbf33c9548b13d166ec2ea53a4fa9eb949556aea4201075b744e" + response + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        persistResult(resultKey, file, error, response);
        if (handler != null) {
            handler.onResult(error, response);
            return;
        }
        HVLogUtils.e(TAG, "87cf74422344ab1605bbe9f1746b913cc80a48f9804e7c02f2f7aa9205fd049a");
    }

    /**
     * Finishes the sensor biometrics session when it is enabled and exists, clears both attempt
     * counters, then writes the file. The counters are cleared even when file is null and nothing
     * is written.
     */
    public static void persistResult(String resultKey, File file, HVError error, HVResponse response) {
        if (HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseSensorBiometrics()
                && SDKInternalConfig.getInstance().getHvSensorBiometrics() != null) {
            SDKInternalConfig.getInstance().getHvSensorBiometrics().finishSession();
        }
        SPHelper.clearAttemptsCountForFaceNotPresent();
        SPHelper.clearAttemptsCountForStaticVideo();
        if (file != null) {
            FileExtensionsKt.saveSDKResultToFile(file, resultKey, error, response, null);
            return;
        }
        HVLogUtils.e(TAG, "f9018e28cd0f73c23839c2f69e1688d14488491d0f8dde74c77783f417ad463c");
    }

    // Returns true, after saving an error result and finishing, if the camera permission was denied.
    public boolean handleRevokedCameraPermission(String resultKey) {
        // Builds a single-item list and asks PermissionManager to check it, then reads back which
        // entries were denied. A denial writes error 45 to the files directory, with no handler
        // notification, finishes the screen and returns true. Example: with camera denied, the
        // message is the revoked-permission text plus " android.permission.CAMERA".
        if (cameraPermissionCheck) {
            PermissionManager manager = new PermissionManager();
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(new String[]{"android.permission.CAMERA"}));
            manager.checkAndRequestPermissions(this, permissions, false);
            PermissionManager.StatusArray status = manager.getStatus(this, permissions);
            if (!status.denied.isEmpty()) {
                // Only one permission is checked, so the joined string holds at most one name and
                // no comma appears.
                String denied = TextUtils.join(",", status.denied);
                HVError error = new HVError(45, getResources().getString(R.string.hv_permission_revoked_error) + " " + denied);
                persistResult(resultKey, getFilesDirectory(), error, null);
                finish();
                return true;
            }
        }
        return false;
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window shows the configured colour from the start.
        // Color.parseColor throws IllegalArgumentException if the configured string cannot be
        // parsed.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(HyperSnapUIConfigUtil.getInstance()
                .getSdkBackgroundColor())));
        super.onCreate(savedInstanceState);
        HVLogUtils.d(TAG, "118ddc7744296c3c72d8502fb26dbc2bed90fc42782331645a06ae4af5233f3b" + savedInstanceState + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        // LanguageHelper is refreshed here and again on every onResume.
        LanguageHelper.refresh(this);
        mainThread = MainUIThread.getInstance();
        // Priority 0 is OnBackInvokedDispatcher.PRIORITY_DEFAULT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backCallback = this::onBackInvoked;
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, backCallback);
        }
    }

    @Override
    public void onDestroy() {
        // Both sheets are dismissed so they do not outlive the activity window.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (networkRetryDialog != null) {
            networkRetryDialog.dismiss();
        }
        // Mirrors the API 33 registration in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && backCallback != null) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
        }
        super.onDestroy();
        HVLogUtils.d(TAG, "06dc4716754469188ce13ab8d21b1d5a14f3709353afffb5055fe4e5915f734d");
    }

    @Override
    public void onPause() {
        super.onPause();
        HVLogUtils.d(TAG, "5b14376d01cb5f0a8a7a87cd973dd1266a04298e3d33011145b248a78d8e7703");
        //Stop sensor biometrics only if enabled via config.
        if (HyperSnapSDK.getInstance().getHyperSnapSDKConfig()
                .isShouldUseSensorBiometrics()
                && SDKInternalConfig.getInstance().getHvSensorBiometrics() != null)
            SDKInternalConfig.getInstance().getHvSensorBiometrics().pause();
    }

    // ── Theme / locale helpers ─────────────────────────────────────────────

    @Override
    public void onResume() {
        super.onResume();
        HVLogUtils.d(TAG, "7fbcdbf47444a978e7c8ccc8a1fad762c65b70959da686c26cd02087ebf00c3e");
        // The locale is reapplied and the language refreshed each time the screen returns to the
        // foreground.
        applyLocaleContext(this);
        LanguageHelper.refresh(this);
        // Resuming also requires the remote config fetch to be done, a condition onPause does not
        // check before pausing.
        if (SDKInternalConfig.getInstance().isRemoteConfigFetchDone() && HyperSnapSDK.getInstance().getHyperSnapSDKConfig()
                .isShouldUseSensorBiometrics() && SDKInternalConfig.getInstance().getHvSensorBiometrics() != null)
            SDKInternalConfig.getInstance().getHvSensorBiometrics().resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        HVLogUtils.d(TAG, "327d6818f0774d9fc03d225f0f19d469c34942441aade3b3128fbda97dd57cc6" + outState + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        // SPHelper is initialized again with the application context whenever state is saved.
        SPHelper.init(getApplicationContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after subclasses have set their content in onCreate. If the layout has
        // no ivClose view, findViewById returns null and setupCloseButton does nothing.
        setupCloseButton(findViewById(R.id.ivClose));
    }

    @Override
    public void onStop() {
        super.onStop();
        HVLogUtils.d(TAG, "aeff6e2f1ebef2d8c09241034aeef149a903ec4b31ad08abd280f975cbae74cc");

        // The dialog is dismissed only when the activity is finishing. A screen that is merely
        // stopped keeps its dialog.
        if (isFinishing() && closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        HVLogUtils.d(TAG, "5c19cb0d05e6711fcd9707b2fff5e7aa0a9004a30d7a9962b26251a42dbc37cd");
        // The toolbar up arrow goes through onBackPressed and therefore the same close handling.
        onBackPressed();
        return false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applied after onCreate so that getContentView() and getInsetPadding() from the subclass
        // are available.
        applyInsets();
        // Minimum touch targets are applied to the whole content root, which also covers views
        // added by subclasses.
        AccessibilityUtils.applyMinTouchTargets(findViewById(android.R.id.content));
    }

    private void applyInsets() {
        new InsetUtils().applySystemInsets(getWindow(), getContentView(), getInsetPadding());
    }

    public void setupCloseButton(ImageView closeButton) {
        HVLogUtils.d(TAG, "2ad9e5a705f34b2a4fb63bbdcf63e09e1013ca4111f6c64b79c37b86febfeae0");

        // With a null button or null config nothing is set up, not even the click listener. The
        // icon is only customised when it is visible.
        if (closeButton != null) {
            HVBaseConfig config = getBaseConfig();
            if (config != null) {
                closeButton.setVisibility(config.shouldShowCloseIcon() ? View.VISIBLE : View.GONE);
                if (config.shouldShowCloseIcon()) HyperSnapUIConfigUtil.getInstance().customiseCloseButtonIcon(closeButton); // change close button icon only if we are showing it
                // The close icon ends the screen at once through finishWithCloseError, without the
                // confirmation step that back navigation uses.
                closeButton.setOnClickListener(this::onCloseClick);
            }
        }
    }

    private void onCloseClick(View view) {
        finishWithCloseError();
    }

    @Override
    public void onBackPressed() {
        HVLogUtils.d(TAG, "0e8edb40502cc2506659e9146c00966741d2ebb004d393caf9e7445ee9e7f002");
        handleClose();
    }

    /**
     * On API 24 and above this returns the first entry of the locale list; earlier versions use
     * the single deprecated locale field.
     */
    public Locale getLocaleFromContext(Context context) {
        HVLogUtils.d(TAG, "b49fdec9f9f3d42ffb64b151bb2d268f9347fb1127bc8b9d49bc762d49038702" + context + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    private Context updateLocale(Context context, Locale locale) {
        HVLogUtils.d(TAG, "ce9bb0f5b8217ce2667893fe1fa06c6f947b1ed7366dbed08ec75189de438607" + context + "2551723edfb3580d4cb9bbcb684b43f9f6f594fe8f9ecccf17c0bee69cf04c07" + locale + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // This mutates the Configuration held by the resources, then pushes it back with the
        // current display metrics.
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context createLocalizedContext(Context context, Locale locale) {
        HVLogUtils.d(TAG, "335cf7a8d85a072c5a8360a0635359cc8c4eca333183c6388dec956372279480" + context + "2551723edfb3580d4cb9bbcb684b43f9f6f594fe8f9ecccf17c0bee69cf04c07" + locale + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        Configuration config = context.getResources().getConfiguration();
        // setLocale changes the configuration object obtained from the context's resources before
        // a new context is created from it.
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    private void showCloseAlertDialog() {
        HVLogUtils.d(TAG, "afa95175495ad7b46cbcdf4cf3f879587ddd6c0733e5703e40b260877848c4a1");
        HVBaseConfig config = getBaseConfig();
        // Each text falls back to its string resource when the config or the value is null. An
        // empty string is kept as is.
        String alertDialogTitle = config != null ? config.getCloseAlertDialogTitle() : null;
        String alertDialogDesc = config != null ? config.getCloseAlertDialogDesc() : null;
        alertDialogTitle = alertDialogTitle == null ? getString(R.string.hv_close_alert_title) : alertDialogTitle;
        alertDialogDesc = alertDialogDesc == null ? getString(R.string.hv_close_alert_desc) : alertDialogDesc;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(alertDialogTitle);
        alertDialog.setMessage(alertDialogDesc);
        // Not cancellable, so back and outside taps do not dismiss it and the user must press a
        // button.
        alertDialog.setCancelable(false);
        // The positive button leads to onProceed. The negative button's listener is a separate
        // class, and AlertDialog dismisses itself after either button.
        alertDialog.setPositiveButton(getString(R.string.hv_close_alert_positive_action), this::onCloseConfirm);
        alertDialog.setNegativeButton(getString(R.string.hv_close_alert_negative_action), new NoOpClickListener());
        // Stored so that onStop can dismiss it if the activity finishes while it is showing.
        closeDialog = alertDialog.create();
        closeDialog.show();
    }

    private void onCloseConfirm(DialogInterface dialog, int which) {
        onProceed();
    }

    /**
     * A null rootView falls back to the activity's root view. The three branding views must exist
     * in that tree, or the setText and setVisibility calls below throw.
     */
    public void applyBranding(View rootView) {
        HVLogUtils.d(TAG, "7c0f349c5755751a17e016b6e3ddc8278ff8a4c5e1013956199c92396aeac6e7" + rootView + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        TextView tvBranding, tvBrandingHyphen, sdkVersionNumber;
        if (rootView == null)
            rootView = findViewById(android.R.id.content).getRootView();
        tvBranding = rootView.findViewById(R.id.tvBranding);
        tvBrandingHyphen = rootView.findViewById(R.id.tvBrandingHyphen);
        sdkVersionNumber = rootView.findViewById(R.id.sdkVersionNumber);

        // The version label is filled in even when it will be hidden below.
        sdkVersionNumber.setText("v7.11.0");

        // When the config instance is null, both flags are false and all three labels are hidden.
        boolean showBranding = (SDKInternalConfig.getInstance() != null && SDKInternalConfig.getInstance().isShouldUseBranding());
        boolean showSDKVersion = (SDKInternalConfig.getInstance() != null && SDKInternalConfig.getInstance().isShouldShowSDKVersion());

        tvBranding.setVisibility(showBranding ? View.VISIBLE : View.GONE);
        // The hyphen follows the version flag, not the branding flag. Example: branding on and
        // version off shows the branding text but hides both the hyphen and the version.
        tvBrandingHyphen.setVisibility(showSDKVersion ? View.VISIBLE : View.GONE);
        sdkVersionNumber.setVisibility(showSDKVersion ? View.VISIBLE : View.GONE);
    }
}
