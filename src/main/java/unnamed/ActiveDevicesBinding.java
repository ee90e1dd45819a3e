/*
 * Binds layout activity_active_devices. mapBindings walks the root and fills a five-entry array
 * using the id-to-slot table, and the private constructor casts each slot into its view field and
 * binds the toolbar from the same root. Nothing is bound from data, so the dirty flag only tracks
 * whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_active_devices: one field per view with an id, no variables.
 */
public class ActiveDevicesBinding extends ViewDataBinding {
    /**
     * Maps each view id to its index in the bindings array. Slots 1 to 4 are used, and a new view
     * needs a new slot here, a larger count at the mapBindings call and a cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.error_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
    }

    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final EmptyStateView errorView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ActionToolbarBinding toolbarLayout;
    private long mDirtyFlags = -1L;

    public ActiveDevicesBinding(View root) {
        // The count 5 must be greater than every slot in sViewsWithIds (the largest is 4), so that
        // bindings[4] exists for the casts below.
        this(root, mapBindings((DataBindingComponent) null, root, 5, null, sViewsWithIds));
    }

    private ActiveDevicesBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        // The root is taken straight from root rather than from the array, so it must be a
        // LinearLayout or this cast throws.
        this.rootLayout = (LinearLayout) root;
        this.contentLayout = (LinearLayout) bindings[1];
        this.errorView = (EmptyStateView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        // The toolbar is looked up by id inside the root, and ActionToolbarBinding.bind throws
        // when the toolbar view is absent.
        this.toolbarLayout = ActionToolbarBinding.bind(root);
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
        // The layout declares no variables, so any variableId is rejected.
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
