/*
 * Handles the market tabs' status banner: an action tap triggers the status's action, and the
 * close tap hides the banner.
 */
package com.taldaria.wazirx.views.trading.exchange;

import android.view.View;

import com.taldaria.wazirx.models.StatusInfo;

import unnamed.StatusInfoCallback;

/** Hears the market tabs' status banner: its action runs; closing hides the banner. */
public class StatusInfoListener implements StatusInfoCallback {

    private final ExchangeMarketFragment fragment;

    public StatusInfoListener(ExchangeMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void actionClicked(StatusInfo statusInfo) {
        // A status without an action ignores the tap.
        if (statusInfo.getAction() != null) {
            statusInfo.getAction().trigger(fragment.getContext(), null);
        }
    }

    @Override
    public void closeClicked() {
        // Any running animation is cleared before GONE, so it cannot keep the banner showing.
        fragment.statusInfoView.clearAnimation();
        fragment.statusInfoView.setVisibility(View.GONE);
    }
}
