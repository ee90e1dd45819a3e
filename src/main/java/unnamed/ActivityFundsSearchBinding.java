/*
 * Binds the views of layout activity_funds_search to fields by id: the tabs, the search input and
 * clear button, and the wallet list with its empty state. The constructor does every lookup;
 * inflate and bind only produce the root and pass it on. The layout has no variables, so the
 * binding callbacks do nothing and report nothing pending.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_funds_search. */
public class ActivityFundsSearchBinding extends ViewDataBinding {
    public final android.widget.TextView allTab;
    public final android.widget.TextView backButton;
    public final android.widget.TextView clearButton;
    public final android.view.View contentContainer;
    /**
     * Typed as the app's EmptyStateView. The view with this id must be of that class, or the
     * assignment fails with ClassCastException.
     */
    public final com.taldaria.wazirx.views.custom.EmptyStateView emptyStateView;
    public final android.widget.TextView favouritesLabel;
    public final android.widget.TextView futuresTab;
    public final android.view.View futuresTabContainer;
    public final android.view.View headerContainer;
    public final android.view.View rootLayout;
    public final android.widget.TextView searchInput;
    public final android.widget.TextView spotTab;
    public final androidx.recyclerview.widget.RecyclerView walletsRecyclerView;

    public ActivityFundsSearchBinding(@NonNull View root) {
        // Zero observed fields: nothing is registered for change tracking.
        super(null, root, 0);
        this.allTab = root.findViewById(R.id.all_tab);
        this.backButton = root.findViewById(R.id.back_button);
        this.clearButton = root.findViewById(R.id.clear_button);
        this.contentContainer = root.findViewById(R.id.content_container);
        this.emptyStateView = root.findViewById(R.id.empty_state_view);
        this.favouritesLabel = root.findViewById(R.id.favourites_label);
        this.futuresTab = root.findViewById(R.id.futures_tab);
        this.futuresTabContainer = root.findViewById(R.id.futures_tab_container);
        this.headerContainer = root.findViewById(R.id.header_container);
        // Each looked-up field is null when the inflated view lacks that id; rootLayout alone is
        // always set, being the root itself.
        this.rootLayout = root;
        this.searchInput = root.findViewById(R.id.search_input);
        this.spotTab = root.findViewById(R.id.spot_tab);
        this.walletsRecyclerView = root.findViewById(R.id.wallets_recycler_view);
    }

    @NonNull
    public static ActivityFundsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFundsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so root is the layout's own top view; attaching happens
        // next only when asked.
        View root = inflater.inflate(R.layout.activity_funds_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityFundsSearchBinding(root);
    }

    @NonNull
    public static ActivityFundsSearchBinding bind(@NonNull View view) {
        return new ActivityFundsSearchBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Rejects every variable id, since the layout has none to set.
        return false;
    }
}
