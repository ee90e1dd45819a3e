/*
 * Data-binding class for a screen with a root layout, an included toolbar binding, a segment
 * layout, a list, an empty-state view and a bottom button area. The static table maps view ids to
 * array slots 1 to 7. The constructor gets an 8-slot array from mapBindings, casts each slot into
 * its field and then requests one rebind. The layout declares no variables or observable fields,
 * so a binding pass only clears the dirty flag.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

public final class EmptyStateBinding extends ViewDataBinding {
    /**
     * Maps each view id to its index in the array that mapBindings fills; slot 0 is not in the
     * table.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout bottomButtonContainer;
    public final ConstraintLayout container;
    /**
     * Set to 1 when a binding pass is wanted and cleared to 0 by executeBindings;
     * hasPendingBindings reports whether it is nonzero.
     */
    public long mDirtyFlags;

    public final EmptyStateView emptyStateView;
    public final RecyclerView listView;
    public final ConstraintLayout segmentLayout;
    public final FragmentBinding includedBinding;
    public final ConstraintLayout toolbar;
    public final Button updateKycButton;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        int i = R.id.toolbar;
        sparseIntArray.put(i, 1);
        sViewsWithIds.put(com.taldaria.wazirx.R.id.container, 2);
        sViewsWithIds.put(R.id.segment_layout, 3);
        sViewsWithIds.put(R.id.list_view, 4);
        sViewsWithIds.put(R.id.empty_state_view, 5);
        sViewsWithIds.put(R.id.bottom_button_container, 6);
        sViewsWithIds.put(R.id.update_kyc, 7);
    }

    public EmptyStateBinding(View root) {
        // 8 is the slot count: slot 0 plus the seven mapped ids. The null arguments mean no
        // binding component and no included-layouts table.
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    // The bound views are collected before the base constructor runs.
    private EmptyStateBinding(View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange never has anything to
        // report.
        super((Object) null, root, 0);
        this.bottomButtonContainer = (ConstraintLayout) bindings[6];
        this.container = (ConstraintLayout) bindings[2];
        this.emptyStateView = (EmptyStateView) bindings[5];
        this.listView = (RecyclerView) bindings[4];
        this.segmentLayout = (ConstraintLayout) bindings[3];
        // toolbar is the root view in slot 0; includedBinding is the binding built from slot 1.
        this.toolbar = (ConstraintLayout) bindings[0];
        // Each cast must match the view class in the layout; a different class throws
        // ClassCastException here.
        this.updateKycButton = (Button) bindings[7];
        // Slot 1 may be empty, leaving includedBinding null.
        this.includedBinding = bindings[1] != null ? FragmentBinding.bind((View) bindings[1]) : null;
        // -1 marks every bit dirty during setup, before the flags are reduced to 1 under the lock
        // below.
        this.mDirtyFlags = -1L;
        this.toolbar.setTag(null);
        // setRootTag stores this binding on the root view after the tag on slot 0's view is
        // cleared.
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules the first binding pass, which runs executeBindings once.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flags under the same lock the writers use.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under this object's lock, so a concurrent invalidateAll is seen either
        // fully or not at all.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty again and schedules a new pass.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change is rejected.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is reported as unhandled.
        return false;
    }
}
