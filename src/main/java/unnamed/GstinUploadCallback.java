/*
 * Handles both outcomes of a GSTIN upload for GSTINSettingsActivity: onFailure shows the error
 * text, and onSuccess parses the response and reloads the GSTIN when the result is valid. Each
 * handled path ends with the form container hidden and the submit button shown.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.UserGSTIN;
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity;

import java.util.HashMap;

public final class GstinUploadCallback {
    public final GSTINSettingsActivity activity;

    public void onFailure(ApiError error) {
        String errorMessage = error.message;

        GSTINSettingsActivity activity = this.activity;
        // A null message is replaced by a fixed fallback, so showValidationError gets non-null
        // text.
        if (errorMessage == null) errorMessage = "Default failure message";

        activity.showValidationError(errorMessage);
        ((ConstraintLayout) activity.getBinding().clFormContainer.root).setVisibility(View.GONE);
        activity.getBinding().clSubmitButton.setVisibility(View.VISIBLE);
    }

    public void onSuccess(Object data) {
        GSTINSettingsActivity activity = this.activity;
        // data is cast to String, so a non-string payload throws ClassCastException here.
        HashMap responseMap = GsonUtils.fromJsonMap((String) data);

        // A null map, or a null UserGSTIN from init, falls through to the generic invalid-response
        // error; only a parsed GSTIN reaches loadGstin.
        if (responseMap != null) {
            UserGSTIN gstin = UserGSTIN.Companion.init(responseMap);
            if (gstin != null) {
                activity.showSuccessMessage(activity.getString(R.string.gstin_uploaded_message));
                ((ConstraintLayout) activity.getBinding().clFormContainer.root).setVisibility(View.GONE);
                activity.getBinding().clSubmitButton.setVisibility(View.VISIBLE);
                activity.loadGstin();
                return;
            }
        }

        activity.showValidationError("An invalid response was received");
        ((ConstraintLayout) activity.getBinding().clFormContainer.root).setVisibility(View.GONE);
        activity.getBinding().clSubmitButton.setVisibility(View.VISIBLE);
    }

    public GstinUploadCallback(GSTINSettingsActivity activity) {
        this.activity = activity;
    }
}
