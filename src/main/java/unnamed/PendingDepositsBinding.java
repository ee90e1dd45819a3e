/*
 * Data binding for a pending-deposits screen that resolves its views once and exposes them as
 * fields. It declares no variables, so setVariable rejects every variable and executeBindings only
 * clears the dirty flag. mapBindings fills a seven-slot array: slot 0 is the root layout, slot 1
 * the included toolbar, and slots 2 to 6 come from the ids in sViewsWithIds. dirtyFlags is read
 * and written under the object's monitor, and a nonzero value means a rebind is pending.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

public final class PendingDepositsBinding extends ViewDataBinding {
    public final ConstraintLayout bottomButtonContainer;
    public final TextView continueButton;
    public final RecyclerView depositsList;
    public final EmptyStateView emptyStateView;
    public final TextView pendingDepositsLabel;
    public final ConstraintLayout rootLayout;
    public final FragmentBinding toolbarBinding;
    /** The same included toolbar, under the name its screen uses. */
    public final FragmentBinding includedBinding;
    public long dirtyFlags;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number must match the index cast in the constructor; changing one without
        // the other assigns the wrong view to a field.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pending_deposits_label, 2);
        sViewsWithIds.put(R.id.deposits_list, 3);
        sViewsWithIds.put(R.id.empty_state_view, 4);
        sViewsWithIds.put(R.id.bottom_button_container, 5);
        sViewsWithIds.put(R.id.continue_btn, 6);
    }

    public PendingDepositsBinding(final View view) {
        super((Object) null, view, 0);
        final Object[] nl;
        nl = mapBindings(null, view, 7, null, sViewsWithIds);
        this.bottomButtonContainer = (ConstraintLayout) nl[5];
        this.continueButton = (TextView) nl[6];
        this.depositsList = (RecyclerView) nl[3];
        this.emptyStateView = (EmptyStateView) nl[4];
        this.pendingDepositsLabel = (TextView) nl[2];
        this.rootLayout = (ConstraintLayout) nl[0];
        this.rootLayout.setTag(null);
        final Object o = nl[1];
        // The toolbar binding is null when the include is missing from the layout.
        this.toolbarBinding = (o != null) ? FragmentBinding.bind((View) o) : null;
        this.includedBinding = this.toolbarBinding;
        this.dirtyFlags = -1L;
        setRootTag(view);
        synchronized (this) {
            // Marks the binding dirty and requests a rebind, so the next frame runs
            // executeBindings, which clears the flag back to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
