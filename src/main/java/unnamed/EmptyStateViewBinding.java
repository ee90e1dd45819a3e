/*
 * Data binding for a layout whose LinearLayout root holds one EmptyStateView. The layout has no
 * variables, so its only state is dirtyFlags, which the constructor and invalidateAll set and
 * executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

public final class EmptyStateViewBinding extends ViewDataBinding {
    /**
     * Maps the empty state view's id to binding slot 1; slot 0 is the root.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.empty_state_view, 1);
    }

    public EmptyStateViewBinding(View view) {
        // Collects 2 views from under the root and places each one in the slot that VIEWS_WITH_IDS
        // gives it.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, VIEWS_WITH_IDS));
    }

    private EmptyStateViewBinding(View view, Object[] bindings) {
        super((Object) null, view, 0);
        EmptyStateView emptyStateView = (EmptyStateView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Marks the binding dirty and asks for a first bind.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected final void executeBindings() {
        // The layout has no variables, so a bind only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * There are no observed fields, so no change ever triggers a rebind.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
