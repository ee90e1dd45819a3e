/*
 * Handles four kinds of click on the GSTIN settings screen, chosen by switchId: close the screen,
 * pick a PDF certificate, clear the picked file, or validate and submit. Submitting reads the
 * number from the text field and the file from the activity's selected Uri. It sends both as a
 * multipart upload whose progress and result are reported back to the same activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity;

import java.io.File;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.text.StringsKt;

import okhttp3.MultipartBody;

public final class GstinSettingsClickListener implements View.OnClickListener {
    /**
     * Chosen at construction. 0, 1 and 2 select the fixed actions, and any other value runs
     * validation and upload.
     */
    public final int switchId;
    public final GSTINSettingsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickId = this.switchId;
        GSTINSettingsActivity gSTINSettingsActivity = this.activity;
        switch (clickId) {
            case 0:
                int i2 = GSTINSettingsActivity.DEFAULT_FLAGS;
                gSTINSettingsActivity.finish();
                return;
            case 1:
                int i3 = GSTINSettingsActivity.DEFAULT_FLAGS;
                // Setting both the type and EXTRA_MIME_TYPES limits the document picker to PDF
                // files. The picked Uri comes back through the activity's result launcher.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                String[] mimeTypes = {"application/pdf"};
                intent.setType(mimeTypes[0]);
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                gSTINSettingsActivity.getResultLauncher().launch(intent);
                return;
            case 2:
                // Resets the selection: it forgets the Uri, empties the file name, hides the
                // bottom-sheet button and shows the upload button again, so the user can pick
                // anew.
                gSTINSettingsActivity.setSelectedUri(null);
                gSTINSettingsActivity.getBinding().fileNameText.setText("");
                gSTINSettingsActivity.getBinding().btnOpenBottomSheet.clearAnimation();
                gSTINSettingsActivity.getBinding().btnOpenBottomSheet.setVisibility(View.GONE);
                gSTINSettingsActivity.getBinding().btnUpload.setVisibility(View.VISIBLE);
                return;
            default:
                int i4 = GSTINSettingsActivity.DEFAULT_FLAGS;
                // Validation runs in a fixed order, number first and certificate second, and stops
                // at the first failure with a message and a shake on the offending view.
                Editable text = gSTINSettingsActivity.getBinding().etEnterNumber.getText();
                text.getClass();
                String gstinNumber = StringsKt.trim((CharSequence) text).toString();
                // The number is trimmed before checking, so "  AB12  " is sent as "AB12", and
                // input made only of spaces counts as missing.
                if (StringsKt.isBlank(gstinNumber)) {
                    gSTINSettingsActivity.showValidationError(gSTINSettingsActivity.getString(R.string.gstin_error_missing_number));
                    EditText numberField = gSTINSettingsActivity.getBinding().etEnterNumber;
                    numberField.getClass();
                    gSTINSettingsActivity.errorShake(numberField);
                    return;
                }
                Uri uri = gSTINSettingsActivity.getSelectedUri();
                // The number is valid at this point. A missing certificate is reported against the
                // upload button instead.
                if (uri == null) {
                    gSTINSettingsActivity.showValidationError(gSTINSettingsActivity.getString(R.string.gstin_error_missing_certificate));
                    TextViewPlus uploadButton = gSTINSettingsActivity.getBinding().btnUpload;
                    uploadButton.getClass();
                    gSTINSettingsActivity.errorShake(uploadButton);
                    return;
                }
                ((ConstraintLayout) gSTINSettingsActivity.getBinding().clFormContainer.root).setVisibility(View.VISIBLE);
                // The submit button is hidden before the request is queued, so it cannot be tapped
                // again while the upload runs.
                gSTINSettingsActivity.getBinding().clSubmitButton.clearAnimation();
                gSTINSettingsActivity.getBinding().clSubmitButton.setVisibility(View.GONE);
                Lazy lazy = AppSessionManager.lazyInstance;
                AppSessionManager sessionManager = ServiceLocator.userSession();
                // Success data and ApiError failures from the response callback are both routed to
                // this callback bound to the activity.
                GstinUploadCallback action = new GstinUploadCallback(gSTINSettingsActivity);
                sessionManager.getClass();
                GstinFetcher fetcher = new GstinFetcher();
                UploadProgressListener progressListener = new GstinUploadProgressListener(gSTINSettingsActivity);
                kotlin.jvm.functions.Function1<Object, kotlin.Unit> sessionHandler = data -> { action.onSuccess(data); return kotlin.Unit.INSTANCE; };
                kotlin.jvm.functions.Function1<Object, kotlin.Unit> actionHandler = error -> { action.onFailure((ApiError) error); return kotlin.Unit.INSTANCE; };
                // Upload the certificate file together with the GSTIN number
                File file = new File(uri.getPath());
                // The request body wraps the file with type application/pdf and reports bytes sent
                // to the progress listener tied to the activity.
                ProgressRequestBody body = new ProgressRequestBody(0, file, "application/pdf", progressListener);
                MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("gstinCertificate", file.getName(), body);
                HashMap formFields = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair("gstinNumber", gstinNumber));
                // The file goes in the gstinCertificate part and the trimmed number in the
                // gstinNumber form field. The call is enqueued, so its outcome arrives later
                // through the two handlers.
                fetcher.service.upload("https://api.exchange.example/api/v2/user-gstin", part, formFields).enqueue(new ApiResponseCallback("https://api.exchange.example/api/v2/user-gstin", sessionHandler, actionHandler));
                return;
        }
    }

    public GstinSettingsClickListener(GSTINSettingsActivity activity, int switchId) {
        this.switchId = switchId;
        this.activity = activity;
    }
}
