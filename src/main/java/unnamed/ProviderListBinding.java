/*
 * Gives typed access to the travel rule provider screen's views. Both inflate overloads inflate
 * the layout and pass its root to the constructor, as bind does for a view already inflated. The
 * constructor finds each view by id once and wraps the included toolbar in a nested holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_select_travel_rule_provider. */
public class ProviderListBinding extends ViewDataBinding {
    public final android.widget.TextView clearButton;
    public final android.widget.TextView continueButton;
    public final android.widget.TextView descriptionText;
    public final android.view.View footerLayout;
    public final android.view.View inputContainer;
    public final android.widget.EditText inputField;
    public final androidx.recyclerview.widget.RecyclerView providerList;
    public final android.view.View rootLayout;
    public final ToolbarLayoutBinding toolbarLayout;

    /**
     * Passes no binding component and zero observed fields to ViewDataBinding. A missing id leaves
     * its field null, but toolbar_layout must be present, because ToolbarLayoutBinding looks up
     * its children inside that view.
     */
    public ProviderListBinding(@NonNull View root) {
        super(null, root, 0);
        this.clearButton = root.findViewById(R.id.clear_button);
        this.continueButton = root.findViewById(R.id.continue_button);
        this.descriptionText = root.findViewById(R.id.description_text);
        this.footerLayout = root.findViewById(R.id.footer_layout);
        this.inputContainer = root.findViewById(R.id.input_container);
        this.inputField = root.findViewById(R.id.input_field);
        this.providerList = root.findViewById(R.id.provider_list);
        this.rootLayout = root;
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
    }

    @NonNull
    public static ProviderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProviderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the root gets layout params from it without
        // being added. The add below happens only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_select_travel_rule_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ProviderListBinding(root);
    }

    @NonNull
    public static ProviderListBinding bind(@NonNull View view) {
        // Wraps an already inflated view without checking it, and each field is then looked up
        // inside that view.
        return new ProviderListBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so data binding never schedules a pass for this binding.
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
        // Returning false tells the caller this binding does not handle the variable id.
        return false;
    }

    /** The views of the included toolbar_layout. */
    public static final class ToolbarLayoutBinding {
        @NonNull
        public final View root;
        public final com.taldaria.wazirx.views.custom.TextViewPlus backButton;
        public final android.widget.TextView titleView;
        public final androidx.appcompat.widget.Toolbar toolbar;

        /**
         * Package-private, so it is built by the outer constructor from the toolbar_layout view;
         * any of its three children missing there is left null.
         */
        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.back_button);
            this.titleView = root.findViewById(R.id.title_view);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
