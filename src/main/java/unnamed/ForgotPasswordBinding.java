/*
 * Gives the forgot-password layout's views to data binding as typed fields. The public constructor
 * has mapBindings walk the root's view tree and fill a nine-slot array; the private constructor
 * then casts slots 1 to 8 into fields. The layout has no variables and no observed fields, so the
 * dirty flag only records whether a rebind is pending. invalidateAll sets the flag and requests a
 * rebind, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.taldaria.wazirx.views.custom.TextInputView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_forgot_password: one field per view with an id, no variables.
 */
public class ForgotPasswordBinding extends ViewDataBinding {
    /**
     * Maps each view id to the array slot mapBindings fills for it. These slot numbers must match
     * the indexes the private constructor reads; for example, R.id.email_input goes to slot 3,
     * which becomes emailInput.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.email_input, 3);
        sViewsWithIds.put(R.id.message_text, 4);
        sViewsWithIds.put(R.id.navigation_button, 5);
        sViewsWithIds.put(R.id.next_button, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.unable_to_access_email_text, 8);
    }

    public final LinearLayout rootLayout;
    public final TextView backButton;
    public final LinearLayout contentLayout;
    public final TextInputView emailInput;
    public final TextView messageText;
    public final TextView navigationButton;
    public final TextView nextButton;
    public final TextView titleText;
    public final TextView unableToAccessEmailText;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it is built;
     * invalidateAll in the constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ForgotPasswordBinding(View root) {
        // Nine is the slot count: the eight views with ids in slots 1 to 8, with slot 0 left
        // unread. The null passed for includes means no included layouts are mapped.
        this(root, mapBindings((DataBindingComponent) null, root, 9, null, sViewsWithIds));
    }

    private ForgotPasswordBinding(View root, Object[] bindings) {
        // The final 0 is the number of observed local fields; there are none, which fits
        // onFieldChange always returning false.
        super((DataBindingComponent) null, root, 0);
        // The root is cast directly as the LinearLayout and is not read from the bindings array.
        this.rootLayout = (LinearLayout) root;
        this.backButton = (TextView) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.emailInput = (TextInputView) bindings[3];
        this.messageText = (TextView) bindings[4];
        this.navigationButton = (TextView) bindings[5];
        this.nextButton = (TextView) bindings[6];
        this.titleText = (TextView) bindings[7];
        this.unableToAccessEmailText = (TextView) bindings[8];
        // Tags the root with this binding so data binding can find the binding again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only while holding this object's lock, the same lock that
        // hasPendingBindings and executeBindings use.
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
        // The layout declares no variables, so every id is refused and false tells the caller
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag is what makes hasPendingBindings report
            // false after a rebind.
            mDirtyFlags = 0L;
        }
    }
}
