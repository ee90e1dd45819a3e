/*
 * View binding for a layout with no binding variables. It maps the toolbar to slot 1 and the
 * container to slot 2, and the root fills slot 0. The dirty flags only record whether a rebind is
 * pending: the constructor and invalidateAll set them to 1, and executeBindings resets them to 0.
 * The flag field is guarded by this object's monitor.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

public final class MainLayoutBinding extends ViewDataBinding {
    /**
     * Slot numbers must stay below the count of 3 given to mapBindings, since index 0 is taken by
     * the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.taldaria.wazirx.R.id.container, 2);
    }

    public MainLayoutBinding(View root) {
        // The static helper runs before this() chains to the base constructor, so the bindings are
        // mapped and the included toolbar is bound before the base class is built.
        this(root, mapBindings(root));
    }

    // Maps the child views and binds the included toolbar before the base constructor runs.
    private static Object[] mapBindings(View root) {
        Object[] bindings = mapBindings(null, root, 3, null, sViewsWithIds);
        ConstraintLayout container = (ConstraintLayout) bindings[2];
        Object toolbar = bindings[1];
        if (toolbar != null) {
            FragmentBinding.bind((View) toolbar);
        }
        return bindings;
    }

    private MainLayoutBinding(View root, Object[] bindings) {
        super((Object) null, root, 0);
        View rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout tag used during inflation; setRootTag then
        // links the root view to this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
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
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable IDs are accepted, so every setVariable call reports false.
        return false;
    }
}
