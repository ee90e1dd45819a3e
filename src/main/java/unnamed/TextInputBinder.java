/*
 * Binds a TextInputLayout's edit text to the shared DelegateHost. It detaches the host's text
 * watcher and the delegate's focus listener from the previous field, then attaches the watcher to
 * the new field. Finally it notifies the delegate and reapplies it. Binding the same field again
 * returns early, so the watcher is never added twice.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinder {

    public final DelegateHost helper;

    public TextInputBinder(DelegateHost viewsHelper) {
        this.helper = viewsHelper;
    }

    public final void setEditText(TextInputLayout textInputLayout) {
        DelegateHost viewsHelper = this.helper;
        EditTextWatcher textWatcher = viewsHelper.textWatcherListener1;
        if (viewsHelper.editTextFinalReference == textInputLayout.getEditText()) {
            return;
        }
        TextView previous = viewsHelper.editTextFinalReference;
        if (previous != null) {
            previous.removeTextChangedListener(textWatcher);
            // Only the delegate's own focus listener is cleared; a listener set elsewhere stays on
            // the old field.
            if (viewsHelper.editTextFinalReference.getOnFocusChangeListener() == viewsHelper.getDelegate().getFocusChangeListener()) {
                viewsHelper.editTextFinalReference.setOnFocusChangeListener(null);
            }
        }
        viewsHelper.editTextFinalReference = textInputLayout.getEditText();
        TextView attached = viewsHelper.editTextFinalReference;
        // The layout may have no edit text; the delegate is still notified, with null.
        if (attached != null) {
            attached.addTextChangedListener(textWatcher);
        }
        viewsHelper.getDelegate().onEditTextAttached(viewsHelper.editTextFinalReference);
        viewsHelper.applyDelegate(viewsHelper.getDelegate());
    }
}
