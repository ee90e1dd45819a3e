/*
 * Shows a list of wallet transactions in a RecyclerView. setItems swaps the list and redraws it.
 * onCreateViewHolder inflates one row layout per holder, and onBindViewHolder casts each item to
 * Transaction and passes it to bindTransaction. That method picks a status text, an icon glyph and
 * a color from the item's concrete type and state, then fills the row: it alternates the
 * background by position and formats the amount with the currency's wallet precision. A tap on a
 * row reaches the optional listener together with the item at the holder's current position.
 */
package com.taldaria.wazirx.views.wallet;

import unnamed.BaseViewHolder;
import unnamed.NumberFormatter;
import unnamed.ThemeUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Deposit;
import com.taldaria.wazirx.models.ThirdpartyAssetTransfer;
import com.taldaria.wazirx.models.Transaction;
import com.taldaria.wazirx.models.Withdrawal;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.List;

import unnamed.ServiceLocator;


public class DetailsAdapter extends RecyclerView.Adapter {
    /**
     * A raw List. Each element is cast to Transaction on bind and on click, so an element of any
     * other type throws ClassCastException. A null list is shown as empty.
     */
    private List items;

    private OnTransactionClickListener listener;

    public void setListener(OnTransactionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the reference is stored. If the caller changes the list later without calling setItems
     * again, the rows stay stale until the next notify.
     */
    public void setItems(List items) {
        this.items = items;
        // Triggers a full redraw with no diffing, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TransactionViewHolder) holder).bindTransaction((Transaction) items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params from the XML take effect.
        View view = inflater.inflate(R.layout.list_item_wallet_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    /**
     * Implemented by the screen that reacts to a tapped row. It receives the Transaction object
     * itself, not its position.
     */
    public interface OnTransactionClickListener {
        void onTransactionClicked(Transaction transaction);
    }

    /**
     * An inner class, not a static one, so the click handler can read the adapter's items and
     * listener.
     */
    public class TransactionViewHolder extends BaseViewHolder {
        @BindView(R.id.transaction_item_container)
        protected View itemContainer;
        @BindView(R.id.transaction_type_icon)
        protected TextViewPlus transactionIcon;
        @BindView(R.id.transaction_item_activity)
        protected TextViewPlus transactionAction;
        @BindView(R.id.transaction_item_extra)
        protected TextViewPlus transactionExtraLabel;
        @BindView(R.id.transaction_item_timestamp)
        protected TextViewPlus transactionTimestamp;
        @BindView(R.id.transaction_item_amount)
        protected TextViewPlus transactionAmount;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields. This must happen here, before bindTransaction or
            // applyTheme touch any of them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void applyTheme() {
            super.applyTheme();

            transactionAction.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemTitle, transactionAction.getContext()));
            transactionExtraLabel.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemTitle, transactionExtraLabel.getContext()));
            transactionTimestamp.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemSubtitle, transactionTimestamp.getContext()));
            transactionAction.setTextAppearance(transactionAction.getContext(), R.style.large_medium);
            transactionExtraLabel.setTextAppearance(transactionExtraLabel.getContext(), R.style.small_semi_bold);
            transactionTimestamp.setTextAppearance(transactionTimestamp.getContext(),R.style.small_semi_bold);
            transactionAmount.setTextAppearance(transactionAmount.getContext(),R.style.large_semi_bold);
        }

        @Override
        public void refresh() {
            super.refresh();
        }

        @OnClick(R.id.transaction_item_container)
        public void itemClicked() {
            // Returns NO_POSITION while the row is being removed or the data has just changed. The
            // guard stops items.get(-1) from throwing.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION)
                listener.onTransactionClicked((Transaction) items.get(position));
        }

        public void bindTransaction(Transaction transaction) {
            // These defaults stay in place for any state or type that no branch below matches: the
            // texts stay empty, and a color of 0 is fully transparent ARGB.
            String text = "", subText = "", subText2 = "";
            int color = 0;

            // Deposits: accepted and undefined states use the buy color with a bottom-left arrow,
            // in-progress states use the label color, and refused states use a close icon.
            if (transaction instanceof Deposit) {
                Deposit deposit = (Deposit) transaction;
                text = deposit.getState().getDisplayText();

                switch (deposit.getState()) {
                    case UNDEFINED:
                    case ACCEPTED: {
                        color = ThemeUtils.getThemeColor(R.attr.buy, transactionAmount.getContext());
                        subText2 = transactionIcon.getContext().getString(R.string.icon_arrow_bottom_left);
                        break;
                    }

                    case SUBMITTED:
                    case SUBMITTING:
                    case CHECKED: {
                        color = ThemeUtils.getThemeColor(R.attr.colorLabel, transactionAmount.getContext());
                        subText2 = transactionIcon.getContext().getString(R.string.icon_arrow_bottom_left);

                        // A currency that requires zero confirmations shows no progress line. For
                        // example, 3 confirmations out of 12 required are passed to the string
                        // resource as (3, 12).
                        int requiredConfirmations = ServiceLocator.getInstance().getCurrencyManager().getCurrency(transaction.getCurrency()).getDepositConfirmations();

                        if (requiredConfirmations != 0) {
                            subText = String.format(transactionExtraLabel.getContext().getString(R.string.wallet_transaction_deposit_confirmations), ((Deposit) transaction).getConfirmations(), requiredConfirmations);
                        }

                        break;
                    }

                    case CANCELLED:
                    case REJECTED:
                    case WARNING: {
                        color = ThemeUtils.getThemeColor(R.attr.colorLabel, transactionAmount.getContext());
                        subText2 = transactionIcon.getContext().getString(R.string.icon_close);
                        break;
                    }
                }

            } else if(transaction instanceof Withdrawal) {
                Withdrawal withdrawal = (Withdrawal) transaction;
                // Unlike deposits, the status text comes from the withdrawal itself, not from its
                // state enum.
                text = withdrawal.getDisplayStatus();

                // Withdrawals mirror deposits but use the sell color and a top-right arrow once
                // DONE. Every in-flight state shares the processing icon.
                switch (withdrawal.getState()) {
                    case UNDEFINED:
                    case DONE: {
                        color = ThemeUtils.getThemeColor(R.attr.sell, transactionAmount.getContext());
                        subText2 = transactionIcon.getContext().getString(R.string.icon_arrow_top_right);
                        break;
                    }

                    case SUBMITTED:
                    case SUBMITTING:
                    case PROCESSING:
                    case ACCEPTED:
                    case ALMOST_DONE: {
                        color = ThemeUtils.getThemeColor(R.attr.colorLabel, transactionAmount.getContext());
                        subText2 = transactionIcon.getContext().getString(R.string.icon_processing);
                        break;
                    }

                    case REJECTED:
                    case CANCELLED:
                    case FAILED:
                    case SUSPECT: {
                        color = ThemeUtils.getThemeColor(R.attr.colorLabel, transactionAmount.getContext());
                        subText2 = transactionIcon.getContext().getString(R.string.icon_close);
                        break;
                    }

                    // The only non-final withdrawal state that keeps the sell color. It is marked
                    // with a warning icon rather than the processing icon.
                    case PENDING_VERIFICATION: {
                        color = ThemeUtils.getThemeColor(R.attr.sell, transactionAmount.getContext());
                        subText2 = transactionIcon.getContext().getString(R.string.icon_warning);
                        break;
                    }
                }

            }  else if (transaction instanceof ThirdpartyAssetTransfer) {
                ThirdpartyAssetTransfer transfer = (ThirdpartyAssetTransfer) transaction;

                // The transfer's direction decides both the display text and the final-state
                // color: withdrawals use sell with a top-right arrow, deposits use buy with a
                // bottom-left arrow. Only SUCCESS, PROCESSING and FAILED are handled, and any
                // other status keeps the defaults.
                if(transfer.isWithdrawal()) {
                    text = transfer.getStatus().getWithdrawalDisplayText();

                    switch (transfer.getStatus()) {
                        case SUCCESS: {
                            color = ThemeUtils.getThemeColor(R.attr.sell, transactionAmount.getContext());
                            subText2 = transactionIcon.getContext().getString(R.string.icon_arrow_top_right);
                            break;
                        }

                        case PROCESSING: {
                            color = ThemeUtils.getThemeColor(R.attr.colorLabel, transactionAmount.getContext());
                            subText2 = transactionIcon.getContext().getString(R.string.icon_processing);
                            break;
                        }

                        case FAILED: {
                            color = ThemeUtils.getThemeColor(R.attr.colorLabel, transactionAmount.getContext());
                            subText2 = transactionIcon.getContext().getString(R.string.icon_close);
                            break;
                        }

                    }

                } else {
                    text = transfer.getStatus().getDepositDisplayText();

                    switch (transfer.getStatus()) {
                        case SUCCESS: {
                            color = ThemeUtils.getThemeColor(R.attr.buy, transactionAmount.getContext());
                            subText2 = transactionIcon.getContext().getString(R.string.icon_arrow_bottom_left);
                            break;
                        }

                        case PROCESSING: {
                            color = ThemeUtils.getThemeColor(R.attr.colorLabel, transactionAmount.getContext());
                            subText2 = transactionIcon.getContext().getString(R.string.icon_processing);
                            break;
                        }

                        case FAILED: {
                            color = ThemeUtils.getThemeColor(R.attr.colorLabel, transactionAmount.getContext());
                            subText2 = transactionIcon.getContext().getString(R.string.icon_close);
                            break;
                        }

                    }
                }
            }

            // Alternate row background colors
            @ColorInt int backgroundColor = ThemeUtils.getThemeColor(getAdapterPosition() % 2 != 0 ? R.attr.colorBackgroundWhite : R.attr.colorBackgroundWhiteSecondary, itemContainer.getContext());
            // Odd adapter positions get colorBackgroundWhite and even ones
            // colorBackgroundWhiteSecondary. For example, position 0 is secondary and position 1
            // is white.
            itemContainer.setBackgroundColor(backgroundColor);
            transactionIcon.setText(subText2);
            transactionAction.setText(text);
            transactionExtraLabel.setText(subText);
            transactionTimestamp.setText(transaction.getDisplayDate());

            // The precision is looked up per currency at every bind. It is passed to the formatter
            // together with 0 and the currency code.
            int precision = ServiceLocator.getInstance().getCurrencyManager().getCurrency(transaction.getCurrency()).getWalletPrecision();

            String amountStr = NumberFormatter.formatAmount(transaction.getAmount(), 0, precision, false, true, transaction.getCurrency());
            // The currency code is uppercased for display, so "btc" becomes "BTC". The resource
            // format receives the formatted amount first and the code second.
            transactionAmount.setText(String.format(transactionAmount.getContext().getString(R.string.variable_amount_currency), amountStr, transaction.getCurrency().toUpperCase()));
            // The icon and the amount share one state color, so both turn transparent when no
            // branch above matched.
            transactionIcon.setTextColor(color);
            transactionAmount.setTextColor(color);
        }
    }
}
