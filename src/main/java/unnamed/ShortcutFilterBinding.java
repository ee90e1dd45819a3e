/*
 * Binds the shortcut search screen's views into final fields when it is constructed: the toolbar,
 * search field, filter tabs, result list and empty state. It holds no binding variables. The
 * static table gives each view id a slot in the array that mapBindings fills, and the constructor
 * reads the fields out of those slots. dirtyFlags is the only shared state: the constructor and
 * invalidateAll set it, executeBindings clears it and hasPendingBindings reads it, each under the
 * object's lock.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class ShortcutFilterBinding extends ViewDataBinding {
    /**
     * Slots 1 to 13 come from view ids; slot 0 is the root layout, which has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final EmptyStateView emptyStateView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView searchCancelView;
    @NonNull
    public final TextView allFilterView;
    @NonNull
    public final TextView spotFilterView;
    @NonNull
    public final TextView futuresFilterView;
    @NonNull
    public final TextView fundsFilterView;
    @NonNull
    public final TextView quickBuyFilterView;
    @NonNull
    public final EditText searchField;

    @NonNull
    public final RecyclerView searchList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewPlus backButtonView;
    public long dirtyFlags;

    public ShortcutFilterBinding(@NonNull final View root) {
        super((Object) null, root, 0);
        // 14 is the slot count: the root plus the thirteen ids in sViewsWithIds.
        final Object[] bindings = mapBindings(null, root, 14, null, ShortcutFilterBinding.sViewsWithIds);
        this.containerLayout = (ConstraintLayout) bindings[5];
        this.emptyStateView = (EmptyStateView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.searchCancelView = (TextView) bindings[4];
        this.allFilterView = (TextView) bindings[8];
        this.fundsFilterView = (TextView) bindings[11];
        this.futuresFilterView = (TextView) bindings[10];
        this.quickBuyFilterView = (TextView) bindings[12];
        this.spotFilterView = (TextView) bindings[9];
        // The horizontal scroll view holding the filter tabs sits in slot 7 but is kept only in
        // this local.
        HorizontalScrollView filterScrollView = (HorizontalScrollView) bindings[7];
        this.searchList = (RecyclerView) bindings[13];
        this.toolbar = (Toolbar) bindings[1];
        this.backButtonView = (TextViewPlus) bindings[2];
        this.searchField = (EditText) bindings[3];
        // -1 sets every bit while the fields are assigned; the locked write of 1 just before
        // requestRebind leaves exactly one pending flag.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from variables, so a rebind only clears the flags to 0.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the 1 set by invalidateAll or the constructor, means a
            // rebind is still pending.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray())
                .put(R.id.toolbar, 1);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.toolbar_button_back, 2);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.toolbar_search_field, 3);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.search_field_cancel, 4);
        ShortcutFilterBinding.sViewsWithIds.put(com.taldaria.wazirx.R.id.container, 5);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.empty_state_view, 6);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.search_filter_view, 7);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.search_filter_all, 8);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.search_filter_spot, 9);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.search_filter_futures, 10);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.search_filter_funds, 11);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.search_filter_quick_buy, 12);
        ShortcutFilterBinding.sViewsWithIds.put(R.id.search_list, 13);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before the rebind is requested, so hasPendingBindings
            // reports true until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every variable id is rejected with false.
        return false;
    }
}
