/*
 * Shows the details of a single wallet transaction inside a dialog and lets the user copy
 * individual values to the clipboard. The transaction may be a deposit, a withdrawal, a futures
 * wallet transfer or a third-party asset transfer. The constructor inflates and binds the layout,
 * then calls the base layout's onOverlayChanged. Of the two overridden hooks, onOverlayHide writes
 * the static row titles and onOverlayShow applies theme colors and text styles, then fills each
 * row from the transaction. Each row is shown or hidden depending on its type, state and which
 * fields are non-blank. Click handlers read the same transaction and host fields, either copying a
 * value and showing a toast, dismissing the host dialog or opening the explorer URL in a browser.
 */
package com.taldaria.wazirx.views.wallet.transaction;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.Deposit;
import com.taldaria.wazirx.models.ThirdpartyAssetTransfer;
import com.taldaria.wazirx.models.Transaction;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.models.Withdrawal;
import com.taldaria.wazirx.models.futures.FuturesWalletTransaction;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment;

import java.math.BigDecimal;

import unnamed.TransactionDetailHost;
import unnamed.AppContextProvider;
import unnamed.BackgroundStyler;
import unnamed.CommonUtils2;
import unnamed.DateUtils2;
import unnamed.LayoutInflaterHelper;
import unnamed.LoadingOverlayLayout;
import unnamed.NumberFormatUtil;
import unnamed.ServiceLocator;
import unnamed.TextFormatUtils;

/**
 * Extends LoadingOverlayLayout so that the overlay hooks below are where the content is set up;
 * all bound views are filled from the one transaction passed at construction.
 */
public class TransactionDetailView extends LoadingOverlayLayout {


    /**
     * Source of every displayed and copied value; when null, onOverlayShow styles the views but
     * fills no values.
     */
    public final Transaction transaction;
    /**
     * Host reached by the close and explorer buttons; both handlers do nothing when it is null.
     */
    public final TransactionDetailHost fragmentHolder;
    /**
     * Context kept for string lookups, theme colors and toasts; the color expressions below fall
     * back to 0 when it is null.
     */
    public final Context context;

    /**
     * Views bound by ButterKnife in the constructor; they are usable only after the bind call, so
     * no hook may run before it.
     */
    @BindView(R.id.toolbar_button_close)
    protected TextViewPlus backButton;

    @BindView(R.id.toolbar)
    protected View toolbar;

    @BindView(R.id.dialog_background)
    protected RelativeLayout backgroundView;

    @BindView(R.id.status_label)
    protected TextView statusTitle;

    @BindView(R.id.container_layout)
    protected View dialogContainerView;

    @BindView(R.id.trans_details_container)
    protected View transactionDetailContainer;

    @BindView(R.id.toolbar_title)
    protected TextView title;

    @BindView(R.id.trans_details_status)
    protected TextView status;

    /**
     * Failure text sits outside the row containers and is toggled directly; only the deposit and
     * withdrawal branches can make it visible.
     */
    @BindView(R.id.trans_details_failure_reason)
    protected TextView failureReason;

    @BindView(R.id.trans_details_ref_id_title)
    protected TextView ReferenceIdTitle;

    @BindView(R.id.trans_details_ref_id)
    protected TextView referenceId;

    @BindView(R.id.trans_details_ref_container)
    protected View referenceIdContainer;

    @BindView(R.id.trans_details_amount_title)
    protected TextView amountTitle;

    @BindView(R.id.trans_details_amount)
    protected TextView amount;

    @BindView(R.id.trans_details_fee_title)
    protected TextView feeTitle;

    @BindView(R.id.trans_details_fee)
    protected TextView fee;

    @BindView(R.id.trans_details_fee_container)
    protected View feeContainer;

    @BindView(R.id.trans_details_confirmations_label)
    protected TextView confirmationsTitle;

    @BindView(R.id.trans_details_confirmations)
    protected TextView confirmations;

    @BindView(R.id.trans_details_confirmations_container)
    protected View confirmationsContainer;

    @BindView(R.id.trans_details_network_title)
    protected TextView networkTitle;

    @BindView(R.id.trans_details_network)
    protected TextView network;

    @BindView(R.id.trans_details_network_container)
    protected View networkContainer;

    @BindView(R.id.trans_details_address_title)
    protected TextView addressTitle;

    @BindView(R.id.trans_details_address)
    protected TextView address;

    @BindView(R.id.trans_details_address_container)
    protected View addressContainer;

    @BindView(R.id.trans_details_tag_title)
    protected TextView tagTitle;

    @BindView(R.id.trans_details_tag)
    protected TextView tag;

    @BindView(R.id.trans_details_tag_container)
    protected View tagContainer;

    @BindView(R.id.trans_details_id_title)
    protected TextView transactionTitle;

    @BindView(R.id.trans_details_id)
    protected TextView transactionId;

    @BindView(R.id.trans_details_id_container)
    protected View transactionIdContainer;

    @BindView(R.id.trans_details_date_title)
    protected TextView dateTitle;

    @BindView(R.id.trans_details_date)
    protected TextView date;

    @BindView(R.id.trans_details_bank_account_title)
    protected TextView accountNumberTitle;

    @BindView(R.id.trans_details_bank_account)
    protected TextView bankAccount;

    @BindView(R.id.trans_details_bank_account_container)
    protected View bankAccountContainer;

    @BindView(R.id.trans_details_ifsc_code_title)
    protected TextView ifscTitle;

    @BindView(R.id.trans_details_ifsc_code)
    protected TextView ifscCode;

    @BindView(R.id.trans_details_ifsc_code_container)
    protected View ifscCodeContainer;

    @BindView(R.id.trans_details_bank_ref_num_title)
    protected TextView bankRefNumberTitle;

    @BindView(R.id.trans_details_bank_ref_num)
    protected TextView bankRefNumber;

    @BindView(R.id.trans_details_bank_ref_num_container)
    protected View bankRefNumberContainer;

    @BindView(R.id.trans_details_remarks_title)
    protected TextView remarksTitle;

    @BindView(R.id.trans_details_remarks)
    protected TextView remarks;

    @BindView(R.id.trans_details_remarks_container)
    protected View remarksContainer;

    /**
     * Shown only when the transaction has a non-blank explorer URL; tapping it opens that URL
     * through the host.
     */
    @BindView(R.id.trans_view_explorer_btn)
    protected Button viewOnExplorerBtn;

    @BindView(R.id.trans_details_receive_from_title)
    protected TextView receiveFromTitle;

    /**
     * The receive-from and sent-to rows are used only by futures wallet transfers and start hidden
     * for every other type.
     */
    @BindView(R.id.trans_details_receive_from)
    protected TextView receiveFrom;

    @BindView(R.id.trans_details_receive_from_container)
    protected View receiveFromContainer;

    @BindView(R.id.trans_details_sent_to_title)
    protected TextView sentToTitle;

    @BindView(R.id.trans_details_sent_to)
    protected TextView sentTo;

    @BindView(R.id.trans_details_sent_to_container)
    protected View sentToContainer;



    /**
     * Builds the view for one transaction; fragmentHolder may be null, which disables the close
     * and explorer actions.
     */
    public TransactionDetailView(Context context, Transaction transaction, TransactionDetailHost fragmentHolder) {
        super(context);
        this.transaction = transaction;
        this.fragmentHolder = fragmentHolder;
        this.context = context;
        // Inflates without a parent and then adds the result, so the layout root becomes the
        // single child of this overlay layout.
        View view = View.inflate(context, R.layout.fragment_transaction_details, null);
        addView(view);
        // Binding must precede onOverlayChanged, because the overlay hooks dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        // Called once here, after the fields are assigned and the views are bound.
        onOverlayChanged();
        // Button styling is applied after the overlay call, so this style is applied last for the
        // explorer button.
        LayoutInflaterHelper.applyButtonStyle(viewOnExplorerBtn);

    }

    /**
     * Writes the fixed row titles from string resources; the values themselves are set in
     * onOverlayShow.
     */
    @Override
    public final void onOverlayHide() {
        ReferenceIdTitle.setText(R.string.reference_id);
        amountTitle.setText(R.string.transaction_item_field_amount);
        feeTitle.setText(R.string.fee);
        statusTitle.setText(R.string.status);
        confirmationsTitle.setText(R.string.confirmations);
        networkTitle.setText(R.string.wallet_withdrawal_label_network);
        addressTitle.setText(R.string.address);
        tagTitle.setText(R.string.destination_tag);
        transactionTitle.setText(R.string.transaction_id);
        dateTitle.setText(R.string.date);
        accountNumberTitle.setText(R.string.bank_acc_number);
        ifscTitle.setText(R.string.ifsc_code);
        bankRefNumberTitle.setText(R.string.bank_ref_num);
        // These three titles are upper-cased at runtime rather than taken as-is from the
        // resources.
        remarksTitle.setText(context.getString(R.string.remarks).toUpperCase());
        receiveFromTitle.setText(context.getString(R.string.receive_from).toUpperCase());
        sentToTitle.setText(context.getString(R.string.sent_to).toUpperCase());

        // Sets the deposit title early; onOverlayShow sets it again per type, so this line only
        // covers deposits before that runs.
        if (transaction instanceof Deposit) {
            title.setText(context.getString(R.string.wallet_deposit_details_title));
        }


    }


    /**
     * Applies theme colors and text styles to every row, then fills values and row visibility from
     * the transaction. Rows are shown or hidden per field because the same layout serves all
     * transaction types.
     */
    @Override
    public final void onOverlayShow() {

        // Labels take colorLabel and values take form_field_value, so titles and values stay
        // visually distinct under any theme.
        LayoutInflaterHelper.setTextColorAttr(title, R.attr.colorTextPrimary);
        LayoutInflaterHelper.setTextViewColorAttr(backButton, R.attr.colorTextPrimary);
        LayoutInflaterHelper.setTextColorAttr(ReferenceIdTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(referenceId, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(amountTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(amount, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(feeTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(fee, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(statusTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(status, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(failureReason, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(confirmationsTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(confirmations, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(networkTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(network, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(addressTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(address, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(tagTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(tag, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(transactionTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(transactionId, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(dateTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(date, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(accountNumberTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(bankAccount, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(ifscTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(ifscCode, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(bankRefNumberTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(bankRefNumber, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(remarksTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(remarks, R.attr.form_field_value);
        // Resolves the label color directly through BackgroundStyler, using the receive-from value
        // view's context, instead of the helper the other titles use.
        receiveFromTitle.setTextColor(BackgroundStyler.resolveThemeColor(receiveFrom.getContext(), R.attr.colorLabel));
        LayoutInflaterHelper.setTextColorAttr(receiveFrom, R.attr.form_field_value);
        LayoutInflaterHelper.setTextColorAttr(sentToTitle, R.attr.colorLabel);
        LayoutInflaterHelper.setTextColorAttr(sentTo, R.attr.form_field_value);

        // Titles use small_semi_bold, values use base_semi_bold and the toolbar title uses
        // heading_5_bold. These calls run after the color calls, so a style that defines its own
        // text color would replace the color set above.
        title.setTextAppearance(title.getContext(), R.style.heading_5_bold);
        ReferenceIdTitle.setTextAppearance(ReferenceIdTitle.getContext(), R.style.small_semi_bold);
        referenceId.setTextAppearance(referenceId.getContext(), R.style.base_semi_bold);
        amountTitle.setTextAppearance(amountTitle.getContext(), R.style.small_semi_bold);
        amount.setTextAppearance(amount.getContext(), R.style.base_semi_bold);
        feeTitle.setTextAppearance(feeTitle.getContext(), R.style.small_semi_bold);
        fee.setTextAppearance(fee.getContext(), R.style.base_semi_bold);
        statusTitle.setTextAppearance(statusTitle.getContext(), R.style.small_semi_bold);
        status.setTextAppearance(status.getContext(), R.style.base_semi_bold);
        failureReason.setTextAppearance(failureReason.getContext(), R.style.small_semi_bold);
        confirmationsTitle.setTextAppearance(confirmationsTitle.getContext(), R.style.small_semi_bold);
        confirmations.setTextAppearance(confirmations.getContext(), R.style.base_semi_bold);
        networkTitle.setTextAppearance(networkTitle.getContext(), R.style.small_semi_bold);
        network.setTextAppearance(network.getContext(), R.style.base_semi_bold);
        addressTitle.setTextAppearance(addressTitle.getContext(), R.style.small_semi_bold);
        address.setTextAppearance(address.getContext(), R.style.base_semi_bold);
        tagTitle.setTextAppearance(tagTitle.getContext(), R.style.small_semi_bold);
        tag.setTextAppearance(tag.getContext(), R.style.base_semi_bold);
        transactionTitle.setTextAppearance(transactionTitle.getContext(), R.style.small_semi_bold);
        transactionId.setTextAppearance(transactionId.getContext(), R.style.base_semi_bold);
        dateTitle.setTextAppearance(dateTitle.getContext(), R.style.small_semi_bold);
        date.setTextAppearance(date.getContext(), R.style.base_semi_bold);
        accountNumberTitle.setTextAppearance(accountNumberTitle.getContext(), R.style.small_semi_bold);
        bankAccount.setTextAppearance(bankAccount.getContext(), R.style.base_semi_bold);
        ifscTitle.setTextAppearance(ifscTitle.getContext(), R.style.small_semi_bold);
        ifscCode.setTextAppearance(ifscCode.getContext(), R.style.base_semi_bold);
        bankRefNumberTitle.setTextAppearance(bankRefNumberTitle.getContext(), R.style.small_semi_bold);
        bankRefNumber.setTextAppearance(bankRefNumber.getContext(), R.style.base_semi_bold);
        remarksTitle.setTextAppearance(remarksTitle.getContext(), R.style.small_semi_bold);
        remarks.setTextAppearance(remarks.getContext(), R.style.base_semi_bold);
        viewOnExplorerBtn.setTextAppearance(viewOnExplorerBtn.getContext(), R.style.large_bold);
        receiveFromTitle.setTextAppearance(receiveFromTitle.getContext(), R.style.small_semi_bold);
        receiveFrom.setTextAppearance(receiveFrom.getContext(), R.style.base_semi_bold);
        sentToTitle.setTextAppearance(sentToTitle.getContext(), R.style.small_semi_bold);
        sentTo.setTextAppearance(sentTo.getContext(), R.style.base_semi_bold);
        // The explorer button uses the accent color and the dialog background uses the surface
        // color from the current theme.
        BackgroundStyler.applyBackgroundColor(viewOnExplorerBtn, R.attr.colorAccent);
        BackgroundStyler.applyBackgroundColor(backgroundView, R.attr.main_bg_surface);

        // Every value below depends on both the transaction and its currency config. If either is
        // missing, the rows keep whatever the layout declares.
        if (transaction != null) {
            // Looks up the currency settings by the transaction's currency code in the service
            // locator's dynamic config.
            CurrencyConfig currencyConfig = ServiceLocator.getInstance().dynamicConfig.getCurrency(transaction.getCurrency());
            if (currencyConfig != null) {
                // Wallet precision drives the formatting of both the amount and the fee in every
                // branch.
                int precision = currencyConfig.getWalletPrecision();
                // The amount is formatted by NumberFormatUtil with the wallet precision and the
                // transaction's currency config. It is then placed, with the upper-cased currency
                // code (for example "btc" becomes "BTC"), into the variable_amount_currency
                // template.
                amount.setText(String.format(context.getString(R.string.variable_amount_currency), NumberFormatUtil.formatCurrency(transaction.getAmount(), 0, precision, false, true, transaction.getCurrencyConfig()), transaction.getCurrency().toUpperCase()));
                // A non-blank transaction id makes the id text visible; a blank id hides the whole
                // id row.
                if (!TextFormatUtils.isBlankOrEmpty(transaction.getTransactionId())) {
                    transactionId.setText(transaction.getTransactionId());
                    transactionId.setVisibility(View.VISIBLE);
                } else {
                    transactionIdContainer.setVisibility(View.GONE);
                }
                // These three rows start hidden, and only the deposit or futures branches below
                // turn them back on.
                confirmationsContainer.setVisibility(View.GONE);
                receiveFromContainer.setVisibility(View.GONE);
                sentToContainer.setVisibility(View.GONE);

                // Deposit branch: shows the reference id, a state-colored status, an optional
                // confirmation ratio and an optional failure reason, and hides the fee and address
                // rows.
                if (transaction instanceof Deposit) {
                    referenceId.setText(String.valueOf(transaction.getReferenceId()));
                    title.setText(context.getString(R.string.wallet_deposit_details_title));
                    Deposit.DepositState state = ((Deposit) transaction).getState();
                    status.setText(state.getStatusText());
                    // The three color checks are independent ifs run in order: pending
                    // verification gets the warning color, accepted gets the buy color and failed
                    // states get the sell color. A later match overrides an earlier one, and a
                    // state matching none keeps its previous color.
                    if (state.equals(Deposit.DepositState.VERIFICATION_PENDING))
                        status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.warning_text_primary}, 0, 0));
                    if (state.equals(Deposit.DepositState.ACCEPTED))
                        status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.buy}, 0, 0));
                    if (state.isFailed())
                        status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.sell}, 0, 0));

                    // Confirmations are shown only while the deposit is checked, submitted or
                    // submitting.
                    if (state == Deposit.DepositState.CHECKED || state == Deposit.DepositState.SUBMITTED || state == Deposit.DepositState.SUBMITTING) {
                        int confirmationsRequired = currencyConfig.getDepositConfirmations();
                        // A required count of 0 leaves the row hidden. For example, 3 received of
                        // 12 required passes 3 and 12 to the variable_ratio template.
                        if (confirmationsRequired != 0) {
                            confirmations.setText(String.format(confirmations.getContext().getString(R.string.variable_ratio), ((Deposit) transaction).getConfirmations(), confirmationsRequired));
                            confirmationsContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // The reason appears only for a failed state with non-blank text; every other
                    // case hides it, so no stale reason is left showing.
                    if (state.isFailed() && !TextFormatUtils.isBlankOrEmpty(transaction.getFailureReason())) {
                        failureReason.setVisibility(View.VISIBLE);
                        failureReason.setText(String.valueOf(transaction.getFailureReason()));
                    } else {
                        failureReason.setVisibility(View.GONE);
                    }
                    // Deposits never show a fee or a destination address.
                    feeContainer.setVisibility(View.GONE);
                    addressContainer.setVisibility(View.GONE);
                } else if (transaction instanceof Withdrawal) {
                    title.setText(context.getString(R.string.wallet_withdrawal_details_title));
                    // INR wallet withdrawals hide the reference, address and transaction id rows;
                    // the bank rows further down carry their details instead.
                    if (transaction.isInrWallet()) {
                        referenceIdContainer.setVisibility(View.GONE);
                        addressContainer.setVisibility(View.GONE);
                        transactionIdContainer.setVisibility(View.GONE);
                    } else {
                        // For other wallets, the address row is shown only when the withdrawal's
                        // address is non-blank.
                        referenceId.setText(String.valueOf(transaction.getReferenceId()));
                        if (!TextFormatUtils.isBlankOrEmpty(((Withdrawal) transaction).getAddress())) {
                            address.setText(((Withdrawal) transaction).getAddress());
                            addressContainer.setVisibility(View.VISIBLE);
                        } else {
                            addressContainer.setVisibility(View.GONE);
                        }
                    }
                    // Uses the withdrawal's display status rather than the raw state text.
                    status.setText(((Withdrawal) transaction).getDisplayStatus());
                    // A null fee hides the fee row; any non-null fee, including zero, is formatted
                    // like the amount.
                    BigDecimal feeAmount = transaction.getFee();
                    if (feeAmount != null) {
                        feeContainer.setVisibility(View.VISIBLE);
                        fee.setText(String.format(context.getString(R.string.variable_amount_currency), NumberFormatUtil.formatCurrency(transaction.getFee(), 0, precision, false, true, transaction.getCurrencyConfig()), transaction.getCurrency().toUpperCase()));
                    } else {
                        feeContainer.setVisibility(View.GONE);
                    }
                    // DONE gets the buy color and failed states get the sell color; any other
                    // state keeps the text color set earlier.
                    if (((Withdrawal) transaction).getState().equals(Withdrawal.WithdrawalState.DONE)) {
                        status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.buy}, 0, 0));
                    }
                    if (((Withdrawal) transaction).getState().isFailed()) {
                        status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.sell}, 0, 0));
                    }
                    // The same rule as for deposits: the reason is visible only when the state is
                    // failed and the text is non-blank.
                    if (((Withdrawal) transaction).getState().isFailed() && !TextFormatUtils.isBlankOrEmpty(transaction.getFailureReason())) {
                        failureReason.setVisibility(View.VISIBLE);
                        failureReason.setText(String.valueOf(transaction.getFailureReason()));
                    } else {
                        failureReason.setVisibility(View.GONE);
                    }
                } else if (transaction instanceof FuturesWalletTransaction) {
                    referenceId.setText(((FuturesWalletTransaction) transaction).getReference_Id().toString());
                    // When isDeposit reports true for the SPOT wallet type, the transfer is
                    // presented as a deposit with a receive-from row. Otherwise it is presented as
                    // a withdrawal with a sent-to row.
                    if (((FuturesWalletTransaction) transaction).isDeposit(Wallet.WalletType.SPOT)) {
                        addressContainer.setVisibility(View.GONE);
                        transactionIdContainer.setVisibility(View.GONE);
                        title.setText(context.getString(R.string.wallet_deposit_details_title));
                        // The status text is the state's display text. COMPLETED is colored buy,
                        // FAILED is colored sell and every other state uses the label color.
                        String statusTxt = ((FuturesWalletTransaction) transaction).getTransactionState().displayText();
                        status.setText(statusTxt);
                        if (((FuturesWalletTransaction) transaction).getTransactionState().equals(FuturesWalletTransaction.WalletTransactionState.COMPLETED))
                            status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.buy}, 0, 0));

                        else if (((FuturesWalletTransaction) transaction).getTransactionState().equals(FuturesWalletTransaction.WalletTransactionState.FAILED))
                            status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.sell}, 0, 0));
                        else
                            status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.colorLabel}, 0, 0));
                        // Shows the source wallet's display name; receiveFromTapped copies the
                        // same value.
                        receiveFromContainer.setVisibility(View.VISIBLE);
                        receiveFrom.setText(((FuturesWalletTransaction) transaction).getFromWallet().displayName());
                        sentToContainer.setVisibility(View.GONE);
                        feeContainer.setVisibility(View.GONE);
                        addressContainer.setVisibility(View.GONE);
                        failureReason.setVisibility(View.GONE);
                    } else {
                        title.setText(context.getString(R.string.wallet_withdrawal_details_title));
                        addressContainer.setVisibility(View.GONE);
                        transactionIdContainer.setVisibility(View.GONE);

                        String statusTxt = ((FuturesWalletTransaction) transaction).getTransactionState().displayText();
                        status.setText(statusTxt);
                        BigDecimal feeAmount = transaction.getFee();
                        if (feeAmount != null) {
                            feeContainer.setVisibility(View.VISIBLE);
                            fee.setText(String.format(context.getString(R.string.variable_amount_currency), NumberFormatUtil.formatCurrency(transaction.getFee(), 0, precision, false, true, transaction.getCurrencyConfig()), transaction.getCurrency().toUpperCase()));
                        } else {
                            feeContainer.setVisibility(View.GONE);
                        }

                        // Only one of sent-to or receive-from is visible at a time, so the two tap
                        // handlers never both apply.
                        sentToContainer.setVisibility(View.VISIBLE);
                        receiveFromContainer.setVisibility(View.GONE);
                        sentTo.setText(((FuturesWalletTransaction) transaction).getToWallet().displayName());
                        if (((FuturesWalletTransaction) transaction).getTransactionState().equals(FuturesWalletTransaction.WalletTransactionState.COMPLETED))
                            status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.buy}, 0, 0));

                        else if (((FuturesWalletTransaction) transaction).getTransactionState().equals(FuturesWalletTransaction.WalletTransactionState.FAILED))
                            status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.sell}, 0, 0));
                        else
                            status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.colorLabel}, 0, 0));
                        failureReason.setVisibility(View.GONE);
                    }
                } else if (transaction instanceof ThirdpartyAssetTransfer) {
                    ThirdpartyAssetTransfer data = (ThirdpartyAssetTransfer) transaction;
                    // The reference row shows the transfer's order id rather than a reference id.
                    referenceId.setText(data.getOrderId());

                    // SUCCESS is colored buy, FAILED is colored sell and every other state uses
                    // the label color.
                    ThirdpartyAssetTransfer.TransferState state = data.getStatus();
                    status.setText(state.getStatusText());
                    if (state.equals(ThirdpartyAssetTransfer.TransferState.SUCCESS))
                        status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.buy}, 0, 0));
                    else if (state.equals(ThirdpartyAssetTransfer.TransferState.FAILED))
                        status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.sell}, 0, 0));
                    else
                        status.setTextColor(context == null ? 0 : CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.colorLabel}, 0, 0));
                    // A null fee is shown as zero, so the fee row is always visible for this type;
                    // for example, no fee renders the formatted 0 in the transfer's currency.
                    BigDecimal feeAmount = transaction.getFee() != null ? data.getFee() : BigDecimal.ZERO;
                    feeContainer.setVisibility(View.VISIBLE);
                    fee.setText(String.format(context.getString(R.string.variable_amount_currency), NumberFormatUtil.formatCurrency(feeAmount, 0, precision, false, true, data.getCurrencyConfig()), data.getCurrency().toUpperCase()));

                    // The direction picks both the dialog title and which fixed destination string
                    // fills the address row.
                    boolean isWithdrawal = data.isWithdrawal();
                    if (isWithdrawal) {
                        title.setText(context.getString(R.string.wallet_withdrawal_details_title));
                        address.setText(R.string.to_binance);
                    } else {
                        title.setText(context.getString(R.string.wallet_deposit_details_title));
                        address.setText(R.string.to_wazirx);
                    }

                    // The failure reason is never shown for this type, whatever the state.
                    addressContainer.setVisibility(View.VISIBLE);
                    failureReason.setVisibility(View.GONE);
                    // Formats the transfer date as day, short month name, year and 12-hour time
                    // with AM/PM. The display-date check further down runs afterwards and replaces
                    // this text when the display date is non-blank.
                    if (data.getTransactionDate() != null) {
                        date.setText(DateUtils2.formatDate(data.getTransactionDate(), "d MMM yyyy, h:mm a"));
                    }
                }
                // The optional rows from here on apply to every transaction type. Each row is
                // shown only when its field is non-blank and hidden otherwise, so a row never
                // keeps a value from the layout.
                if (!TextFormatUtils.isBlankOrEmpty(transaction.getBankAccountNumber())) {
                    bankAccountContainer.setVisibility(View.VISIBLE);
                    bankAccount.setText(String.valueOf(transaction.getBankAccountNumber()));
                } else {
                    bankAccountContainer.setVisibility(View.GONE);
                }
                if (!TextFormatUtils.isBlankOrEmpty(transaction.getIfscCode())) {
                    ifscCodeContainer.setVisibility(View.VISIBLE);
                    ifscCode.setText(String.valueOf(transaction.getIfscCode()));
                } else {
                    ifscCodeContainer.setVisibility(View.GONE);
                }
                if (!TextFormatUtils.isBlankOrEmpty(transaction.getBankReferenceNumber())) {
                    bankRefNumberContainer.setVisibility(View.VISIBLE);
                    bankRefNumber.setText(String.valueOf(transaction.getBankReferenceNumber()));
                } else {
                    bankRefNumberContainer.setVisibility(View.GONE);
                }
                // The network row mirrors the same non-blank rule, using the transaction's network
                // string.
                if (!TextFormatUtils.isBlankOrEmpty(transaction.getNetworkString())) {
                    network.setText(transaction.getNetworkString());
                    networkContainer.setVisibility(View.VISIBLE);
                } else {
                    networkContainer.setVisibility(View.GONE);
                }
                if (!TextFormatUtils.isBlankOrEmpty(transaction.getTag())) {
                    tag.setText(transaction.getTag());
                    tagContainer.setVisibility(View.VISIBLE);
                } else {
                    tagContainer.setVisibility(View.GONE);
                }
                if (!TextFormatUtils.isBlankOrEmpty(transaction.getRemarks())) {
                    // Remarks are parsed as HTML before display, so markup in the remark is
                    // rendered rather than shown as text.
                    remarks.setText(Html.fromHtml(transaction.getRemarks()));
                    remarksContainer.setVisibility(View.VISIBLE);
                } else {
                    remarksContainer.setVisibility(View.GONE);
                }
                // A non-blank display date overwrites any date set in the branches above; a blank
                // one leaves that date in place.
                if (!TextFormatUtils.isBlankOrEmpty(transaction.getDisplayDate())) {
                    date.setText(transaction.getDisplayDate());
                }
                // The button's visibility follows this transaction's explorer URL. The click
                // handler, however, reads the URL from the host's transaction.
                if (!TextFormatUtils.isBlankOrEmpty(transaction.getExplorerUrl())) {
                    viewOnExplorerBtn.setVisibility(View.VISIBLE);
                } else {
                    viewOnExplorerBtn.setVisibility(View.GONE);
                }

            }

        }

    }

    /**
     * Copies String.valueOf of the raw amount, not the formatted text with precision and currency
     * code. The clipboard is taken from the application context, and a toast names the copied
     * field with its words capitalized.
     */
    @OnClick(R.id.trans_details_amount)
    public void AmountTapped() {
        String clipboardTitle = context.getString(R.string.amount);
        String clipboardValue = String.valueOf(transaction.getAmount());
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format(getContext().getString(R.string.wallet_deposit_tag_clipboard_copied), TextFormatUtils.capitalizeWords(context.getString(R.string.amount))), Toast.LENGTH_SHORT).show();
    }


    /**
     * Copies the reference id via String.valueOf. For third-party transfers the visible row shows
     * the order id, but this handler still copies getReferenceId.
     */
    @OnClick(R.id.trans_details_ref_id)
    public void ReferenceIdTapped() {
        String clipboardTitle = context.getString(R.string.reference_id);
        String clipboardValue = String.valueOf(transaction.getReferenceId());
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format(context.getString(R.string.wallet_deposit_tag_clipboard_copied), TextFormatUtils.capitalizeWords(context.getString(R.string.reference_id))), Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the transaction id under the deposit clipboard label and shows a fixed confirmation
     * message instead of the field-name template.
     */
    @OnClick(R.id.trans_details_id)
    public void transactionIdTapped() {
        String clipboardTitle = context.getString(R.string.wallet_deposit_clipboard_label);
        String clipboardValue = String.valueOf(transaction.getTransactionId());
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.wallet_transaction_id_copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the bank account number. The toast uses the field name as written in resources,
     * without capitalizing it.
     */
    @OnClick(R.id.trans_details_bank_account)
    public void bankAccountTapped() {
        String clipboardTitle = context.getString(R.string.bank_acc_number);
        String clipboardValue = String.valueOf(transaction.getBankAccountNumber());
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format(getContext().getString(R.string.wallet_deposit_tag_clipboard_copied), getContext().getString(R.string.bank_acc_number)), Toast.LENGTH_SHORT).show();

    }

    /**
     * Copies the IFSC code; the toast capitalizes the field name the same way the amount and
     * reference handlers do.
     */
    @OnClick(R.id.trans_details_ifsc_code)
    public void ifscCodeTapped() {
        String clipboardTitle = context.getString(R.string.ifsc_code);
        String clipboardValue = String.valueOf(transaction.getIfscCode());
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format(getContext().getString(R.string.wallet_deposit_tag_clipboard_copied), TextFormatUtils.capitalizeWords(context.getString(R.string.ifsc_code))), Toast.LENGTH_SHORT).show();

    }

    /**
     * Copies the bank reference number. This row is only visible when that value is non-blank.
     */
    @OnClick(R.id.trans_details_bank_ref_num)
    public void bankReferenceNumberTapped() {
        String clipboardTitle = context.getString(R.string.bank_ref_num);
        String clipboardValue = String.valueOf(transaction.getBankReferenceNumber());
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format(getContext().getString(R.string.wallet_deposit_tag_clipboard_copied), getContext().getString(R.string.bank_ref_num)), Toast.LENGTH_SHORT).show();

    }

    /**
     * Copies the failure reason. The text is only tappable when it is visible, which requires a
     * failed state and a non-blank reason.
     */
    @OnClick(R.id.trans_details_failure_reason)
    public void failureReasonTapped() {
        String clipboardTitle = context.getString(R.string.transfer_failure_reason);
        String clipboardValue = String.valueOf(transaction.getFailureReason());
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format(context.getString(R.string.wallet_deposit_tag_clipboard_copied), getContext().getString(R.string.transfer_failure_reason)), Toast.LENGTH_SHORT).show();

    }

    /**
     * Copies the raw remark string, including any HTML markup, rather than the rendered text shown
     * in the row.
     */
    @OnClick(R.id.trans_details_remarks)
    public void remarksTapped() {
        String clipboardTitle = context.getString(R.string.remarks);
        String clipboardValue = String.valueOf(transaction.getRemarks());
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format(getContext().getString(R.string.wallet_deposit_tag_clipboard_copied), TextFormatUtils.capitalizeWords(context.getString(R.string.remarks))), Toast.LENGTH_SHORT).show();

    }

    /**
     * Casts to FuturesWalletTransaction; the receive-from row is made visible only in the futures
     * deposit-style branch, where that cast matches the transaction.
     */
    @OnClick(R.id.trans_details_receive_from)
    public void receiveFromTapped() {
        String clipboardTitle = context.getString(R.string.receive_from);
        String clipboardValue = ((FuturesWalletTransaction) transaction).getFromWallet().displayName();
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format(getContext().getString(R.string.wallet_deposit_tag_clipboard_copied), getContext().getString(R.string.receive_from)), Toast.LENGTH_SHORT).show();

    }

    /**
     * Casts to FuturesWalletTransaction; the sent-to row is made visible only in the futures
     * withdrawal-style branch.
     */
    @OnClick(R.id.trans_details_sent_to)
    public void sentToTapped() {
        String clipboardTitle = context.getString(R.string.sent_to);
        String clipboardValue = ((FuturesWalletTransaction) transaction).getToWallet().displayName();
        ClipboardManager clipboard = (ClipboardManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText(clipboardTitle, clipboardValue);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format(getContext().getString(R.string.wallet_deposit_tag_clipboard_copied), getContext().getString(R.string.sent_to)), Toast.LENGTH_SHORT).show();

    }

    /**
     * Closes by dismissing the appDialog of the host's fragment; with no host, the tap does
     * nothing.
     */
    @OnClick(R.id.toolbar_button_close)
    public void closeClicked() {
        if (fragmentHolder != null) {
            fragmentHolder.fragment.appDialog.dismiss();

        }
    }

    /**
     * Opens the host transaction's explorer URL with an ACTION_VIEW intent started from the host
     * fragment, so the system chooses the browser.
     */
    @OnClick(R.id.trans_view_explorer_btn)
    public void viewOnExplorerClicked() {
        if (fragmentHolder != null) {
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(fragmentHolder.transaction.getExplorerUrl()));
            fragmentHolder.fragment.startActivity(browse);
        }
    }

}
