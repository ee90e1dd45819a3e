/*
 * Holds the views of a selectable form field: a constraint-layout root, the selection image, and a
 * text container holding a text view and a text input. The constructor only stores each given view
 * in its final field, and getRoot hands back that root as the layout's top view.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextInputView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/** The views of layout view_custom_textselection (a selectable form field with an optional text input). */
public final class TextSelectionViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextViewPlus selectionImage;
    public final ConstraintLayout textContainer;
    public final TextInputView textInput;
    public final TextView textView;

    /** kind: which layout the views came from (4: view_custom_textselection). */
    public TextSelectionViewBinding(ConstraintLayout root, TextViewPlus selectionImage, ConstraintLayout textContainer,
            TextInputView textInput, TextView textView, int kind) {
        this.root = root;
        this.selectionImage = selectionImage;
        this.textContainer = textContainer;
        // The text input sits alongside the plain text view, so one layout serves both a choice
        // field and a typed field.
        this.textInput = textInput;
        this.textView = textView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
