package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout updated_terms_popup: the terms popup's title, message, link and action
 * button inside its container.
 */
public final class UpdatedTermsPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView actionButton;
    public final ConstraintLayout container;
    public final TextView linkButton;
    public final TextView messageLabel;
    public final TextView titleLabel;

    public UpdatedTermsPopupBinding(ConstraintLayout rootView, TextView actionButton, ConstraintLayout container,
                                    TextView linkButton, TextView messageLabel, TextView titleLabel, int kind) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.container = container;
        this.linkButton = linkButton;
        this.messageLabel = messageLabel;
        this.titleLabel = titleLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
