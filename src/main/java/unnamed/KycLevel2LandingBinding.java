/*
 * Finds the views of the KYC level 2 landing layout once, in the constructor, and exposes them as
 * fields; both inflate overloads and bind end in that constructor. The layout declares no data
 * variables, so the data-binding hooks do nothing and report no pending work and no accepted
 * variable. The included toolbar's views are looked up inside the toolbar's own root by the nested
 * holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_kyc_level2_landing. */
public class KycLevel2LandingBinding extends ViewDataBinding {
    public final android.view.View contentFrame;
    public final android.view.View contentLayout;
    public final com.taldaria.wazirx.views.custom.EmptyStateView emptyStateView;
    public final android.view.View parentLayout;
    public final ToolbarLayoutBinding toolbarLayout;

    public KycLevel2LandingBinding(@NonNull View root) {
        // There is no binding component and zero observed fields, so onFieldChange never has
        // anything to react to.
        super(null, root, 0);
        this.contentFrame = root.findViewById(R.id.c);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.emptyStateView = root.findViewById(R.id.empty_state_view);
        // The root itself serves as the parent layout, so no lookup is needed.
        this.parentLayout = root;
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
    }

    @NonNull
    public static KycLevel2LandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KycLevel2LandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, and parent is still used to build the root's layout
        // params; when attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_kyc_level2_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new KycLevel2LandingBinding(root);
    }

    @NonNull
    public static KycLevel2LandingBinding bind(@NonNull View view) {
        return new KycLevel2LandingBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables exist, so nothing can be waiting to bind.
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
        public final android.widget.TextView titleText;
        public final androidx.appcompat.widget.Toolbar toolbar;

        /**
         * Lookups run inside the included root only, not the whole screen.
         */
        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.back_button);
            this.titleText = root.findViewById(R.id.title_text);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
