/*
 * Builds the password sheet in two stages: inflate always creates the view detached, then bind
 * looks up the four required child views in a fixed order. They are the description, password
 * input, title and verify button. The first one that is missing stops the lookup with a
 * NullPointerException carrying its resource name. The root and container fields end up as the
 * same inflated view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextInputView;

import com.taldaria.wazirx.R;

/** The password sheet for an encrypted uploaded file: title, description, password field and verify button. */
public final class FilePasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView descriptionText;
    public final TextInputView passwordInput;
    public final TextView titleText;
    public final Button verifyButton;

    public FilePasswordBinding(ConstraintLayout root, ConstraintLayout container, TextView descriptionText, TextInputView passwordInput, TextView titleText, Button verifyButton) {
        this.root = root;
        this.container = container;
        this.descriptionText = descriptionText;
        this.passwordInput = passwordInput;
        this.titleText = titleText;
        this.verifyButton = verifyButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FilePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The short form never adds the sheet to parent.
        return inflate(inflater, parent, false);
    }

    public static FilePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never lets the inflater attach the view. When attachToParent is true, it is
        // added to parent by hand, so parent must then be non-null.
        View view = inflater.inflate(R.layout.layout_file_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FilePasswordBinding bind(View view) {
        // id is reassigned just before each lookup, so when the throw is reached it still holds
        // the first id that was not found.
        int id = R.id.desc_message;
        TextView descriptionText = view.findViewById(id);
        if (descriptionText != null) {
            id = R.id.field_password;
            TextInputView passwordInput = view.findViewById(id);
            if (passwordInput != null) {
                id = R.id.title_message;
                TextView titleText = view.findViewById(id);
                if (titleText != null) {
                    id = R.id.verify_password_btn;
                    Button verifyButton = view.findViewById(id);
                    if (verifyButton != null) {
                        // The same view is passed as both root and container, and it must be a
                        // ConstraintLayout for these casts to succeed.
                        return new FilePasswordBinding((ConstraintLayout) view, (ConstraintLayout) view, descriptionText, passwordInput, titleText, verifyButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
