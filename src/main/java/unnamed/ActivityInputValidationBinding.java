/*
 * Binds the views of layout activity_input_validation: its own views by id, plus the included
 * toolbar_binding through the nested ToolbarBindingBinding. That nested binding in turn wraps its
 * toolbar_content with ToolbarBinding.bind. All lookups happen once in the constructors, and with
 * no variables the data binding callbacks do nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_input_validation. */
public class ActivityInputValidationBinding extends ViewDataBinding {
    public final android.view.View bottomContainer;
    public final androidx.recyclerview.widget.RecyclerView documentRecycler;
    public final android.widget.LinearLayout optionsLayout;
    public final android.widget.TextView proceedButton;
    public final android.view.View rootLayout;
    public final ToolbarBindingBinding toolbarBinding;

    public ActivityInputValidationBinding(@NonNull View root) {
        super(null, root, 0);
        this.bottomContainer = root.findViewById(R.id.bottom_container);
        this.documentRecycler = root.findViewById(R.id.document_recycler);
        this.optionsLayout = root.findViewById(R.id.options_layout);
        this.proceedButton = root.findViewById(R.id.proceed_button);
        this.rootLayout = root;
        // The include's root must be present, because the nested binding looks its views up inside
        // it. Those lookups are scoped to that subtree, so ids such as title_view resolve within
        // the toolbar only.
        this.toolbarBinding = new ToolbarBindingBinding(root.findViewById(R.id.toolbar_binding));
    }

    @NonNull
    public static ActivityInputValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so root is the layout's own top view; attaching happens
        // next only when asked.
        View root = inflater.inflate(R.layout.activity_input_validation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityInputValidationBinding(root);
    }

    @NonNull
    public static ActivityInputValidationBinding bind(@NonNull View view) {
        return new ActivityInputValidationBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables, so nothing is ever pending.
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
        // Rejects every variable id.
        return false;
    }

    /** The views of the included toolbar_binding. */
    public static final class ToolbarBindingBinding {
        /**
         * The included layout's top view; the fields below are found among its descendants.
         */
        @NonNull
        public final View root;
        public final android.widget.TextView helpButton;
        public final android.widget.TextView titleView;
        public final android.view.View toolbar;
        public final ToolbarBinding toolbarContent;

        ToolbarBindingBinding(@NonNull View root) {
            this.root = root;
            this.helpButton = root.findViewById(R.id.help_button);
            this.titleView = root.findViewById(R.id.title_view);
            this.toolbar = root.findViewById(R.id.toolbar);
            // The innermost include is handed to ToolbarBinding.bind, so the toolbar is bound
            // three levels deep: screen, then toolbar_binding, then toolbar_content.
            this.toolbarContent = ToolbarBinding.bind(root.findViewById(R.id.toolbar_content));
        }
    }
}
