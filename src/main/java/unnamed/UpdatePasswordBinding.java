/*
 * Holds the views of the update-password layout, found once by mapBindings, and tracks a single
 * dirty flag so the binding framework knows whether a rebind is pending. The constructor maps the
 * views, tags the root, then invalidates. executeBindings only clears the flag, because the layout
 * declares no variables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.taldaria.wazirx.views.custom.TextInputView;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_update_password: one field per view with an id, no variables.
 */
public class UpdatePasswordBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * ids take slots 1 to 7, and the array size of 8 covers slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.confirm_password_input, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.new_password_input, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.toolbar_back_button, 6);
        sViewsWithIds.put(R.id.update_button, 7);
    }

    public final LinearLayout rootLayout;
    public final TextInputView confirmPasswordInput;
    public final TextView descriptionText;
    public final TextView headerText;
    public final TextInputView newPasswordInput;
    public final TextView titleText;
    public final TextViewPlus toolbarBackButton;
    public final TextView updateButton;
    private long mDirtyFlags = -1L;

    public UpdatePasswordBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 8, null, sViewsWithIds));
    }

    private UpdatePasswordBinding(View root, Object[] bindings) {
        // The final 0 is the count of observed local fields; none are observed, so onFieldChange
        // never has work.
        super((DataBindingComponent) null, root, 0);
        // The root view itself is the LinearLayout and has no entry in the id table.
        this.rootLayout = (LinearLayout) root;
        this.confirmPasswordInput = (TextInputView) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.headerText = (TextView) bindings[3];
        this.newPasswordInput = (TextInputView) bindings[4];
        this.titleText = (TextView) bindings[5];
        this.toolbarBackButton = (TextViewPlus) bindings[6];
        this.updateButton = (TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty so the framework runs executeBindings once before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks the binding dirty; the initial -1 also reads as pending until
            // executeBindings sets 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable id is unknown, since the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
