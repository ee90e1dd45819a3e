/*
 * Data binding class for the fiat withdrawal modes screen. Its layout holds a back button, title,
 * swipe-to-refresh list of modes, next button, loading view and empty state view. The constructor
 * finds each one by id under the root. With no declared variables, the generated binding hooks all
 * do nothing, and their queries always answer false.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_fiat_withdraw_modes. */
public class FiatWithdrawModesBinding extends ViewDataBinding {
    public final android.view.View backButton;
    public final android.view.View contentView;
    public final android.view.View listContainer;
    public final android.view.View loadingView;
    public final androidx.recyclerview.widget.RecyclerView modesList;
    public final android.widget.TextView nextButton;
    public final android.view.View rootLayout;
    public final com.taldaria.wazirx.views.custom.EmptyStateView stateView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.TextView title;

    public FiatWithdrawModesBinding(@NonNull View root) {
        // Passes no binding component and zero observed local fields to the base class. This is
        // why onFieldChange below never has a field to handle.
        super(null, root, 0);
        this.backButton = root.findViewById(R.id.back_button);
        this.contentView = root.findViewById(R.id.content_view);
        this.listContainer = root.findViewById(R.id.list_container);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.modesList = root.findViewById(R.id.modes_list);
        this.nextButton = root.findViewById(R.id.next_button);
        // rootLayout is the view passed in, not a lookup. Every other field is whatever
        // findViewById returns, and null where the layout lacks that id.
        this.rootLayout = root;
        this.stateView = root.findViewById(R.id.state_view);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        this.title = root.findViewById(R.id.title);
    }

    @NonNull
    public static FiatWithdrawModesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiatWithdrawModesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout's root. Attaching happens
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fiat_withdraw_modes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FiatWithdrawModesBinding(root);
    }

    @NonNull
    public static FiatWithdrawModesBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout. No check is made that the ids exist.
        return new FiatWithdrawModesBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no variable or observed field can become dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields exist, so no change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is refused. Setting any value has no effect on the views.
        return false;
    }
}
