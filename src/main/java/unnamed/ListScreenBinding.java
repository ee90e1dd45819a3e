/*
 * View binding for a list screen made of a toolbar, a swipe-to-refresh list, a bottom button
 * container with a next button, and an empty-state view. The public constructor maps the view tree
 * into an eight-slot array using the static id-to-slot table. The private constructor then casts
 * each slot to its field. The layout has no bindable variables, so executeBindings only clears the
 * dirty flag, and the variable and field hooks report nothing handled.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

public final class ListScreenBinding extends ViewDataBinding {
    public final ConstraintLayout bottomButtonContainer;
    public final EmptyStateView emptyStateView;
    public final ConstraintLayout listContainer;
    public final RecyclerView listView;
    public final Button nextButton;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final FragmentBinding toolbar;
    public long dirtyFlags;

    public ListScreenBinding(View view) {
        // Eight slots: slot 0 is the root layout, and slots 1 to 7 come from the sViewsWithIds
        // table below.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private ListScreenBinding(View view, Object[] bindings) {
        super((Object) null, view, 0);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[5];
        EmptyStateView emptyStateView2 = (EmptyStateView) bindings[7];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[2];
        RecyclerView recyclerView = (RecyclerView) bindings[4];
        Button button = (Button) bindings[6];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[0];
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) bindings[3];
        Object toolbarView = bindings[1];
        // The toolbar slot holds the root view of an included layout, so it gets its own
        // FragmentBinding; it is null when that view is absent.
        FragmentBinding toolbarBinding = toolbarView != null ? FragmentBinding.bind((View) toolbarView) : null;
        this.bottomButtonContainer = constraintLayout2;
        this.emptyStateView = emptyStateView2;
        this.listContainer = constraintLayout3;
        this.listView = recyclerView;
        this.nextButton = button;
        this.rootLayout = constraintLayout4;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.toolbar = toolbarBinding;
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // setRootTag associates this binding with the root view passed in.
        setRootTag(view);
        synchronized (this) {
            // Marking the binding dirty under the lock and then calling requestRebind schedules
            // one pass, which executeBindings ends by clearing the flag.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work whenever any dirty bit is set, that is between invalidateAll or
        // construction and the next executeBindings.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keys are view ids and values are array slots; each slot here must match the cast applied to
     * that slot in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.list_container, 2);
        sparseIntArray.put(R.id.swipe_refresh_layout, 3);
        sparseIntArray.put(R.id.list_view, 4);
        sparseIntArray.put(R.id.bottom_button_container, 5);
        sparseIntArray.put(R.id.next_btn, 6);
        sparseIntArray.put(R.id.empty_state_view, 7);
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
        // No observable fields are bound, so no change ever requires a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable with this id exists on this layout.
        return false;
    }
}
