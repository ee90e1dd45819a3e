/*
 * Binds a layout's views to typed fields for data binding, with no layout variables or
 * expressions. The constructor asks mapBindings to fill a 13-slot array using viewIdIndexMap,
 * casts each slot to its field, and wraps the toolbar slot in its own FragmentBinding. It then
 * marks itself dirty and requests a rebind. mDirtyFlags is the only state the binding methods
 * share, and every read or write of it happens inside synchronized(this).
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextInputView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class BaseFeedbackBinding extends ViewDataBinding {
    /**
     * Gives each view id the array slot that mapBindings fills. Slot 0 is not listed because the
     * constructor reads the root layout from result[0], so the slots run from 0 to 12.
     */
    public static final SparseIntArray viewIdIndexMap;

    public final TextView emailTextView;

    public final TextViewPlus forgotPasswordButton;

    public final ConstraintLayout formButtonsContainer;

    public final ConstraintLayout formContainer;

    public final Button loginButton;

    public final TextViewPlus messageTextView;

    public final ConstraintLayout nameContainer;

    public final TextView nameTextView;

    public final TextInputView passwordEditText;

    public final ConstraintLayout rootLayout;

    public final ScrollView scrollLayout;

    public final TextViewPlus titleTextView;

    public final FragmentBinding toolbarBinding;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.scroll_layout, 2);
        sparseIntArray.put(R.id.form_container, 3);
        sparseIntArray.put(R.id.title_text_view, 4);
        sparseIntArray.put(R.id.name_container, 5);
        sparseIntArray.put(R.id.email_text_view, 6);
        sparseIntArray.put(R.id.name_text_view, 7);
        sparseIntArray.put(R.id.message_text_view, 8);
        sparseIntArray.put(R.id.password_edit_text, 9);
        sparseIntArray.put(R.id.forgot_password_button, 10);
        sparseIntArray.put(R.id.form_buttons_container, 11);
        sparseIntArray.put(R.id.login_button, 12);
    }

    public BaseFeedbackBinding(View object) {
        super((Object) null, object, 0);

        // The count of 13 must stay above the highest index in viewIdIndexMap, which is 12. Adding
        // a view here means raising it. The toolbar slot is turned into a binding separately
        // below.
        Object[] result = ViewDataBinding.mapBindings((androidx.databinding.DataBindingComponent) null, object, 13, null, viewIdIndexMap);

        this.emailTextView = (TextView) result[6];

        this.forgotPasswordButton = (TextViewPlus) result[10];

        this.formButtonsContainer = (ConstraintLayout) result[11];

        this.formContainer = (ConstraintLayout) result[3];

        this.loginButton = (Button) result[12];

        this.messageTextView = (TextViewPlus) result[8];

        this.nameContainer = (ConstraintLayout) result[5];

        this.nameTextView = (TextView) result[7];

        this.passwordEditText = (TextInputView) result[9];

        this.rootLayout = (ConstraintLayout) result[0];

        this.scrollLayout = (ScrollView) result[2];

        this.titleTextView = (TextViewPlus) result[4];

        // The slot is null when no toolbar view was found, and toolbarBinding is then left null
        // instead of calling bind.
        Object toolbarView = result[1];
        FragmentBinding toolbar = toolbarView != null
                ? FragmentBinding.bind((View) toolbarView)
                : null;
        this.toolbarBinding = toolbar;

        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);

        // Ties this binding to the inflated view, so the binding can be looked up from that view
        // later.
        setRootTag(object);
        // The flag is set to 1 before requestRebind, so hasPendingBindings reports true until
        // executeBindings next runs.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No variables or expressions are bound, so running the bindings only clears the pending
        // flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending. For example, the value is 1 after construction
            // or after invalidateAll, and 0 after executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
