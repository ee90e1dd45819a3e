package com.taldaria.wazirx.views.wallet.list;

import android.view.View;

/** The wallet list header's search button (bound by its ViewBinder): opens the search field. */
class SearchButtonClickListener implements View.OnClickListener {

    private final WalletsFragmentAdapter.WalletHeaderViewHolder target;

    SearchButtonClickListener(WalletsFragmentAdapter$WalletHeaderViewHolder$$ViewBinder<?> binder, WalletsFragmentAdapter.WalletHeaderViewHolder target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.searchClicked();
    }
}
