/*
 * Applies a currency picked in the selection list to the transfer activity: it sets the currency
 * config and the matching third-party transfer info, refreshes the views, empties the amount field
 * and closes the picker.
 */
package com.taldaria.wazirx.views.wallet.transfer;

import com.taldaria.wazirx.models.AllowedThirdpartyCurrency;
import com.taldaria.wazirx.models.CurrencyConfig;

import kotlin.Lazy;

import unnamed.AppSessionManager;
import unnamed.ServiceLocator;
import unnamed.CurrencyItem;
import unnamed.WalletRepository;

public final class CurrencySelectHandler {
    public final WalletTransferPresenter presenter;

    public CurrencySelectHandler(WalletTransferPresenter presenter) {
        this.presenter = presenter;
    }

    public final void selectCurrency(CurrencyItem item) {
        WalletTransferActivity activity = this.presenter.activity;
        String currencyType = item.currencyType;
        activity.getClass();
        Lazy sessionLazy = AppSessionManager.lazyHolder;
        CurrencyConfig currency = ServiceLocator.sessionManager().dynamicConfig.getCurrency(currencyType);
        // An item whose currency type has no config in the session's dynamic config is ignored,
        // and the picker stays open.
        if (currency != null) {
            activity.currencyConfig = currency;
            AppSessionManager sessionManager = ServiceLocator.sessionManager();
            String selectedType = activity.currencyConfig.getCurrencyType();
            // Like activity.getClass() above, these calls serve only as null checks: a null
            // session manager or currency type throws NullPointerException here, before the value
            // is used.
            sessionManager.getClass();
            selectedType.getClass();
            Lazy networksLazy = WalletRepository.networksLazy;
            AllowedThirdpartyCurrency allowedCurrency = WalletRepository.getInstance().allowedCurrency;
            // currencyInfo becomes null when the allowed-currency list has not been loaded.
            activity.currencyInfo = allowedCurrency != null ? allowedCurrency.getCurrencyInfo(selectedType) : null;
            activity.updateViews();
            activity.amountEditText.getText().clear();
            activity.onBackPressed();
        }

    }
}
