/*
 * Gives the search screen typed access to its views, each found once by id when the binding is
 * built. Both inflate overloads and bind end in the constructor, which reads every field from the
 * given root. The data-binding hooks below do nothing and report nothing, since the layout binds
 * no variables.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_search. */
public class SearchBinding extends ViewDataBinding {
    public final android.view.View rootLayout;
    public final com.taldaria.wazirx.views.custom.TextViewPlus backButton;
    public final android.widget.TextView cancelButton;
    public final com.taldaria.wazirx.views.custom.EmptyStateView emptyState;
    public final android.widget.LinearLayout filterContainer;
    public final android.view.View navBackground;
    public final androidx.recyclerview.widget.RecyclerView resultList;
    public final android.widget.TextView resultsHeader;
    public final android.widget.EditText searchInput;
    public final android.view.View surface;
    public final android.widget.TextView tabAll;
    public final android.widget.TextView tabFutures;
    public final android.widget.TextView tabSpot;
    public final android.view.View view;

    public SearchBinding(@NonNull View root) {
        // No DataBindingComponent and zero local fields to observe.
        super(null, root, 0);
        // Unlike RowBinding, no id is checked here: a view missing from the layout leaves its
        // field null, and a view of another type fails the assignment's cast.
        this.rootLayout = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.emptyState = root.findViewById(R.id.empty_state);
        this.filterContainer = root.findViewById(R.id.filter_container);
        this.navBackground = root.findViewById(R.id.nav_background);
        this.resultList = root.findViewById(R.id.result_list);
        this.resultsHeader = root.findViewById(R.id.results_header);
        this.searchInput = root.findViewById(R.id.search_input);
        this.surface = root.findViewById(R.id.surface);
        this.tabAll = root.findViewById(R.id.tab_all);
        this.tabFutures = root.findViewById(R.id.tab_futures);
        this.tabSpot = root.findViewById(R.id.tab_spot);
        this.view = root.findViewById(R.id.view);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view by hand afterwards, so the binding's root is
        // the layout's own view and never the parent. Passing attachToParent true with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SearchBinding(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View view) {
        // Wraps a view inflated elsewhere, which must be the activity_search root for the lookups
        // to find its children.
        return new SearchBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executePendingBindings has no work to do.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // False tells the caller that this layout has no variable with that id.
        return false;
    }
}
