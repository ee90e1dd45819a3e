/*
 * Binds the activity_otp layout's views to typed fields with no variables. The static table gives
 * each view id a slot in the array that mapBindings fills, and the private constructor casts each
 * slot to its field. The dirty flag records whether a rebind is pending. Since nothing is bound,
 * setVariable always returns false and executeBindings only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.taldaria.wazirx.views.custom.TextInputView;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_otp: one field per view with an id, no variables.
 */
public class AuthenticatorOtpBinding extends ViewDataBinding {
    /**
     * Slots run from 1 to 14. Slot 0 is left out because the root view is taken from the root
     * argument itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.otp_icon, 4);
        sViewsWithIds.put(R.id.otp_input, 5);
        sViewsWithIds.put(R.id.resend_button, 6);
        sViewsWithIds.put(R.id.resend_text, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_title, 10);
        sViewsWithIds.put(R.id.verify_button, 11);
        sViewsWithIds.put(R.id.warning_container, 12);
        sViewsWithIds.put(R.id.warning_icon, 13);
        sViewsWithIds.put(R.id.warning_text, 14);
    }

    public final LinearLayout rootLayout;
    public final TextViewPlus backButton;
    public final LinearLayout contentLayout;
    public final TextView messageText;
    public final ImageView otpIcon;
    public final TextInputView otpInput;
    public final TextView resendButton;
    public final TextView resendText;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView verifyButton;
    public final LinearLayout warningContainer;
    public final TextViewPlus warningIcon;
    public final TextView warningText;
    /**
     * This starts at -1, so every bit is set and a bind counts as pending from the start.
     * invalidateAll in the constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public AuthenticatorOtpBinding(View root) {
        // The 15 is the size of the bindings array: one root slot plus the fourteen ids in the
        // table.
        this(root, mapBindings((DataBindingComponent) null, root, 15, null, sViewsWithIds));
    }

    private AuthenticatorOtpBinding(View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so onFieldChange never has a field to
        // report.
        super((DataBindingComponent) null, root, 0);
        this.rootLayout = (LinearLayout) root;
        this.backButton = (TextViewPlus) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.messageText = (TextView) bindings[3];
        this.otpIcon = (ImageView) bindings[4];
        this.otpInput = (TextInputView) bindings[5];
        this.resendButton = (TextView) bindings[6];
        this.resendText = (TextView) bindings[7];
        this.titleText = (TextView) bindings[8];
        this.toolbar = (Toolbar) bindings[9];
        this.toolbarTitle = (TextView) bindings[10];
        this.verifyButton = (TextView) bindings[11];
        this.warningContainer = (LinearLayout) bindings[12];
        this.warningIcon = (TextViewPlus) bindings[13];
        this.warningText = (TextView) bindings[14];
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each read and write of mDirtyFlags takes the binding's lock, so hasPendingBindings sees
        // the latest value.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so binding only marks the state clean.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
