package com.taldaria.wazirx.views.wallet.list;

import android.view.View;

/** A wallet row of the old wallet list (bound by its ViewBinder): a tap opens that wallet. */
class WalletRowClickListener implements View.OnClickListener {

    private final WalletsFragmentAdapter.WalletViewHolder target;

    WalletRowClickListener(WalletsFragmentAdapter$WalletViewHolder$$ViewBinder<?> binder, WalletsFragmentAdapter.WalletViewHolder target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.viewClicked();
    }
}
