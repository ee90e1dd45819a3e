package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_select_travel_rule_pending_deposits. */
public class SelectTravelRulePendingDepositsBinding extends ViewDataBinding {
    public final android.view.ViewGroup contentLayout;
    public final androidx.recyclerview.widget.RecyclerView depositsList;
    public final com.taldaria.wazirx.views.custom.EmptyStateView emptyStateView;
    public final android.widget.TextView headerDescription;
    public final android.widget.TextView headerTitle;
    public final android.view.View infoCard;
    public final android.widget.TextView infoLabel;
    public final android.widget.TextView infoValue;
    public final android.view.View listContainer;
    public final android.view.View rootLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final ToolbarLayoutBinding toolbarLayout;
    public final android.view.View val;
    public final android.widget.TextView whyNeededText;
    /** The names the deposits result handler (PendingDepositsConsumer) reads the same views by. */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.view.View depositsContainer;
    public final android.widget.TextView totalCountLabel;
    public final android.widget.TextView totalAmountLabel;
    public final androidx.recyclerview.widget.RecyclerView depositsRecyclerView;

    public SelectTravelRulePendingDepositsBinding(@NonNull View root) {
        super(null, root, 0);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.depositsList = root.findViewById(R.id.deposits_list);
        this.emptyStateView = root.findViewById(R.id.empty_state_view);
        this.headerDescription = root.findViewById(R.id.header_description);
        this.headerTitle = root.findViewById(R.id.header_title);
        this.infoCard = root.findViewById(R.id.info_card);
        this.infoLabel = root.findViewById(R.id.info_label);
        this.infoValue = root.findViewById(R.id.info_value);
        this.listContainer = root.findViewById(R.id.list_container);
        this.rootLayout = root;
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
        this.val = root.findViewById(R.id.val);
        this.whyNeededText = root.findViewById(R.id.why_needed_text);
        this.swipeRefreshLayout = this.swipeRefresh;
        this.depositsContainer = this.listContainer;
        this.totalCountLabel = this.infoLabel;
        this.totalAmountLabel = this.infoValue;
        this.depositsRecyclerView = this.depositsList;
    }

    @NonNull
    public static SelectTravelRulePendingDepositsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectTravelRulePendingDepositsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_travel_rule_pending_deposits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SelectTravelRulePendingDepositsBinding(root);
    }

    @NonNull
    public static SelectTravelRulePendingDepositsBinding bind(@NonNull View view) {
        return new SelectTravelRulePendingDepositsBinding(view);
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
        return false;
    }

    /** The views of the included toolbar_layout. */
    public static final class ToolbarLayoutBinding {
        @NonNull
        public final View root;
        public final com.taldaria.wazirx.views.custom.TextViewPlus backButton;
        public final android.widget.TextView titleView;
        public final androidx.appcompat.widget.Toolbar toolbar;

        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.back_button);
            this.titleView = root.findViewById(R.id.title_view);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
