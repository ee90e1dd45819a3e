/*
 * Wraps the inflated self-declaration layout as a data binding that declares no variables. The
 * constructor looks up each named view once, and the toolbar's children are looked up through a
 * nested holder. Every data-binding hook is overridden to do nothing. Both inflate and bind end in
 * the constructor, so all fields are set at construction and never change after it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/layout_self_declaration. */
public class LayoutSelfDeclarationBinding extends ViewDataBinding {
    public final android.view.View Nothing;
    public final android.view.View bottomContainer;
    public final android.widget.TextView confirmButton;
    public final android.view.ViewGroup contentLayout;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView headingText;
    public final androidx.recyclerview.widget.RecyclerView optionsList;
    public final android.view.View rootLayout;
    public final android.widget.LinearLayout segmentContainer;
    public final ToolbarBinding toolbar;

    public LayoutSelfDeclarationBinding(@NonNull View root) {
        // No binding component and 0 observed fields are passed, so onFieldChange never has a
        // field to report.
        super(null, root, 0);
        // findViewById returns null when the layout has no view with that id, and the field then
        // stays null.
        this.Nothing = root.findViewById(R.id.nothing);
        this.bottomContainer = root.findViewById(R.id.bottom_container);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.descriptionText = root.findViewById(R.id.description_text);
        this.headingText = root.findViewById(R.id.heading_text);
        this.optionsList = root.findViewById(R.id.options_list);
        this.rootLayout = root;
        this.segmentContainer = root.findViewById(R.id.segment_container);
        // The toolbar's children are searched only inside the view with id toolbar.
        this.toolbar = new ToolbarBinding(root.findViewById(R.id.toolbar));
    }

    @NonNull
    public static LayoutSelfDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelfDeclarationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params.
        // Attaching by hand below keeps the returned root the layout itself rather than the
        // parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_self_declaration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutSelfDeclarationBinding(root);
    }

    @NonNull
    public static LayoutSelfDeclarationBinding bind(@NonNull View view) {
        return new LayoutSelfDeclarationBinding(view);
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
        // Returns false because no field is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, telling the caller the value was not taken.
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

        ToolbarBinding(@NonNull View root) {
            this.root = root;
            this.actionText = root.findViewById(R.id.action_text);
            // Inside this class the simple name ToolbarBinding means the nested class, so the
            // package-level class has to be named in full.
            this.actionsBinding = unnamed.ToolbarBinding.bind(root.findViewById(R.id.actions_binding));
            this.titleText = root.findViewById(R.id.title_text);
            this.toolbarView = root.findViewById(R.id.toolbar_view);
        }
    }
}
