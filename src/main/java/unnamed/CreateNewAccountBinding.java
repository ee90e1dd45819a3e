/*
 * Holds typed references to the sign-up layout's views, found once when the binding is built. The
 * static table gives each view id a slot, mapBindings fills a 14-slot array from the root's view
 * tree, and the private constructor casts slots 1 to 13 into fields. The toolbar binding comes
 * from the same root instead of the table. With no variables, the dirty-flag methods only record
 * whether a binding pass is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.taldaria.wazirx.views.custom.TextInputView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_create_new_account: one field per view with an id, no variables.
 */
public class CreateNewAccountBinding extends ViewDataBinding {
    /**
     * Maps each view id to a slot index; indices 1 to 13 must match the bindings[] reads in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.consent_box, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.create_account_button, 3);
        sViewsWithIds.put(R.id.name_view, 4);
        sViewsWithIds.put(R.id.details_group, 5);
        sViewsWithIds.put(R.id.marketing_consent_text, 6);
        sViewsWithIds.put(R.id.progress_container, 7);
        sViewsWithIds.put(R.id.referral_input, 8);
        sViewsWithIds.put(R.id.email_view, 9);
        sViewsWithIds.put(R.id.terms_check_box, 10);
        sViewsWithIds.put(R.id.terms_container, 11);
        sViewsWithIds.put(R.id.terms_text, 12);
        sViewsWithIds.put(R.id.title_text, 13);
    }

    public final LinearLayout rootLayout;
    public final CheckBox consentBox;
    public final LinearLayout contentLayout;
    public final TextView createAccountButton;
    public final TextView nameView;
    public final LinearLayout detailsGroup;
    public final TextView marketingConsentText;
    public final FrameLayout progressContainer;
    public final TextInputView referralInput;
    public final TextView emailView;
    public final CheckBox termsCheckBox;
    public final LinearLayout termsContainer;
    public final TextView termsText;
    public final TextView titleText;
    public final NavigationToolbarBinding toolbarBinding;
    /**
     * Starts at -1, with every bit set, so the binding reports pending work before invalidateAll
     * sets the single dirty bit 1.
     */
    private long mDirtyFlags = -1L;

    public CreateNewAccountBinding(View root) {
        // 14 is one more than the highest slot in sViewsWithIds; adding a view needs a table
        // entry, a constructor read and a larger count here.
        this(root, mapBindings((DataBindingComponent) null, root, 14, null, sViewsWithIds));
    }

    private CreateNewAccountBinding(View root, Object[] bindings) {
        // The last argument, 0, means no observable fields are tracked, which is why onFieldChange
        // returns false.
        super((DataBindingComponent) null, root, 0);
        this.rootLayout = (LinearLayout) root;
        this.consentBox = (CheckBox) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.createAccountButton = (TextView) bindings[3];
        this.nameView = (TextView) bindings[4];
        this.detailsGroup = (LinearLayout) bindings[5];
        this.marketingConsentText = (TextView) bindings[6];
        this.progressContainer = (FrameLayout) bindings[7];
        this.referralInput = (TextInputView) bindings[8];
        this.emailView = (TextView) bindings[9];
        this.termsCheckBox = (CheckBox) bindings[10];
        this.termsContainer = (LinearLayout) bindings[11];
        this.termsText = (TextView) bindings[12];
        this.titleText = (TextView) bindings[13];
        // The toolbar has no entry in the id table, so it gets its own binding built from the root
        // view.
        this.toolbarBinding = NavigationToolbarBinding.bind(root);
        // Tagging the root first lets the binding be found from its view; invalidateAll then marks
        // it dirty and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of mDirtyFlags share this object's monitor, so hasPendingBindings sees
        // a consistent value.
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
        // The layout declares no variables, so every id is refused and false reports it as
        // unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag; hasPendingBindings then
        // reports false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
