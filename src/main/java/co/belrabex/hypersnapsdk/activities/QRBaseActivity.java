/*
 * Base activity for QR capture screens. It paints the window background from the UI config before
 * the activity is created and re-applies the current locale on every resume. It can show a
 * bottom-sheet camera-permission prompt that reports Allow or cancel to a PermDialogCallback. Its
 * static deliverResult stops sensor biometrics, writes the result to a file and then notifies the
 * completion handler. Branding and version labels are toggled from SDKInternalConfig, and
 * onConfigurationChanged and onDestroy only log after calling super.
 */
package co.belrabex.hypersnapsdk.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.HyperSnapSDK;
import co.belrabex.hypersnapsdk.R;
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.listeners.PermDialogCallback;
import co.belrabex.hypersnapsdk.listeners.QRScannerCompletionHandler;
import co.belrabex.hypersnapsdk.model.HVJSONObject;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.utils.FileExtensionsKt;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.HyperSnapUIConfigUtil;
import co.belrabex.hypersnapsdk.utils.TextConfigUtils;

import java.util.Locale;

import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Has no fields of its own; its settings come from the HyperSnapUIConfigUtil, SDKInternalConfig
 * and HyperSnapSDK singletons.
 */
public class QRBaseActivity extends AppCompatActivity {

    /**
     * Toggles the branding and version labels inside the given view, or inside the activity's root
     * view when view is null. Both flags read false when SDKInternalConfig has no instance, and
     * then all three labels are hidden. The view must contain tvBranding, tvBrandingHyphen and
     * sdkVersionNumber, or the setters below hit a null view.
     */
    public void applyBranding(View view) {

        if (view == null) {
            view = findViewById(android.R.id.content).getRootView();
        }
        TextView tvBranding = view.findViewById(R.id.tvBranding),
                branding_hyphen = view.findViewById(R.id.tvBrandingHyphen);
        TextView tvSdkVersionValue = view.findViewById(R.id.sdkVersionNumber);
        // The version text is a fixed literal; only its visibility depends on config.
        tvSdkVersionValue.setText("v7.11.0");

        boolean shouldUseBranding = SDKInternalConfig.getInstance() != null && SDKInternalConfig.getInstance().isShouldUseBranding();
        boolean shouldShowSDKVersion =  SDKInternalConfig.getInstance() != null && SDKInternalConfig.getInstance().isShouldShowSDKVersion();
        tvBranding.setVisibility(shouldUseBranding ? View.VISIBLE : View.GONE);
        // The hyphen follows the version flag rather than the branding flag, so it appears exactly
        // when the version number does.
        branding_hyphen.setVisibility(shouldShowSDKVersion ? View.VISIBLE : View.GONE);
        tvSdkVersionValue.setVisibility(shouldShowSDKVersion ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HVLogUtils.d("HVQRBaseActivity", "3f6ed2f98a4892cd661277ae69d9856a70fe908e0769d0e1604db5bbc6f80df9" + newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. Color.parseColor throws IllegalArgumentException if the
        // configured string is not a recognised color format, which fails activity creation.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(HyperSnapUIConfigUtil.getInstance().getSdkBackgroundColor())));
        super.onCreate(savedInstanceState);
        HVLogUtils.d("HVQRBaseActivity", "118ddc7744296c3c72d8502fb26dbc2bed90fc42782331645a06ae4af5233f3b" + savedInstanceState
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HVLogUtils.d("HVQRBaseActivity", "06dc4716754469188ce13ab8d21b1d5a14f3709353afffb5055fe4e5915f734d");
    }

    @Override
    public void onResume() {
        super.onResume();
        HVLogUtils.d("HVQRBaseActivity", "7fbcdbf47444a978e7c8ccc8a1fad762c65b70959da686c26cd02087ebf00c3e");
        // Runs on every resume with the locale the context already reports. The returned context
        // is not kept.
        attachLocale(this);
    }

    /**
     * Public entry point for the camera-permission prompt. It only logs and then delegates.
     */
    public void showPermissionDialog(HVJSONObject contentConfig, PermDialogCallback callback) {
        HVLogUtils.d("HVQRBaseActivity", "60e9a969a3c68fb7d698dbd3047478eb6536ab68c8f7d826d9e54b308ddff323" + contentConfig
                + "f4c826b538572e7400cf549219671372b21d7e45305e0a94204c34b05a5e0e29" + callback
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        showCameraPermissionDialog(contentConfig, callback);
    }

    /**
     * Static equivalent of tapping Allow: it dismisses the sheet first, then calls onActionClick.
     */
    public static void onAllowClicked(final BottomSheetDialog permPromptDialog, PermDialogCallback callback, View v) {
        dismissAndAllow(permPromptDialog, callback, v);
    }

    /**
     * Static equivalent of cancelling the sheet: it ends in callback.onCancel.
     */
    public static void onCancelClicked(PermDialogCallback callback, DialogInterface dialog) {
        cancelPermission(callback, dialog);
    }

    /**
     * Only notifies the callback, and a null callback throws NullPointerException.
     */
    private static void cancelPermission(PermDialogCallback callback, DialogInterface dialog) {
        callback.onCancel();
    }

    /**
     * Dismisses before notifying, so onActionClick runs after the sheet has begun closing.
     */
    private static void dismissAndAllow(BottomSheetDialog dialog, PermDialogCallback callback, View view) {
        dialog.dismiss();
        callback.onActionClick();
    }

    /**
     * Inflates hv_dialog_perm_prompt_layout into a bottom sheet and styles the title, subtitle and
     * Allow button from the UI config. It fills them with default string resources, overrides each
     * from contentConfig when present, and wires Allow and cancel to the callback before showing
     * the sheet.
     */
    private void showCameraPermissionDialog(HVJSONObject contentConfig, PermDialogCallback callback) {
        HVLogUtils.d("HVQRBaseActivity", "65924b2a7d0feb4faa1b2a6e982df81ffcee8cf5202fa036ea5af83927bf8aa6" + contentConfig
                + "f4c826b538572e7400cf549219671372b21d7e45305e0a94204c34b05a5e0e29" + callback
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        BottomSheetDialog permPromptDialog = new BottomSheetDialog(this);
        permPromptDialog.setDismissWithAnimation(true);
        View contentView = this.getLayoutInflater()
                .inflate(R.layout.hv_dialog_perm_prompt_layout, null, false);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvSubtitle = contentView.findViewById(R.id.tvSubtitle);
        Button allowButton = contentView.findViewById(R.id.btnAllow);
        HyperSnapUIConfigUtil.getInstance().customiseTitleTextView(tvTitle);
        HyperSnapUIConfigUtil.getInstance().customiseDescriptionTextView(tvSubtitle);
        HyperSnapUIConfigUtil.getInstance().customisePrimaryButton(allowButton);

        // These three lookups search the activity's own layout, not contentView, so they style the
        // back icon, client logo and branding label of the screen behind the sheet.
        ImageView ivBack = findViewById(R.id.ivBack);
        HyperSnapUIConfigUtil.getInstance().customiseBackButtonIcon(ivBack);
        ImageView clientLogo = findViewById(R.id.clientLogo);
        HyperSnapUIConfigUtil.getInstance().customiseClientLogo(clientLogo);
        TextView tvBranding = findViewById(R.id.tvBranding);
        HyperSnapUIConfigUtil.getInstance().customiseBrandingColor(tvBranding);
        // Visibility rules are applied here to the labels inside the sheet itself.
        applyBranding(contentView);

        tvTitle.setText(this.getString(R.string.hv_qr_camera_perm_title));
        tvSubtitle.setText(this.getString(R.string.hv_qr_camera_perm_subtitle));
        allowButton.setText(this.getString(R.string.hv_qr_camera_perm_button));
        // With a null contentConfig, the resource texts set above stay. Otherwise each qrCapture_
        // key is looked up with the same resource string as fallback, and a label changes only if
        // a non-null Spanned comes back.
        if (contentConfig != null) {
            Spanned titleText = TextConfigUtils.getText(contentConfig, "", "qrCapture_cameraAccessTitle", getString(R.string.hv_qr_camera_perm_title));
            if (titleText != null) tvTitle.setText(titleText);
            Spanned subtitleText = TextConfigUtils.getText(contentConfig, "", "qrCapture_cameraAccessDesc", getString(R.string.hv_qr_camera_perm_subtitle));
            if (subtitleText != null) tvSubtitle.setText(subtitleText);
            Spanned buttonText = TextConfigUtils.getText(contentConfig, "", "qrCapture_cameraAccessButton", getString(R.string.hv_qr_camera_perm_button));
            if (buttonText != null) allowButton.setText(buttonText);
        }
        allowButton.setOnClickListener(v -> {
            dismissAndAllow(permPromptDialog, callback, v);
        });

        permPromptDialog.setContentView(contentView);
        // Back press or tapping outside cancels the sheet and reports onCancel. The dismiss() used
        // by Allow does not fire a cancel listener, so a single tap never sends both onActionClick
        // and onCancel.
        permPromptDialog.setOnCancelListener(dialogInterface -> cancelPermission(callback, dialogInterface));
        permPromptDialog.show();
    }

    /**
     * Path for API 24 and above. It sets the locale on the configuration read from the context's
     * resources and returns a new context built from it. The passed-in context is returned
     * unchanged by this method.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private Context createLocalizedContext(Context context, Locale locale) {
        HVLogUtils.d("HVQRBaseActivity", "335cf7a8d85a072c5a8360a0635359cc8c4eca333183c6388dec956372279480" + context
                + "2551723edfb3580d4cb9bbcb684b43f9f6f594fe8f9ecccf17c0bee69cf04c07" + locale
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * On API 24 and above it takes the first, highest-priority entry of the LocaleList. Older
     * versions read the single deprecated locale field.
     */
    public Locale getCurrentLocale(Context context) {
        HVLogUtils.d("HVQRBaseActivity", "b49fdec9f9f3d42ffb64b151bb2d268f9347fb1127bc8b9d49bc762d49038702" + context
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
    }

    /**
     * Path below API 24. It writes the locale into the Resources configuration through the
     * deprecated updateConfiguration, so the same context object comes back already updated.
     */
    private Context updateLocaleLegacy(Context context, Locale locale) {
        HVLogUtils.d("HVQRBaseActivity", "ce9bb0f5b8217ce2667893fe1fa06c6f947b1ed7366dbed08ec75189de438607" + context
                + "2551723edfb3580d4cb9bbcb684b43f9f6f594fe8f9ecccf17c0bee69cf04c07" + locale
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    // Re-applies the context's current locale, using the API suited to the platform version.
    private Context attachLocale(Context context) {
        HVLogUtils.d("HVQRBaseActivity", "fd3907b3f53427768f9fc9e802568df2d9de7560c2c0a6df69a5c57cc536c367" + context
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        Locale locale = getCurrentLocale(context);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? createLocalizedContext(context, locale)
                : updateLocaleLegacy(context, locale);
    }


    /**
     * Ends a QR session in three ordered steps: stop sensor biometrics, persist hvError and
     * resultJSON as outputFileName, then call completionHandler.onResult. A null context skips
     * only the file, and a null handler skips only the callback; each case logs an error instead
     * of throwing. HyperSnapSDK.getInstance() and its config are dereferenced without null checks.
     */
    public static void deliverResult(String outputFileName, Context context, @NonNull QRScannerCompletionHandler completionHandler, HVError hvError, JSONObject resultJSON) {
        HVLogUtils.d("HVQRBaseActivity", "e0ff40a20e09250e5df38cf93fe4fc965d8b756a7abf95ad428bf3e2508db24e" + completionHandler
                + "f0c0737f0b189385f99e91dcd5153bf31894adbd0db7a29a698c49e2ad2e40ee" + hvError
                + "fc5be58d7c9aff97e9be7ed79fa32461fe378ec792d4d807993f44a8796dd5c6" + resultJSON
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        // The short-circuit means SDKInternalConfig is consulted only when the sensor-biometrics
        // flag is on. stop is called only if a sensor instance exists.
        if (HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseSensorBiometrics() &&
                SDKInternalConfig.getInstance().getHvSensorBiometrics() != null) {
            SDKInternalConfig.getInstance().getHvSensorBiometrics().stop();
        }

        if (context != null) {
            // The file goes under the application context's files directory, and this call comes
            // before the handler is notified.
            FileExtensionsKt.saveSDKResultToFile(context.getApplicationContext().getFilesDir(), outputFileName, hvError, null, resultJSON);
        } else
            HVLogUtils.e("HVQRBaseActivity", "f9018e28cd0f73c23839c2f69e1688d14488491d0f8dde74c77783f417ad463c");
        if (completionHandler != null)
            completionHandler.onResult(hvError, resultJSON);
        else HVLogUtils.e("HVQRBaseActivity", "87cf74422344ab1605bbe9f1746b913cc80a48f9804e7c02f2f7aa9205fd049a");
    }
}
