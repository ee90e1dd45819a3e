/*
 * Holds typed references to the customer support layout's views. The static table gives each view
 * id a slot, mapBindings fills a 6-slot array from the root's view tree, and the private
 * constructor casts slots 1 to 5 into fields. With no variables, the dirty-flag methods only
 * record whether a pass is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldaria.wazirx.views.custom.FooterChatView;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_customer_support: one field per view with an id, no variables.
 */
public class CustomerSupportBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.header_container, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.title_text, 5);
    }

    public final LinearLayout rootLayout;
    public final TextViewPlus backButton;
    public final FooterChatView contentContainer;
    public final LinearLayout headerContainer;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    private long mDirtyFlags = -1L;

    public CustomerSupportBinding(View root) {
        // 6 is one more than the highest slot in sViewsWithIds; a new id means raising this count
        // and adding a constructor read.
        this(root, mapBindings((DataBindingComponent) null, root, 6, null, sViewsWithIds));
    }

    private CustomerSupportBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.rootLayout = (LinearLayout) root;
        this.backButton = (TextViewPlus) bindings[1];
        // The view with id content_container must be a FooterChatView in the layout, or this cast
        // throws.
        this.contentContainer = (FooterChatView) bindings[2];
        this.headerContainer = (LinearLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.titleText = (TextView) bindings[5];
        setRootTag(root);
        // This schedules the first pass right away; executeBindings then only clears mDirtyFlags.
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
        // There are no variables, so false reports every id as unhandled.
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
