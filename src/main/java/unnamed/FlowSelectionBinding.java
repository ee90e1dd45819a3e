/*
 * Binds a flow-selection layout. The constructor maps the root's view tree once into a 10-slot
 * array, keeps typed references to its views and binds the included toolbar. The layout has no
 * variables, so a rebind only clears the dirty flag. invalidateAll sets the flag and requests a
 * rebind, and hasPendingBindings reports it. Every access to the flag is synchronized on the
 * binding.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;

public final class FlowSelectionBinding extends ViewDataBinding {

    public final ConstraintLayout bottomButtonContainer;

    public final Button nextButton;

    /** The root element of the layout. */
    public final LinearLayout rootLayout;

    public final TextView selectionSubTitle;

    public final TextView selectionTitle;

    /** Binding of the included toolbar layout. */
    public final FragmentBinding toolbarBinding;

    public final RecyclerView flowSelectionRecycler;

    public final LinearLayout containerLayout;

    public final LinearLayout indicatorLayout;

    /** Maps view ids to their index in the mapped bindings. */
    public static final SparseIntArray viewIdToIndex;

    static {
        // Slots 0 and 1 have no id entry here, and the constructor reads them as the root
        // LinearLayout and a ConstraintLayout.
        viewIdToIndex = new SparseIntArray();

        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(com.taldaria.wazirx.R.id.container, 3);
        viewIdToIndex.put(R.id.indicator_layout, 4);
        viewIdToIndex.put(R.id.selection_title, 5);
        viewIdToIndex.put(R.id.selection_sub_title, 6);
        viewIdToIndex.put(R.id.flow_selection_rcv, 7);
        viewIdToIndex.put(R.id.bottom_button_container, 8);
        viewIdToIndex.put(R.id.next_btn, 9);
    }

    /**
     * A nonzero value means bindings are pending, and this binding only ever uses 1 for that
     * state.
     */
    public long dirtyFlags = -1L;

    public FlowSelectionBinding(final View rootView) {
        super((Object) null, rootView, 0);

        // 10 is the slot count, which is one more than the highest index in viewIdToIndex.
        Object[] objects = ViewDataBinding.mapBindings(null, rootView, 10, null, viewIdToIndex);

        this.bottomButtonContainer = (ConstraintLayout) objects[8];
        this.containerLayout = (LinearLayout) objects[3];
        this.flowSelectionRecycler = (RecyclerView) objects[7];
        this.indicatorLayout = (LinearLayout) objects[4];
        this.nextButton = (Button) objects[9];
        this.rootLayout = (LinearLayout) objects[0];
        this.selectionSubTitle = (TextView) objects[6];
        this.selectionTitle = (TextView) objects[5];
        // A missing toolbar view leaves toolbarBinding null instead of passing null to bind.
        this.toolbarBinding = objects[2] != null ? FragmentBinding.bind((View) objects[2]) : null;
        ConstraintLayout contentLayout = (ConstraintLayout) objects[1];
        // The tags are cleared on the two views read from the unmapped slots once mapping is done,
        // and setRootTag then tags the root with this binding.
        this.rootLayout.setTag(null);
        contentLayout.setTag(null);
        setRootTag(rootView);
        synchronized (this) {
            // Starts dirty so the first requested rebind runs executeBindings, which only resets
            // the flag.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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
