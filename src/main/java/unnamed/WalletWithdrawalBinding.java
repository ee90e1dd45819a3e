/*
 * Holds the views of the withdrawal layout, each looked up by id once in the constructor, so later
 * code reads fields instead of searching the tree again. The inflate overloads inflate the layout
 * and pass the root to the constructor, while bind wraps a view that already exists. Several later
 * fields are second names for views held earlier, so both names reach one object. The data binding
 * overrides do nothing, because the layout has no variables or observed fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_wallet_withdrawal. */
public class WalletWithdrawalBinding extends ViewDataBinding {
    public final android.view.View actionCancel;
    public final android.widget.TextView actionNext;
    public final android.widget.TextView actionWithdrawAll;
    public final android.widget.TextView balance;
    public final android.view.View cardAmount;
    public final android.view.View cardNext;
    public final android.view.View cardRemarks;
    public final android.view.View cardWithdrawConsent;
    /**
     * findViewById returns null when the id is absent from the inflated tree, so any of these
     * fields can be null for a layout variant without that view.
     */
    public final com.taldaria.wazirx.views.custom.WalletAddressView fieldAddress;
    public final android.widget.TextView fieldAmount;
    public final android.widget.TextView fieldFinalAmount;
    public final android.view.View fieldLayoutAmount;
    public final android.view.View fieldLayoutRemarks;
    public final android.widget.TextView fieldRemarks;
    public final android.widget.TextView labelAmount;
    public final android.widget.TextView labelAvailableBalance;
    public final android.widget.TextView labelBalance;
    public final android.widget.TextView labelFinal;
    public final android.widget.TextView labelRemarks;
    public final android.widget.TextView labelRequest;
    public final android.widget.TextView labelSubtitle;
    public final android.view.View mainContainer;
    public final android.widget.TextView networkFee;
    public final android.view.View rootLayout;
    public final com.taldaria.wazirx.views.wallet.fiat.withdrawal.walletBalanceView.WithdrawalWalletBalanceView themedView;
    public final ToolbarBinding toolbar;
    public final android.widget.CheckBox withdrawConsent;
    // Names WithdrawalPresenter uses for the same views, plus the address loader it hides.
    public final android.widget.EditText amountInput;
    public final android.widget.TextView receive;
    public final com.taldaria.wazirx.views.custom.WalletAddressView walletAddressView;
    public final android.view.ViewGroup contentLayout;
    public final android.view.View addressLoader;
    public final android.widget.TextView remarksInput;

    public WalletWithdrawalBinding(@NonNull View root) {
        // Passes no binding component and zero local observed fields, since nothing in the layout
        // is observed.
        super(null, root, 0);
        this.actionCancel = root.findViewById(R.id.action_cancel);
        this.actionNext = root.findViewById(R.id.action_next);
        this.actionWithdrawAll = root.findViewById(R.id.action_withdraw_all);
        this.balance = root.findViewById(R.id.balance);
        this.cardAmount = root.findViewById(R.id.card_amount);
        this.cardNext = root.findViewById(R.id.card_next);
        this.cardRemarks = root.findViewById(R.id.card_remarks);
        this.cardWithdrawConsent = root.findViewById(R.id.card_withdraw_consent);
        this.fieldAddress = root.findViewById(R.id.field_address);
        this.fieldAmount = root.findViewById(R.id.field_amount);
        this.fieldFinalAmount = root.findViewById(R.id.field_final_amount);
        this.fieldLayoutAmount = root.findViewById(R.id.field_layout_amount);
        this.fieldLayoutRemarks = root.findViewById(R.id.field_layout_remarks);
        this.fieldRemarks = root.findViewById(R.id.field_remarks);
        this.labelAmount = root.findViewById(R.id.label_amount);
        this.labelAvailableBalance = root.findViewById(R.id.label_available_balance);
        this.labelBalance = root.findViewById(R.id.label_balance);
        this.labelFinal = root.findViewById(R.id.label_final);
        this.labelRemarks = root.findViewById(R.id.label_remarks);
        this.labelRequest = root.findViewById(R.id.label_request);
        this.labelSubtitle = root.findViewById(R.id.label_subtitle);
        this.mainContainer = root.findViewById(R.id.main_container);
        this.networkFee = root.findViewById(R.id.network_fee);
        // The root passed in is kept itself, with no id lookup.
        this.rootLayout = root;
        this.themedView = root.findViewById(R.id.themed_view);
        // The toolbar's own views are searched only inside the view with id toolbar, so that view
        // must exist or ToolbarBinding's lookups fail on null.
        this.toolbar = new ToolbarBinding(root.findViewById(R.id.toolbar));
        this.withdrawConsent = root.findViewById(R.id.withdraw_consent);
        // Requires the field_amount view to be an EditText; any other TextView makes the
        // constructor throw ClassCastException.
        this.amountInput = (android.widget.EditText) this.fieldAmount;
        this.receive = this.fieldFinalAmount;
        this.walletAddressView = this.fieldAddress;
        // Requires main_container to be a ViewGroup, or the cast throws.
        this.contentLayout = (android.view.ViewGroup) this.mainContainer;
        // Unlike the other aliases this one is a fresh lookup, with no earlier field for the same
        // view.
        this.addressLoader = root.findViewById(R.id.address_loader);
        this.remarksInput = this.fieldRemarks;
    }

    @NonNull
    public static WalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and attaches by hand below; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_wallet_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The constructor runs only after any attach, so the bound root is already in the parent.
        return new WalletWithdrawalBinding(root);
    }

    @NonNull
    public static WalletWithdrawalBinding bind(@NonNull View view) {
        return new WalletWithdrawalBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because there are no variables whose changes could leave a pass pending.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // False for every id, which tells callers the variable is not part of this layout.
        return false;
    }

    /** The views of the included toolbar. */
    public static final class ToolbarBinding {
        @NonNull
        public final View root;
        /**
         * The three lookups search only the toolbar view, so ids that exist elsewhere in the
         * screen are not found here.
         */
        public final com.taldaria.wazirx.views.custom.TextViewPlus titleLabel;
        public final androidx.appcompat.widget.Toolbar titleParent;
        public final android.widget.TextView titleText;

        ToolbarBinding(@NonNull View root) {
            this.root = root;
            this.titleLabel = root.findViewById(R.id.title_label);
            this.titleParent = root.findViewById(R.id.title_parent);
            this.titleText = root.findViewById(R.id.title_text);
        }
    }
}
