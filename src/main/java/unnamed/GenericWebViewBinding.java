/*
 * A data binding with no variables that exists only to expose the views of generic_web_view.
 * mapBindings walks the root once and fills a seven-slot array, placing each view by the index
 * given in sViewsWithIds. The constructor then casts slots 1 to 6 into fields. mDirtyFlags starts
 * at -1, invalidateAll sets it to 1, and executeBindings clears it to 0, so hasPendingBindings
 * stays true until the first binding pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.custom.WebViewBottomNavigation;
import wendu.dsbridge.DWebView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/generic_web_view: one field per view with an id, no variables.
 */
public class GenericWebViewBinding extends ViewDataBinding {
    /**
     * Maps view ids to array slots 1 to 6; the private constructor reads those exact slots, so
     * both places must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.bottom_navigation, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.web_view, 6);
    }

    public final RelativeLayout rootLayout;
    public final TextViewPlus backButton;
    public final View background;
    public final WebViewBottomNavigation bottomNavigation;
    public final View separator;
    public final TextView titleView;
    public final DWebView webView;
    private long mDirtyFlags = -1L;

    public GenericWebViewBinding(View root) {
        // 7 is the array length: the six mapped views plus slot 0, which is left unused.
        this(root, mapBindings((DataBindingComponent) null, root, 7, null, sViewsWithIds));
    }

    private GenericWebViewBinding(View root, Object[] bindings) {
        // The last argument is the count of observed local fields; it is zero, so onFieldChange is
        // never reached with a real field.
        super((DataBindingComponent) null, root, 0);
        this.rootLayout = (RelativeLayout) root;
        this.backButton = (TextViewPlus) bindings[1];
        this.background = (View) bindings[2];
        this.bottomNavigation = (WebViewBottomNavigation) bindings[3];
        this.separator = (View) bindings[4];
        this.titleView = (TextView) bindings[5];
        this.webView = (DWebView) bindings[6];
        setRootTag(root);
        // Runs after the fields are set, marking the binding dirty and scheduling a rebind that
        // only clears the flags.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag under the lock, because there are no expressions to evaluate.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
