/*
 * Drives the wallet transfer screen. When the view attaches, it builds the list of selectable
 * currencies from the user's wallets. updateAmount rewrites the amount field and the amount after
 * fees. Both methods first re-read the attached view into activity, and CurrencySelectHandler
 * later reaches the activity through that same field.
 */
package com.taldaria.wazirx.views.wallet.transfer;

import android.widget.EditText;

import com.taldaria.wazirx.models.AllowedThirdpartyCurrency;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.Wallet;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;

import unnamed.BasePresenter3;
import unnamed.AppSessionManager;
import unnamed.ServiceLocator;
import unnamed.CurrencyItem;
import unnamed.NumberFormatUtil;
import unnamed.WalletRepository;

public final class WalletTransferPresenter extends BasePresenter3 {
    public WalletTransferActivity activity;

    @Override
    public final void onViewAttached() {
        if (this.isViewAttached()) {
            this.activity = (WalletTransferActivity) this.getView();
            Lazy networksLazy = WalletRepository.networksLazy;
            AllowedThirdpartyCurrency allowedCurrency = WalletRepository.getInstance().allowedCurrency;
            // Built fresh on each attach and assigned to the activity only after the loop, so the
            // activity never holds a partly filled list.
            CopyOnWriteArrayList items = new CopyOnWriteArrayList();
            if (this.isViewAttached()) {
                this.activity = (WalletTransferActivity) this.getView();
                Lazy sessionLazy = AppSessionManager.lazyHolder;
                Iterator iterator = ServiceLocator.sessionManager().getWalletsAssistant().wallets.iterator();

                // Offer only wallets whose currency can be transferred to a third party
                while (iterator.hasNext()) {
                    Wallet wallet = (Wallet) iterator.next();
                    // allowedCurrency is dereferenced directly here, so it must already be loaded
                    // whenever the session holds any wallet.
                    if (allowedCurrency.getCurrencyInfo(wallet.getCurrencyConfig().getCurrencyType()) != null) {
                        CurrencySelectHandler handler = new CurrencySelectHandler(this);
                        String currencyType = wallet.getCurrencyConfig().getCurrencyType();
                        CurrencyItem item = new CurrencyItem();
                        // listener is a static field of CurrencyItem, so each matching wallet
                        // overwrites it; every handler wraps this same presenter, and the last one
                        // assigned serves all items.
                        CurrencyItem.listener = handler;
                        item.currencyType = currencyType;
                        items.add(item);
                    }
                }
            }

            this.activity.items = items;
        }

    }

    public final void updateAmount(BigDecimal amount, boolean reformatTypedText) {
        if (this.isViewAttached()) {
            this.activity = (WalletTransferActivity) this.getView();
            int precision = this.activity.currencyConfig.getWalletPrecision();
            // The watcher is detached while the text is rewritten, so setText below does not
            // trigger it, and it is reattached afterwards.
            this.activity.amountEditText.removeTextChangedListener(this.activity.amountWatcher);
            // With reformatTypedText, the typed text is kept but cut to the wallet precision using
            // the currency's locale; otherwise the field is replaced by amount formatted to that
            // precision.
            if (reformatTypedText) {
                EditText amountEditText = this.activity.amountEditText;
                String typedText = amountEditText.getText().toString();
                String truncated = NumberFormatUtil.truncateDecimal(typedText, precision, this.activity.currencyConfig.getLocale());
                amountEditText.setText(truncated);
            } else {
                EditText amountEditText = this.activity.amountEditText;
                CurrencyConfig currencyConfig = this.activity.currencyConfig;
                String formatted = NumberFormatUtil.formatCurrency(amount, 0, precision, false, true, currencyConfig);
                amountEditText.setText(formatted);
            }

            // Puts the cursor after the last character of the rewritten text.
            this.activity.amountEditText.setSelection(this.activity.amountEditText.getText().length());
            this.activity.amountEditText.addTextChangedListener(this.activity.amountWatcher);
            WalletTransferActivity activity = this.activity;
            // The final amount is shown only once a fee is known; for example, amount 10.5 with
            // feeAmount 0.5 gives 10.0 formatted to the wallet precision, followed by a space and
            // the upper-cased currency type, such as BTC.
            if (activity.feeAmount != null) {
                BigDecimal finalAmount = amount.subtract(activity.feeAmount);
                int finalPrecision = activity.currencyConfig.getWalletPrecision();
                activity.finalAmountView.setText(NumberFormatUtil.formatCurrency(finalAmount, 0, finalPrecision, false, true, activity.currencyConfig) + " "
                        + activity.currencyConfig.getCurrencyType().toUpperCase());
            }
        }

    }
}
