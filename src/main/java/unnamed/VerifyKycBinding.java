/*
 * Holds the views of the KYC verification layout, including the web view and its container, mapped
 * once by mapBindings into seven slots. A single dirty flag tracks pending rebinds: the
 * constructor sets it through invalidateAll and executeBindings clears it. executeBindings binds
 * nothing, because the layout has no variables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import wendu.dsbridge.DWebView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_verify_kyc: one field per view with an id, no variables.
 */
public class VerifyKycBinding extends ViewDataBinding {
    /**
     * Slot 0 is reserved for the root, so the ids take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.web_view, 5);
        sViewsWithIds.put(R.id.web_view_container, 6);
    }

    public final TextViewPlus backButton;
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final DWebView webView;
    public final RelativeLayout webViewContainer;
    private long mDirtyFlags = -1L;

    public VerifyKycBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 7, null, sViewsWithIds));
    }

    private VerifyKycBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.backButton = (TextViewPlus) bindings[1];
        // rootLayout comes from the slot for the id root_layout, not from the root view passed in.
        this.rootLayout = (LinearLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarTitle = (TextView) bindings[4];
        this.webView = (DWebView) bindings[5];
        this.webViewContainer = (RelativeLayout) bindings[6];
        // setRootTag links the root view to this binding so the binding can be retrieved from the
        // view later.
        setRootTag(root);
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
            // Reports true from construction until executeBindings has run after the most recent
            // invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
