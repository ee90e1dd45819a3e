/*
 * Holds the views of the travel rule deposit form as a data binding with no variables: the
 * constructor looks every child up by id in the given root, the nested ToolbarLayoutBinding does
 * the same inside the included toolbar, and the inflate and bind factories all end in that
 * constructor. No lookup is verified, so a field is null when its id is absent from the layout
 * given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_verify_travel_rule_deposit_form. */
public class TravelRuleBinding extends ViewDataBinding {
    public final android.widget.TextView companyTab;
    public final android.widget.CheckBox consentCheckbox;
    public final android.view.View consentRow;
    public final android.widget.TextView consentText;
    // The name TravelRuleDepositHandler uses for the consent text.
    public final android.widget.TextView termsText;
    public final android.view.View depositSourceCard;
    public final android.widget.TextView depositSourceQuestion;
    public final android.view.View depositSourceTabs;
    public final com.taldaria.wazirx.views.travel_rule.SelectedPendingDepositsView depositsView;
    public final android.view.View divider;
    public final android.widget.TextView exchangeTab;
    public final android.widget.TextView individualTab;
    public final android.view.View infoButton;
    public final android.widget.TextView noCheckIcon;
    public final android.view.View noOption;
    public final android.widget.TextView noText;
    public final android.widget.TextView pendingVerificationMessage;
    public final android.widget.TextView pendingVerificationTitle;
    public final android.widget.TextView privateWalletTab;
    public final android.widget.ImageView providerIcon;
    public final android.widget.TextView providerName;
    public final android.view.View providerSelector;
    /**
     * Not looked up: this is the root view passed to the constructor itself.
     */
    public final android.view.View rootLayout;
    public final android.view.View senderDetailsCard;
    public final android.widget.TextView senderDetailsHeader;
    public final android.view.View senderDetailsSection;
    public final android.view.View senderDetailsSelector;
    public final android.widget.TextView senderDetailsText;
    public final android.widget.TextView senderTypeIcon;
    public final android.widget.TextView senderTypeLabel;
    public final android.view.View senderTypeTabs;
    /**
     * Wraps the include with id toolbar_layout; its own fields are searched only within that
     * subtree.
     */
    public final ToolbarLayoutBinding toolbarLayout;
    public final android.widget.TextView verifyButton;
    public final android.widget.TextView walletOwnershipQuestion;
    public final android.widget.TextView yesCheckIcon;
    public final android.view.View yesOption;
    public final android.widget.TextView yesText;

    public TravelRuleBinding(@NonNull View root) {
        // No binding component and zero local observable fields, which fits the empty
        // onFieldChange and executeBindings below.
        super(null, root, 0);
        this.companyTab = root.findViewById(R.id.company_tab);
        this.consentCheckbox = root.findViewById(R.id.consent_checkbox);
        this.consentRow = root.findViewById(R.id.consent_row);
        this.consentText = root.findViewById(R.id.consent_text);
        this.depositSourceCard = root.findViewById(R.id.deposit_source_card);
        this.depositSourceQuestion = root.findViewById(R.id.deposit_source_question);
        this.depositSourceTabs = root.findViewById(R.id.deposit_source_tabs);
        this.depositsView = root.findViewById(R.id.deposits_view);
        this.divider = root.findViewById(R.id.divider);
        this.exchangeTab = root.findViewById(R.id.exchange_tab);
        this.individualTab = root.findViewById(R.id.individual_tab);
        this.infoButton = root.findViewById(R.id.info_button);
        this.noCheckIcon = root.findViewById(R.id.no_check_icon);
        this.noOption = root.findViewById(R.id.no_option);
        this.noText = root.findViewById(R.id.no_text);
        this.pendingVerificationMessage = root.findViewById(R.id.pending_verification_message);
        this.pendingVerificationTitle = root.findViewById(R.id.pending_verification_title);
        this.privateWalletTab = root.findViewById(R.id.private_wallet_tab);
        this.providerIcon = root.findViewById(R.id.provider_icon);
        this.providerName = root.findViewById(R.id.provider_name);
        this.providerSelector = root.findViewById(R.id.provider_selector);
        this.rootLayout = root;
        // Reuses the consent_text view rather than doing a second lookup, so termsText and
        // consentText are the same object and this assignment must come after the consentText
        // line.
        this.termsText = this.consentText;
        this.senderDetailsCard = root.findViewById(R.id.sender_details_card);
        this.senderDetailsHeader = root.findViewById(R.id.sender_details_header);
        this.senderDetailsSection = root.findViewById(R.id.sender_details_section);
        this.senderDetailsSelector = root.findViewById(R.id.sender_details_selector);
        this.senderDetailsText = root.findViewById(R.id.sender_details_text);
        this.senderTypeIcon = root.findViewById(R.id.sender_type_icon);
        this.senderTypeLabel = root.findViewById(R.id.sender_type_label);
        this.senderTypeTabs = root.findViewById(R.id.sender_type_tabs);
        // If toolbar_layout is missing, findViewById gives null and the nested constructor throws
        // a NullPointerException on its first lookup, so unlike the other views this include is
        // required.
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
        this.verifyButton = root.findViewById(R.id.verify_button);
        this.walletOwnershipQuestion = root.findViewById(R.id.wallet_ownership_question);
        this.yesCheckIcon = root.findViewById(R.id.yes_check_icon);
        this.yesOption = root.findViewById(R.id.yes_option);
        this.yesText = root.findViewById(R.id.yes_text);
    }

    @NonNull
    public static TravelRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_verify_travel_rule_deposit_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TravelRuleBinding(root);
    }

    @NonNull
    public static TravelRuleBinding bind(@NonNull View view) {
        return new TravelRuleBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    /**
     * Always false, since there are no variables whose changes could be waiting to be applied.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Nothing is marked dirty because no bindings exist to re-run.
     */
    @Override
    public void invalidateAll() {
    }

    /**
     * No observable fields are registered, so no change is ever reported as handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Rejects every variable id with false, the data binding signal that this layout does not
     * declare it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    /** The views of the included toolbar_layout. */
    public static final class ToolbarLayoutBinding {
        /**
         * The included layout's root, as found by toolbar_layout in the outer constructor.
         */
        @NonNull
        public final View root;
        public final com.taldaria.wazirx.views.custom.TextViewPlus backButton;
        public final android.widget.TextView title;
        public final androidx.appcompat.widget.Toolbar toolbar;

        /**
         * Looks up back_button, title and toolbar inside the include only; each is null when
         * absent, while a null root throws here.
         */
        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.back_button);
            this.title = root.findViewById(R.id.title);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
