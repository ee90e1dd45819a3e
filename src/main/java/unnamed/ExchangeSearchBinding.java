/*
 * Data-binding class for a search screen. A static table links view ids to slots, and the
 * constructor pulls the matching views out of the inflated hierarchy in one mapBindings pass and
 * stores them in fields. A single dirty flag drives rebinding. The layout has no variables, so
 * executeBindings only clears the flag.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class ExchangeSearchBinding extends ViewDataBinding {
    /**
     * Maps each view id to its index in the array that mapBindings returns; index 0 is the root,
     * which is why 12 slots are requested for 11 ids.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextView backgroundView;
    public final ConstraintLayout emptyStateExchangesContainer;
    public final RecyclerView emptyStateExchangesList;
    public final EmptyStateView emptyStateView;
    public final RecyclerView exchangeListView;
    public final ConstraintLayout rootLayout;
    public final EditText searchField;
    public final ConstraintLayout searchContainer;
    public final TextView recentSearches;
    public final TextViewPlus toolbarSearchField;
    /**
     * Non-zero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it
     * to 0, both under the instance lock.
     */
    public long dirtyFlags;
    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_button_back, 2);
        sViewsWithIds.put(R.id.toolbar_search_field, 3);
        sViewsWithIds.put(R.id.search_field_cancel, 4);
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.recent_searches, 6);
        sViewsWithIds.put(R.id.exchange_list_view, 7);
        sViewsWithIds.put(R.id.empty_state_view, 8);
        sViewsWithIds.put(R.id.empty_state_exchanges_container, 9);
        sViewsWithIds.put(R.id.empty_state_results_title, 10);
        sViewsWithIds.put(R.id.empty_state_exchanges_list, 11);
    }
    public ExchangeSearchBinding(View view) {
        super((Object) null, view, 0);
        Object[] bindings = mapBindings(null, view, 12, null, sViewsWithIds);
        // Fields take their views by slot, not by name: searchContainer gets slot 5
        // (R.id.background), backgroundView slot 4 (R.id.search_field_cancel), toolbarSearchField
        // slot 2 (R.id.toolbar_button_back) and searchField slot 3 (R.id.toolbar_search_field).
        this.searchContainer = (ConstraintLayout) bindings[5];
        this.emptyStateExchangesContainer = (ConstraintLayout) bindings[9];
        this.emptyStateExchangesList = (RecyclerView) bindings[11];
        TextView resultsTitle = (TextView) bindings[10];
        this.emptyStateView = (EmptyStateView) bindings[8];
        this.exchangeListView = (RecyclerView) bindings[7];
        this.recentSearches = (TextView) bindings[6];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = rootLayout;
        TextView cancelButton = (TextView) bindings[4];
        this.backgroundView = cancelButton;
        Toolbar toolbar = (Toolbar) bindings[1];
        TextViewPlus backButton = (TextViewPlus) bindings[2];
        this.toolbarSearchField = backButton;
        EditText searchInput = (EditText) bindings[3];
        this.searchField = searchInput;
        this.dirtyFlags = -1L;
        // The root's tag is cleared before setRootTag(view) stores this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks everything dirty, so the rebind requested next runs executeBindings once.
        synchronized (this) {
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
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * No observable fields exist, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so every variable id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
