package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of layout view_custom_textinput: the input layout and its edit text. */
public final class TextInputViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;

    /** kind: which layout the views came from (1: view_custom_textinput). */
    public TextInputViewBinding(LinearLayout root, TextInputEditText inputEditText, TextInputLayout inputLayout, int kind) {
        this.root = root;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
