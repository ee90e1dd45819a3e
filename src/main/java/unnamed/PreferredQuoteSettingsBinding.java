/*
 * Holds typed references to the views of the preferred quote settings layout. The static table
 * maps each view id to a slot in the array that mapBindings fills. The constructor casts slots 1
 * to 5 to their fields and takes the root itself as the container. With no variables or observed
 * fields, a rebind only clears mDirtyFlags, which invalidateAll sets and hasPendingBindings tests.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_preferred_quote_settings: one field per view with an id, no variables.
 */
public class PreferredQuoteSettingsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index the private constructor reads for that view.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
    }

    public final LinearLayout container;
    public final TextViewPlus backButton;
    public final LinearLayout contentContainer;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    private long mDirtyFlags = -1L;

    public PreferredQuoteSettingsBinding(View root) {
        // 6 is the array size: indexes 0 to 5, of which the ids use 1 to 5.
        this(root, mapBindings((DataBindingComponent) null, root, 6, null, sViewsWithIds));
    }

    private PreferredQuoteSettingsBinding(View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange has nothing to track.
        super((DataBindingComponent) null, root, 0);
        this.container = (LinearLayout) root;
        this.backButton = (TextViewPlus) bindings[1];
        this.contentContainer = (LinearLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.toolbar = (Toolbar) bindings[4];
        this.toolbarTitle = (TextView) bindings[5];
        // Tags the root so the binding can be looked up from it, then schedules a first pass.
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
