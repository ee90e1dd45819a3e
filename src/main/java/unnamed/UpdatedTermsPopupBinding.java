package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout/updated_terms_popup as UpdatedTermsPopupView finds them; kind tells the layouts that share this binding apart (0: the terms popup). */
public final class UpdatedTermsPopupBinding {
    public final ConstraintLayout root;
    public final TextView actionButton;
    public final ConstraintLayout container;
    public final TextView linkButton;
    public final TextView messageLabel;
    public final TextView titleLabel;
    public final int kind;

    public UpdatedTermsPopupBinding(ConstraintLayout root, TextView actionButton, ConstraintLayout container, TextView linkButton,
                                    TextView messageLabel, TextView titleLabel, int kind) {
        this.root = root;
        this.actionButton = actionButton;
        this.container = container;
        this.linkButton = linkButton;
        this.messageLabel = messageLabel;
        this.titleLabel = titleLabel;
        this.kind = kind;
    }
}
