/*
 * Holds the views of activity_kyc_type, each looked up by id once in the constructor, so later
 * code reads fields instead of searching the tree. inflate builds the view tree and then the
 * holder, while bind wraps a tree that already exists. The included toolbar gets its own nested
 * holder, which in turn binds its help layout. The layout has no variables, so every data-binding
 * hook does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_kyc_type. */
public class KycTypeBinding extends ViewDataBinding {
    public final android.view.View bottomContainer;
    public final android.view.View contentLayout;
    public final com.taldaria.wazirx.views.custom.EmptyStateView emptyStateView;
    public final androidx.recyclerview.widget.RecyclerView kycTypeList;
    public final android.widget.TextView nextButton;
    public final android.view.View parentLayout;
    public final ToolbarLayoutBinding toolbarLayout;

    /**
     * The null component and 0 local fields tell ViewDataBinding that no observable fields are
     * tracked. Any id missing under root leaves its field null, because findViewById returns null.
     * parentLayout is the root itself and is not looked up.
     */
    public KycTypeBinding(@NonNull View root) {
        super(null, root, 0);
        this.bottomContainer = root.findViewById(R.id.bottom_container);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.emptyStateView = root.findViewById(R.id.empty_state_view);
        this.kycTypeList = root.findViewById(R.id.kyc_type_list);
        this.nextButton = root.findViewById(R.id.next_button);
        this.parentLayout = root;
        // The nested holder reads from the toolbar_layout view in its constructor, so that id must
        // exist in the tree.
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
    }

    @NonNull
    public static KycTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KycTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. The view is added by hand below, so a
        // non-null parent is needed whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_kyc_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new KycTypeBinding(root);
    }

    @NonNull
    public static KycTypeBinding bind(@NonNull View view) {
        // Each call builds a new holder and repeats every lookup.
        return new KycTypeBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: with no variables, executeBindings never has work to do.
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
        public final unnamed.ToolbarBinding helpLayout;
        public final android.widget.TextView titleText;
        public final androidx.appcompat.widget.Toolbar toolbar;

        /**
         * The help layout gets its own binding from the found help_layout view, which is separate
         * from this holder's fields.
         */
        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.back_button);
            this.helpLayout = unnamed.ToolbarBinding.bind(root.findViewById(R.id.help_layout));
            this.titleText = root.findViewById(R.id.title_text);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
