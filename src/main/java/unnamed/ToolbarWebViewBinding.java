/*
 * Data-binding class for a toolbar-and-web-view layout: mapBindings fills an array of views by
 * slot, the constructor casts each slot to a field, and with no bindable variables executeBindings
 * only clears dirtyFlags.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import wendu.dsbridge.DWebView;

public final class ToolbarWebViewBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final TextViewPlus toolbarButtonBack;
    public final Toolbar toolbarLayout;
    public final TextView toolbarMarketTitle;
    public final TextView toolbarTitle;
    public final DWebView webView;
    public final RelativeLayout webViewContainer;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to its slot in the bindings array; slot 0 gets no entry, and the
        // constructor reads it as the root ConstraintLayout.
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_button_back, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_market_title, 4);
        sViewsWithIds.put(R.id.web_view_container, 5);
        sViewsWithIds.put(R.id.web_view, 6);
    }

    public ToolbarWebViewBinding(View rootView) {
        // 7 slots: the root plus the six ids registered above.
        this(rootView, mapBindings(null, rootView, 7, null, sViewsWithIds));
    }

    private ToolbarWebViewBinding(View rootView, Object[] bindings) {
        super((Object) null, rootView, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.toolbarLayout = (Toolbar) bindings[1];
        this.toolbarButtonBack = (TextViewPlus) bindings[2];
        // Slots follow the id map: the market title is slot 4 and the plain title slot 3.
        this.toolbarMarketTitle = (TextView) bindings[4];
        this.toolbarTitle = (TextView) bindings[3];
        this.webView = (DWebView) bindings[6];
        this.webViewContainer = (RelativeLayout) bindings[5];
        this.dirtyFlags = -1L;
        // The root's tag is cleared and the binding is tied to rootView through setRootTag before
        // the first rebind is requested.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        synchronized (this) {
            // Flag 1 marks a pending bind, so hasPendingBindings stays true until executeBindings
            // resets it to 0; invalidateAll sets the same flag.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }
}
