/*
 * Retry handler for the deposit-network error view. onResult ignores its argument, hides the empty
 * state, shows progress, and then either applies a network already held by WalletRepository or
 * asks the repository to fetch one. That result reaches DepositPresenter through a
 * DepositNetworkListener.
 */
package com.taldaria.wazirx.views.wallet.crypto.deposit;

import android.view.View;

import com.taldaria.wazirx.models.BlockchainNetwork;

import java.util.ArrayList;

import kotlin.Lazy;

import unnamed.DepositNetworkListener;
import unnamed.ResultCallback;
import unnamed.WalletRepository;

public final class NetworkRetryListener implements ResultCallback {

    public final DepositActivity activity;

    public NetworkRetryListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override // unnamed.ResultCallback
    public final void onResult(Object obj) {
        DepositActivity depositActivity = this.activity;
        // GONE is used here, whereas showNetworkError uses VISIBLE, so the empty view takes no
        // space while loading.
        depositActivity.emptyStateView.setVisibility(View.GONE);
        depositActivity.showProgressView(depositActivity.viewContainer, new ArrayList(), false, 0);
        DepositPresenter depositPresenter = (DepositPresenter) depositActivity.getPresenter();
        Lazy lazy = WalletRepository.networksLazy;
        WalletRepository networkRepository = WalletRepository.getInstance();
        String str = depositPresenter.currency;
        BlockchainNetwork findNetwork = networkRepository.findNetwork(str);
        // A network already held by the repository is applied at once without a fetch. Otherwise
        // the fetch result reaches the presenter later through the listener.
        if (findNetwork != null) {
            depositPresenter.applyNetwork(findNetwork);
            return;
        }
        WalletRepository.getInstance().fetchNetworks(str, new DepositNetworkListener(depositPresenter));
    }
}
