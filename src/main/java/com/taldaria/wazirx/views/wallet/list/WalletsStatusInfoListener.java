package com.taldaria.wazirx.views.wallet.list;

import android.view.View;

import com.taldaria.wazirx.models.StatusInfo;

import unnamed.StatusInfoCallback;

/** The old wallet list's status banner: closing hides it, its action runs on the screen. */
class WalletsStatusInfoListener implements StatusInfoCallback {

    private final WalletsFragment fragment;

    WalletsStatusInfoListener(WalletsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void closeClicked() {
        fragment.fundsStatusInfoView.setVisibility(View.GONE);
    }

    @Override
    public void actionClicked(StatusInfo statusInfo) {
        if (statusInfo.getAction() != null) {
            statusInfo.getAction().trigger(fragment.getContext(), null);
        }
    }
}
