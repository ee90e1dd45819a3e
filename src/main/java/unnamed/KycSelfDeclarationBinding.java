/*
 * Finds the views of the KYC self-declaration layout once, in the constructor, and keeps them in
 * fields: content and empty state, status image, title and message texts, info view, footer with
 * primary and secondary buttons, and the toolbar. Both inflate overloads and bind all end in that
 * constructor. The layout declares no data variables, so the data-binding hooks are empty and
 * report no pending work and no accepted variable. The toolbar holder looks up its own views
 * inside the toolbar root and binds its action row through a separate binding class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_kyc_self_declaration. */
public class KycSelfDeclarationBinding extends ViewDataBinding {
    public final android.view.View contentLayout;
    public final com.taldaria.wazirx.views.custom.EmptyStateView emptyStateView;
    public final android.view.View footerView;
    public final com.taldaria.wazirx.views.custom.StatusInfoView infoView;
    public final android.widget.TextView messageText;
    public final android.widget.TextView primaryButton;
    public final android.view.View rootLayout;
    public final android.widget.TextView secondaryButton;
    public final android.widget.ImageView statusImage;
    public final android.widget.TextView titleText;
    public final ToolbarBinding toolbar;

    public KycSelfDeclarationBinding(@NonNull View root) {
        // There is no binding component and zero observed fields, which is why onFieldChange
        // always returns false.
        super(null, root, 0);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.emptyStateView = root.findViewById(R.id.empty_state_view);
        this.footerView = root.findViewById(R.id.footer_view);
        this.infoView = root.findViewById(R.id.info_view);
        this.messageText = root.findViewById(R.id.message_text);
        this.primaryButton = root.findViewById(R.id.primary_button);
        // The inflated root doubles as rootLayout without a lookup.
        this.rootLayout = root;
        this.secondaryButton = root.findViewById(R.id.secondary_button);
        this.statusImage = root.findViewById(R.id.status_image);
        this.titleText = root.findViewById(R.id.title_text);
        // The toolbar's children are resolved against the toolbar view rather than the whole
        // screen.
        this.toolbar = new ToolbarBinding(root.findViewById(R.id.toolbar));
    }

    @NonNull
    public static KycSelfDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not generated by a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KycSelfDeclarationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, and the root is added by hand only on request;
        // attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.activity_kyc_self_declaration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new KycSelfDeclarationBinding(root);
    }

    @NonNull
    public static KycSelfDeclarationBinding bind(@NonNull View view) {
        return new KycSelfDeclarationBinding(view);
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
        // No variable id is accepted, since the layout defines none.
        return false;
    }

    /** The views of the included toolbar. */
    public static final class ToolbarBinding {
        @NonNull
        public final View root;
        public final com.taldaria.wazirx.views.custom.TextViewPlus actionText;
        public final unnamed.ToolbarBinding actionsBinding;
        public final android.widget.TextView titleText;
        public final androidx.appcompat.widget.Toolbar toolbarView;

        /**
         * Each lookup searches only inside this toolbar root.
         */
        ToolbarBinding(@NonNull View root) {
            this.root = root;
            this.actionText = root.findViewById(R.id.action_text);
            // The fully qualified name is needed because inside this nested class the simple name
            // ToolbarBinding means the nested class itself; this binds the separate action-row
            // binding.
            this.actionsBinding = unnamed.ToolbarBinding.bind(root.findViewById(R.id.actions_binding));
            // This title_text is the toolbar's own, looked up under the toolbar root, while the
            // outer titleText is looked up from the screen root.
            this.titleText = root.findViewById(R.id.title_text);
            this.toolbarView = root.findViewById(R.id.toolbar_view);
        }
    }
}
