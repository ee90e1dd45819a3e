/*
 * Callback that turns a wallet update into the balance label under the volume or value field. A
 * null wallet shows a zero balance. Otherwise the base balance is shown as is, while the quote
 * balance first goes through form.convertForDisplay. The amount is formatted with the matching
 * precision and currency, then placed with the upper-cased currency type into the
 * form_label_wallet_balance string.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell;

import android.content.Context;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.Wallet;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.NumberFormatUtil;

// Shows the wallet balance of the base currency (kind 0) or of the quote currency (any other kind)
public final class WalletBalanceUpdater implements Function1<Object, Unit>
{
    @Override
    public Unit invoke(Object value) {
        String s;
        Wallet wallet;
        BigDecimal balance;
        switch(this.kind) {
            case 0:
                // value must be a Wallet or null; any other type throws ClassCastException here.
                wallet = (Wallet) value;

                final CurrencyConfig baseCurrency = this.form.baseCurrency;

                Context handler = this.form.handler;

                if (wallet != null) {
                    balance = wallet.getBalance();

                    // The format string receives the formatted amount first and the currency code
                    // second.
                    s = String.format(handler.getString(R.string.form_label_wallet_balance), NumberFormatUtil.formatCurrency(balance, 0, this.form.basePrecision, false, true, this.form.baseCurrency), baseCurrency.getCurrencyType().toUpperCase());

                } else {
                    // With no wallet, the label is still rewritten in the same format, showing
                    // zero.
                    s = String.format(handler.getString(R.string.form_label_wallet_balance), NumberFormatUtil.formatCurrency(BigDecimal.ZERO, 0, this.form.basePrecision, false, true, this.form.baseCurrency), baseCurrency.getCurrencyType().toUpperCase());

                }
                this.form.bnsVolumeBalance.setText(s);

                return Unit.INSTANCE;
            case 1:
            default:
                wallet = (Wallet) value;

                final CurrencyConfig quoteCurrency = this.form.quoteCurrency;

                Context handler3 = this.form.handler;

                if (wallet != null) {
                    // Only this branch converts; the null branch below formats a plain zero
                    // without convertForDisplay.
                    balance = this.form.convertForDisplay(wallet.getBalance());

                    s = String.format(handler3.getString(R.string.form_label_wallet_balance), NumberFormatUtil.formatCurrency(balance, 0, this.form.quotePrecision, false, true, this.form.quoteCurrency), quoteCurrency.getCurrencyType().toUpperCase());

                } else {
                    s = String.format(handler3.getString(R.string.form_label_wallet_balance), NumberFormatUtil.formatCurrency(BigDecimal.ZERO, 0, this.form.quotePrecision, false, true, this.form.quoteCurrency), quoteCurrency.getCurrencyType().toUpperCase());

                }
                this.form.bnsValueBalance.setText(s);

                return Unit.INSTANCE;
        }
    }

    public WalletBalanceUpdater(BuyNSellForm form, int kind) {

        this.kind = kind;
        this.form = form;
    }

    /**
     * Read on every call, so one instance always updates the same label.
     */
    public final int kind;
    public final BuyNSellForm form;
}
