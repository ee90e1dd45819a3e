/*
 * View holder for the fiat withdrawal confirmation layout. The constructor looks up each view by
 * id once and keeps it in a final field. The toolbar's views are grouped in a nested holder found
 * through the include's root. Both inflate overloads and bind end in that constructor. With no
 * layout variables or observed fields, the data binding overrides do nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_confirm_fiat_withdrawal. */
public class ConfirmFiatWithdrawalBinding extends ViewDataBinding {
    /**
     * Each field holds whatever findViewById returned for its id, so it is null when the view
     * given to the constructor has no view with that id; nothing checks this.
     */
    public final android.widget.TextView btnConfirmWithdrawRequest;
    public final android.view.View cvWithdrawalBreakup;
    public final android.view.View cvWithdrawalDetails;
    public final android.view.View flOuterContainer;
    public final IncludeToolbarBinding includeToolbar;
    public final android.view.View ivFeeInfo;
    /**
     * The view under shimmer_layout is assigned to this type, so a view of another class there
     * fails with ClassCastException during construction.
     */
    public final com.taldaria.wazirx.views.wallet.fiat.withdrawal.walletBalanceView.WithdrawalWalletBalanceView shimmerLayout;
    public final android.widget.TextView tvAmountToReceive;
    public final android.widget.TextView tvAmountToReceiveTitle;
    public final android.widget.TextView tvBankAccountNumber;
    public final android.widget.TextView tvBankName;
    public final android.widget.TextView tvBreakupTitle;
    public final android.widget.TextView tvDetailsTitle;
    public final android.widget.TextView tvFeePercentage;
    public final android.widget.TextView tvFeeTitle;
    public final android.widget.TextView tvFinalFee;
    public final android.widget.TextView tvWithdrawalAmount;
    public final android.widget.TextView tvWithdrawalAmountTitle;
    public final android.widget.TextView tvWithdrawalMethodTitle;
    public final android.widget.TextView tvWithdrawalMode;
    public final android.widget.TextView tvWithdrawingToTitle;
    public final android.view.View uvFeeInclusive;
    public final android.view.View uvWithdrawalAmount;
    public final android.view.View vDivider;
    public final android.view.View vDivider2;

    public ConfirmFiatWithdrawalBinding(@NonNull View root) {
        // No binding component is given, and zero observable fields are tracked, which matches the
        // empty overrides below.
        super(null, root, 0);
        this.btnConfirmWithdrawRequest = root.findViewById(R.id.btn_confirm_withdraw_request);
        this.cvWithdrawalBreakup = root.findViewById(R.id.cv_withdrawal_breakup);
        this.cvWithdrawalDetails = root.findViewById(R.id.cv_withdrawal_details);
        this.flOuterContainer = root.findViewById(R.id.fl_outer_container);
        // The include's root is looked up first and its children are searched from it, so toolbar
        // ids resolve only inside the include; if include_toolbar is missing, the nested
        // constructor gets null and throws NullPointerException on its first lookup.
        this.includeToolbar = new IncludeToolbarBinding(root.findViewById(R.id.include_toolbar));
        this.ivFeeInfo = root.findViewById(R.id.iv_fee_info);
        this.shimmerLayout = root.findViewById(R.id.shimmer_layout);
        this.tvAmountToReceive = root.findViewById(R.id.tv_amount_to_receive);
        this.tvAmountToReceiveTitle = root.findViewById(R.id.tv_amount_to_receive_title);
        this.tvBankAccountNumber = root.findViewById(R.id.tv_bank_account_number);
        this.tvBankName = root.findViewById(R.id.tv_bank_name);
        this.tvBreakupTitle = root.findViewById(R.id.tv_breakup_title);
        this.tvDetailsTitle = root.findViewById(R.id.tv_details_title);
        this.tvFeePercentage = root.findViewById(R.id.tv_fee_percentage);
        this.tvFeeTitle = root.findViewById(R.id.tv_fee_title);
        this.tvFinalFee = root.findViewById(R.id.tv_final_fee);
        this.tvWithdrawalAmount = root.findViewById(R.id.tv_withdrawal_amount);
        this.tvWithdrawalAmountTitle = root.findViewById(R.id.tv_withdrawal_amount_title);
        this.tvWithdrawalMethodTitle = root.findViewById(R.id.tv_withdrawal_method_title);
        this.tvWithdrawalMode = root.findViewById(R.id.tv_withdrawal_mode);
        this.tvWithdrawingToTitle = root.findViewById(R.id.tv_withdrawing_to_title);
        this.uvFeeInclusive = root.findViewById(R.id.uv_fee_inclusive);
        this.uvWithdrawalAmount = root.findViewById(R.id.uv_withdrawal_amount);
        this.vDivider = root.findViewById(R.id.v_divider);
        this.vDivider2 = root.findViewById(R.id.v_divider2);
    }

    @NonNull
    public static ConfirmFiatWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmFiatWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and then added by hand, so the returned root is always the
        // layout's own root view, never parent; attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_confirm_fiat_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ConfirmFiatWithdrawalBinding(root);
    }

    @NonNull
    public static ConfirmFiatWithdrawalBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; it must be this layout's root for the id lookups
        // to find their views.
        return new ConfirmFiatWithdrawalBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no binding is ever queued.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells the caller that the variable was not accepted; every id is
        // refused.
        return false;
    }

    /** The views of the included include_toolbar. */
    public static final class IncludeToolbarBinding {
        /**
         * The include's root view, kept so callers can reach the whole toolbar.
         */
        @NonNull
        public final View root;
        /**
         * The view under btn_close must be a TextViewPlus, or construction fails with
         * ClassCastException.
         */
        public final com.taldaria.wazirx.views.custom.TextViewPlus btnClose;
        public final android.view.View toolbar;
        public final android.widget.TextView tvMenuTitle;

        /**
         * Package-private, so only the outer binding builds it, from the include's root.
         */
        IncludeToolbarBinding(@NonNull View root) {
            this.root = root;
            this.btnClose = root.findViewById(R.id.btn_close);
            this.toolbar = root.findViewById(R.id.toolbar);
            this.tvMenuTitle = root.findViewById(R.id.tv_menu_title);
        }
    }
}
