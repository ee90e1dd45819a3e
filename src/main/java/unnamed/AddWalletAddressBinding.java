/*
 * Holds direct references to the views of the add-wallet-address layout, so the screen can read
 * inputs and wire buttons without repeated lookups. Both inflate methods and bind end in the
 * constructor, which resolves each field once with findViewById. The included toolbar gets a
 * nested holder that searches only its own subtree. No binding variables exist, so the
 * data-binding overrides report nothing pending and accept nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_add_wallet_address. */
public class AddWalletAddressBinding extends ViewDataBinding {
    public final android.widget.TextView addressHint;
    public final android.widget.TextView addressInput;
    public final android.widget.TextView addressLabel;
    public final android.view.View bottomBar;
    public final com.taldaria.wazirx.views.custom.TextViewPlus contactButton;
    public final android.view.View contentContainer;
    public final android.widget.TextView destinationInput;
    public final android.widget.TextView destinationLabel;
    public final android.widget.TextView labelInput;
    public final android.widget.TextView labelTitle;
    public final android.view.View memoContainer;
    public final android.widget.TextView memoInput;
    public final android.widget.TextView memoLabel;
    public final android.widget.TextView memoSubtitle;
    public final com.taldaria.wazirx.views.custom.TextViewPlus networkArrow;
    public final android.widget.TextView networkField;
    public final android.widget.TextView networkLabel;
    public final android.widget.TextView pasteButton;
    public final com.taldaria.wazirx.views.custom.TextViewPlus qrButton;
    /**
     * The root view itself, kept as a plain View, so no cast can fail here.
     */
    public final android.view.View rootLayout;
    public final android.widget.TextView saveButton;
    public final android.widget.TextView scanButton;
    /**
     * Built from the view with id toolbar_include; if that view is missing, the nested
     * constructor's findViewById call throws a NullPointerException.
     */
    public final ToolbarIncludeBinding toolbarInclude;
    public final com.taldaria.wazirx.views.custom.TextViewPlus tooltipButton;
    public final android.widget.CheckBox universalCheckBox;
    public final android.widget.TextView universalNote;

    public AddWalletAddressBinding(@NonNull View root) {
        // No binding component and zero local fields, because there is no observable data to
        // track.
        super(null, root, 0);
        // Any id not found under root leaves its field null without an error.
        this.addressHint = root.findViewById(R.id.address_hint);
        this.addressInput = root.findViewById(R.id.address_input);
        this.addressLabel = root.findViewById(R.id.address_label);
        this.bottomBar = root.findViewById(R.id.bottom_bar);
        this.contactButton = root.findViewById(R.id.contact_button);
        this.contentContainer = root.findViewById(R.id.content_container);
        this.destinationInput = root.findViewById(R.id.destination_input);
        this.destinationLabel = root.findViewById(R.id.destination_label);
        this.labelInput = root.findViewById(R.id.label_input);
        this.labelTitle = root.findViewById(R.id.label_title);
        this.memoContainer = root.findViewById(R.id.memo_container);
        this.memoInput = root.findViewById(R.id.memo_input);
        this.memoLabel = root.findViewById(R.id.memo_label);
        this.memoSubtitle = root.findViewById(R.id.memo_subtitle);
        this.networkArrow = root.findViewById(R.id.network_arrow);
        this.networkField = root.findViewById(R.id.network_field);
        this.networkLabel = root.findViewById(R.id.network_label);
        this.pasteButton = root.findViewById(R.id.paste_button);
        this.qrButton = root.findViewById(R.id.qr_button);
        this.rootLayout = root;
        this.saveButton = root.findViewById(R.id.save_button);
        this.scanButton = root.findViewById(R.id.scan_button);
        this.toolbarInclude = new ToolbarIncludeBinding(root.findViewById(R.id.toolbar_include));
        this.tooltipButton = root.findViewById(R.id.tooltip_button);
        this.universalCheckBox = root.findViewById(R.id.universal_check_box);
        this.universalNote = root.findViewById(R.id.universal_note);
    }

    @NonNull
    public static AddWalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddWalletAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, so the binding wraps
        // it; parent is used only for layout params.
        View root = inflater.inflate(R.layout.activity_add_wallet_address, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return new AddWalletAddressBinding(root);
    }

    @NonNull
    public static AddWalletAddressBinding bind(@NonNull View view) {
        // Runs the same lookups on a view inflated elsewhere, so the view must come from this
        // layout for the fields to be found.
        return new AddWalletAddressBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no variable or observable field could make a pass necessary.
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
        // Returns false for every id, so no variable is ever set.
        return false;
    }

    /** The views of the included toolbar_include. */
    public static final class ToolbarIncludeBinding {
        @NonNull
        public final View root;
        public final com.taldaria.wazirx.views.custom.TextViewPlus rightButton;
        public final android.widget.TextView titleView;
        public final androidx.appcompat.widget.Toolbar toolbar;

        /**
         * Lookups run only under the include's root, so ids repeated elsewhere on the screen
         * cannot be picked up.
         */
        ToolbarIncludeBinding(@NonNull View root) {
            this.root = root;
            this.rightButton = root.findViewById(R.id.right_button);
            this.titleView = root.findViewById(R.id.title_view);
            // The include's root carries the toolbar_include id, not this one, so the search goes
            // to its descendants and yields null if none has it.
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
