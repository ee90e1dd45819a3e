package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * View binding of view_kyc_location_mismatch_reason, one reason row of the KYC location mismatch
 * popup (KycLocationMismatchView): a check box and the reason's text, and for the "other" reason a
 * free-text field with its label.
 */
public final class ViewKycLocationMismatchReasonBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextViewPlus checkbox;
    public final ConstraintLayout fieldContainer;
    public final TextView message;
    public final ConstraintLayout optionContainer;
    public final EditText otherField;
    public final TextView otherReason;

    public ViewKycLocationMismatchReasonBinding(ConstraintLayout root, TextViewPlus checkbox,
            ConstraintLayout fieldContainer, TextView message, ConstraintLayout optionContainer, EditText otherField,
            TextView otherReason) {
        this.root = root;
        this.checkbox = checkbox;
        this.fieldContainer = fieldContainer;
        this.message = message;
        this.optionContainer = optionContainer;
        this.otherField = otherField;
        this.otherReason = otherReason;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
