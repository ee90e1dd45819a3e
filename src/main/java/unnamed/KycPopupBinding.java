package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** View binding of layout kyc_popup (the re-KYC and resubmit-KYC popups): a card with a title, a message and two buttons. */
public final class KycPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView messageText;
    public final Button primaryButton;
    public final Button secondaryButton;

    private KycPopupBinding(ConstraintLayout rootView, ConstraintLayout container, TextView titleText,
                                     TextView messageText, Button primaryButton, Button secondaryButton) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.messageText = messageText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout with [parent] for its layout params, without attaching it. */
    public static KycPopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.kyc_popup, parent, false));
    }

    public static KycPopupBinding bind(View view) {
        int id = R.id.container;
        ConstraintLayout container = view.findViewById(id);
        if (container != null) {
            id = R.id.title_text;
            TextView titleText = view.findViewById(id);
            if (titleText != null) {
                id = R.id.message_text;
                TextView messageText = view.findViewById(id);
                if (messageText != null) {
                    id = R.id.primary_button;
                    Button primaryButton = view.findViewById(id);
                    if (primaryButton != null) {
                        id = R.id.secondary_button;
                        Button secondaryButton = view.findViewById(id);
                        if (secondaryButton != null) {
                            return new KycPopupBinding((ConstraintLayout) view, container, titleText, messageText,
                                    primaryButton, secondaryButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
