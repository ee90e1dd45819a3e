/*
 * Binds layout activity_account_already_exists. mapBindings fills a twelve-entry array from the
 * root using the id-to-slot table, and the private constructor casts slots 1 to 11 into typed
 * fields and then binds the navigation toolbar from the same root. There are no variables or
 * observed fields, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.taldaria.wazirx.views.custom.TextInputView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_account_already_exists: one field per view with an id, no variables.
 */
public class ActivityAccountAlreadyExistsBinding extends ViewDataBinding {
    /**
     * The eleven ids map to slots 1 to 11 in alphabetical order of id. Adding a view needs a new
     * slot here, a larger count at the mapBindings call and a cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.email_text_view, 1);
        sViewsWithIds.put(R.id.forgot_password_button, 2);
        sViewsWithIds.put(R.id.form_buttons_container, 3);
        sViewsWithIds.put(R.id.form_container, 4);
        sViewsWithIds.put(R.id.login_button, 5);
        sViewsWithIds.put(R.id.message_text_view, 6);
        sViewsWithIds.put(R.id.name_container, 7);
        sViewsWithIds.put(R.id.name_text_view, 8);
        sViewsWithIds.put(R.id.password_edit_text, 9);
        sViewsWithIds.put(R.id.scroll_layout, 10);
        sViewsWithIds.put(R.id.title_text_view, 11);
    }

    public final LinearLayout rootLayout;
    public final TextView emailTextView;
    public final TextView forgotPasswordButton;
    public final FrameLayout formButtonsContainer;
    public final LinearLayout formContainer;
    public final TextView loginButton;
    public final TextView messageTextView;
    public final LinearLayout nameContainer;
    public final TextView nameTextView;
    public final TextInputView passwordEditText;
    public final ScrollView scrollLayout;
    public final TextView titleTextView;
    public final NavigationToolbarBinding toolbarBinding;
    private long mDirtyFlags = -1L;

    public ActivityAccountAlreadyExistsBinding(View root) {
        // The count 12 is one more than the largest slot (11), which it must exceed so that
        // bindings[11] exists for titleTextView.
        this(root, mapBindings((DataBindingComponent) null, root, 12, null, sViewsWithIds));
    }

    private ActivityAccountAlreadyExistsBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        // The root is taken straight from root rather than from the array, so it must be a
        // LinearLayout or this cast throws.
        this.rootLayout = (LinearLayout) root;
        this.emailTextView = (TextView) bindings[1];
        this.forgotPasswordButton = (TextView) bindings[2];
        this.formButtonsContainer = (FrameLayout) bindings[3];
        this.formContainer = (LinearLayout) bindings[4];
        this.loginButton = (TextView) bindings[5];
        this.messageTextView = (TextView) bindings[6];
        this.nameContainer = (LinearLayout) bindings[7];
        this.nameTextView = (TextView) bindings[8];
        // The view with id password_edit_text must be the custom TextInputView, or this cast
        // throws ClassCastException.
        this.passwordEditText = (TextInputView) bindings[9];
        this.scrollLayout = (ScrollView) bindings[10];
        this.titleTextView = (TextView) bindings[11];
        // The navigation toolbar's views are looked up inside the same root, after every slot has
        // been cast.
        this.toolbarBinding = NavigationToolbarBinding.bind(root);
        setRootTag(root);
        // This marks the binding dirty and requests a rebind, so hasPendingBindings returns true
        // until executeBindings sets the flag back to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // The layout declares no variables, so any variableId is rejected and nothing is stored.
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
