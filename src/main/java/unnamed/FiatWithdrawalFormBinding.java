/*
 * Binds the INR withdrawal form layout's views by id and exposes them as public final fields. The
 * nested classes hold the views of the included amount, remarks and toolbar layouts. An instance
 * comes from inflate, which inflates the layout first, or from bind, which wraps a view that
 * already exists; both paths run the constructor's lookups once. Callers then read fields such as
 * amountInput and remarksInput to get the entered text and to set field errors. The data-binding
 * overrides report no pending work and accept no variables.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_fiat_withdrawal_form. */
public class FiatWithdrawalFormBinding extends ViewDataBinding {
    public final AmountInputBinding amountInput;
    public final android.view.View backButton;
    public final android.widget.TextView badgeText;
    public final android.widget.TextView balanceText;
    public final android.view.View cardView;
    public final android.view.View contentLayout;
    public final android.widget.TextView infoText;
    public final android.view.View loadingView;
    public final android.widget.TextView noteText;
    public final RemarksInputBinding remarksInput;
    public final android.view.View rootLayout;
    public final android.view.View surfaceView;
    public final ToolbarLayoutBinding toolbarLayout;
    public final android.widget.TextView withdrawButton;
    public final com.taldaria.wazirx.views.wallet.fiat.withdrawal.walletBalanceView.WithdrawalWalletBalanceView walletView;
    public final android.view.View formLayout;
    public final android.widget.TextView defaultLabel;
    public final android.widget.TextView accountNumberText;
    public final android.widget.TextView paymentAliasText;

    /**
     * Any plain view id missing from the layout leaves its field null instead of failing here.
     * rootLayout is the root itself, not a child lookup. The three included layouts must exist,
     * because their nested constructors call findViewById on the view found here.
     */
    public FiatWithdrawalFormBinding(@NonNull View root) {
        super(null, root, 0);
        this.amountInput = new AmountInputBinding(root.findViewById(R.id.amount_input));
        this.backButton = root.findViewById(R.id.back_button);
        this.badgeText = root.findViewById(R.id.badge_text);
        this.balanceText = root.findViewById(R.id.balance_text);
        this.cardView = root.findViewById(R.id.card_view);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.infoText = root.findViewById(R.id.info_text);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.noteText = root.findViewById(R.id.note_text);
        this.remarksInput = new RemarksInputBinding(root.findViewById(R.id.remarks_input));
        this.rootLayout = root;
        this.surfaceView = root.findViewById(R.id.surface_view);
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
        this.withdrawButton = root.findViewById(R.id.withdraw_button);
        this.walletView = root.findViewById(R.id.wallet_view);
        this.formLayout = root.findViewById(R.id.form_layout);
        this.defaultLabel = root.findViewById(R.id.default_label);
        this.accountNumberText = root.findViewById(R.id.account_number_text);
        this.paymentAliasText = root.findViewById(R.id.payment_alias_text);
    }

    @NonNull
    public static FiatWithdrawalFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiatWithdrawalFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand when attachToParent is
        // set. A true attachToParent therefore needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.activity_fiat_withdrawal_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FiatWithdrawalFormBinding(root);
    }

    @NonNull
    public static FiatWithdrawalFormBinding bind(@NonNull View view) {
        // The view must be the root of activity_fiat_withdrawal_form so that the id lookups find
        // its children.
        return new FiatWithdrawalFormBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no variable is ever stored and nothing waits to be bound.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, meaning the variable was not taken.
        return false;
    }

    /** The views of the included amount_input. */
    public static final class AmountInputBinding {
        @NonNull
        public final View root;
        public final android.widget.TextView inputEditText;
        public final com.google.android.material.textfield.TextInputLayout inputLayout;

        /**
         * The lookups are scoped to the included root. The amount and remarks includes use the
         * same ids, yet each resolves to its own views.
         */
        AmountInputBinding(@NonNull View root) {
            this.root = root;
            this.inputEditText = root.findViewById(R.id.input_edit_text);
            this.inputLayout = root.findViewById(R.id.input_layout);
        }
    }

    /** The views of the included remarks_input. */
    public static final class RemarksInputBinding {
        @NonNull
        public final View root;
        public final android.widget.TextView inputEditText;
        public final com.google.android.material.textfield.TextInputLayout inputLayout;

        RemarksInputBinding(@NonNull View root) {
            this.root = root;
            this.inputEditText = root.findViewById(R.id.input_edit_text);
            this.inputLayout = root.findViewById(R.id.input_layout);
        }
    }

    /** The views of the included toolbar_layout. */
    public static final class ToolbarLayoutBinding {
        @NonNull
        public final View root;
        /**
         * TextViewPlus here is the app's custom view type, as declared.
         */
        public final com.taldaria.wazirx.views.custom.TextViewPlus actionButton;
        public final android.widget.TextView titleView;
        public final android.view.View toolbar;

        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.actionButton = root.findViewById(R.id.action_button);
            this.titleView = root.findViewById(R.id.title_view);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
