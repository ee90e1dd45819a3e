/*
 * Gives typed fields for the e-mail sign-in layout's views and tracks whether a rebind is pending.
 * The public constructor maps every view with an id into a ten-slot array. The private one casts
 * each slot into its field, binds the toolbar against the same root and marks everything dirty.
 * With no variables or observed fields, executing the bindings only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.taldaria.wazirx.views.custom.TextInputView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_continue_with_email: one field per view with an id, no variables.
 */
public class ContinueWithEmailBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is left out
     * because the root is taken directly from the view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.body_background, 1);
        sViewsWithIds.put(R.id.email_input, 2);
        sViewsWithIds.put(R.id.forgot_password_text, 3);
        sViewsWithIds.put(R.id.heading, 4);
        sViewsWithIds.put(R.id.link_button, 5);
        sViewsWithIds.put(R.id.password_input, 6);
        sViewsWithIds.put(R.id.progress_container, 7);
        sViewsWithIds.put(R.id.segment_container, 8);
        sViewsWithIds.put(R.id.submit_button, 9);
    }

    public final LinearLayout rootLayout;
    public final LinearLayout bodyBackground;
    public final TextInputView emailInput;
    public final TextView forgotPasswordText;
    public final TextView heading;
    public final TextView linkButton;
    public final TextInputView passwordInput;
    public final FrameLayout progressContainer;
    public final LinearLayout segmentContainer;
    public final TextView submitButton;
    public final NavigationToolbarBinding toolbarBinding;
    /**
     * Starts at -1 so bindings count as pending before invalidateAll first runs; 1 means a rebind
     * is queued and 0 means none.
     */
    private long mDirtyFlags = -1L;

    public ContinueWithEmailBinding(View root) {
        // Ten slots cover indices 0 to 9, matching the highest index in sViewsWithIds.
        this(root, mapBindings((DataBindingComponent) null, root, 10, null, sViewsWithIds));
    }

    private ContinueWithEmailBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.rootLayout = (LinearLayout) root;
        this.bodyBackground = (LinearLayout) bindings[1];
        this.emailInput = (TextInputView) bindings[2];
        this.forgotPasswordText = (TextView) bindings[3];
        this.heading = (TextView) bindings[4];
        this.linkButton = (TextView) bindings[5];
        this.passwordInput = (TextInputView) bindings[6];
        this.progressContainer = (FrameLayout) bindings[7];
        this.segmentContainer = (LinearLayout) bindings[8];
        this.submitButton = (TextView) bindings[9];
        this.toolbarBinding = NavigationToolbarBinding.bind(root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written and read under the object's lock, so calls from other threads see a
        // consistent value.
        synchronized (this) {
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
        // The layout declares no variables, so every id is refused.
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
