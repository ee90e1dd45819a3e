/*
 * Holds direct references to the views of the travel-rule deposit-sender layout, so screen code
 * can use them without repeated lookups. The constructor resolves every field once with
 * findViewById on the given root. The two inflate methods and bind all end in that constructor.
 * The included toolbar gets its own nested holder, which searches only inside the toolbar's
 * subtree. The layout has no binding variables, so the data-binding overrides do nothing, and the
 * last four fields are second names for views already held.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_verify_travel_rule_deposit_sender. */
public class ActivityVerifyTravelRuleDepositSenderBinding extends ViewDataBinding {
    /**
     * Looked up across the whole tree, which includes the toolbar's subtree; toolbar.backButton
     * uses the same id but searches only inside the toolbar.
     */
    public final android.view.View backButton;
    public final android.view.ViewGroup bottomContainer;
    public final android.widget.TextView button;
    public final android.widget.CheckBox checkBox;
    public final android.view.View formContainer;
    public final android.widget.TextView formTitle;
    public final android.view.View manualConfirmButton;
    public final android.widget.TextView prompt;
    public final android.view.ViewGroup rootLayout;
    public final android.view.ViewGroup scrollView;
    public final android.view.View secondaryButton;
    public final com.taldaria.wazirx.views.travel_rule.SelectedPendingDepositsView selectedDeposits;
    public final android.view.View selfConfirmButton;
    public final android.widget.TextView selfRadio;
    public final android.widget.TextView selfSenderBankDetails;
    public final android.widget.TextView selfSenderConfirmation;
    public final android.widget.TextView selfSenderPurpose;
    public final android.widget.TextView selfSenderPurposeValue;
    public final android.widget.TextView selfSenderTitle;
    public final android.widget.TextView selfSenderWalletAddress;
    public final android.widget.TextView selfSenderWalletAddressValue;
    public final android.widget.TextView senderConfirmManualDescription;
    public final android.widget.TextView senderConfirmManualTitle;
    public final android.widget.TextView thirdPartyRadio;
    /**
     * Built from the view with id toolbar. ToolbarBinding calls findViewById on that view, so a
     * layout without it fails here with a NullPointerException.
     */
    public final ToolbarBinding toolbar;
    // The last sender's summary (LastSenderInfoHandler).
    public final android.widget.TextView sourceNameText;
    public final android.widget.TextView senderTypeText;
    public final android.view.View senderInfoContainer;
    public final android.view.View senderNameContainer;
    public final android.widget.TextView senderNameText;
    // Names TravelRuleSenderClickListener uses for the same views.
    public final android.widget.CheckBox confirmCheckbox;
    public final android.view.ViewGroup contentLayout;
    public final android.widget.TextView continueButton;
    public final android.widget.TextView declarationText;

    public ActivityVerifyTravelRuleDepositSenderBinding(@NonNull View root) {
        // Passes no binding component and zero local fields, because the layout has no observable
        // data for the base class to track.
        super(null, root, 0);
        // An id missing from the given tree leaves its field null without any error, so callers
        // must expect null for views the layout lacks.
        this.backButton = root.findViewById(R.id.back_button);
        this.bottomContainer = root.findViewById(R.id.bottom_container);
        this.button = root.findViewById(R.id.button);
        this.checkBox = root.findViewById(R.id.check_box);
        this.formContainer = root.findViewById(R.id.form_container);
        this.formTitle = root.findViewById(R.id.form_title);
        this.manualConfirmButton = root.findViewById(R.id.manual_confirm_button);
        this.prompt = root.findViewById(R.id.prompt);
        // This is the root itself, not a lookup; a root that is not a ViewGroup throws
        // ClassCastException here.
        this.rootLayout = (android.view.ViewGroup) root;
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.secondaryButton = root.findViewById(R.id.secondary_button);
        this.selectedDeposits = root.findViewById(R.id.selected_deposits);
        this.selfConfirmButton = root.findViewById(R.id.self_confirm_button);
        this.selfRadio = root.findViewById(R.id.self_radio);
        this.selfSenderBankDetails = root.findViewById(R.id.self_sender_bank_details);
        this.selfSenderConfirmation = root.findViewById(R.id.self_sender_confirmation);
        this.selfSenderPurpose = root.findViewById(R.id.self_sender_purpose);
        this.selfSenderPurposeValue = root.findViewById(R.id.self_sender_purpose_value);
        this.selfSenderTitle = root.findViewById(R.id.self_sender_title);
        this.selfSenderWalletAddress = root.findViewById(R.id.self_sender_wallet_address);
        this.selfSenderWalletAddressValue = root.findViewById(R.id.self_sender_wallet_address_value);
        this.senderConfirmManualDescription = root.findViewById(R.id.sender_confirm_manual_description);
        this.senderConfirmManualTitle = root.findViewById(R.id.sender_confirm_manual_title);
        this.thirdPartyRadio = root.findViewById(R.id.third_party_radio);
        this.toolbar = new ToolbarBinding(root.findViewById(R.id.toolbar));
        this.sourceNameText = root.findViewById(R.id.source_name_text);
        this.senderTypeText = root.findViewById(R.id.sender_type_text);
        this.senderInfoContainer = root.findViewById(R.id.sender_info_container);
        this.senderNameContainer = root.findViewById(R.id.sender_name_container);
        this.senderNameText = root.findViewById(R.id.sender_name_text);
        // These lines copy fields assigned above, so they must stay after those assignments to get
        // the looked-up views rather than unset values.
        this.confirmCheckbox = this.checkBox;
        this.contentLayout = this.rootLayout;
        this.continueButton = this.button;
        this.declarationText = this.senderConfirmManualDescription;
    }

    @NonNull
    public static ActivityVerifyTravelRuleDepositSenderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent-generated layout params and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerifyTravelRuleDepositSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the call returns the layout's own root rather than
        // parent; parent only supplies layout params, and attaching is done below by hand.
        View root = inflater.inflate(R.layout.activity_verify_travel_rule_deposit_sender, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return new ActivityVerifyTravelRuleDepositSenderBinding(root);
    }

    @NonNull
    public static ActivityVerifyTravelRuleDepositSenderBinding bind(@NonNull View view) {
        // Wraps an already-inflated view and runs the same lookups as inflate, so the view must
        // come from this layout.
        return new ActivityVerifyTravelRuleDepositSenderBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so the base class never finds binding work to do.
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
        // Returns false for every id, meaning no variable is accepted.
        return false;
    }

    /** The views of the included toolbar. */
    public static final class ToolbarBinding {
        @NonNull
        public final View root;
        public final com.taldaria.wazirx.views.custom.TextViewPlus backButton;
        public final android.widget.TextView title;
        public final androidx.appcompat.widget.Toolbar toolbar;

        /**
         * Searches only the included subtree, so its ids cannot match views elsewhere on the
         * screen.
         */
        ToolbarBinding(@NonNull View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.back_button);
            this.title = root.findViewById(R.id.title);
            // The root was found by this same id, and findViewById checks the view itself first,
            // so this field is the root cast to Toolbar.
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
