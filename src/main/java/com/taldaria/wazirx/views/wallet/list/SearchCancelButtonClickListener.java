package com.taldaria.wazirx.views.wallet.list;

import android.view.View;

/** The wallet list header's search cancel button (bound by its ViewBinder): closes the search field. */
class SearchCancelButtonClickListener implements View.OnClickListener {

    private final WalletsFragmentAdapter.WalletHeaderViewHolder target;

    SearchCancelButtonClickListener(WalletsFragmentAdapter$WalletHeaderViewHolder$$ViewBinder<?> binder, WalletsFragmentAdapter.WalletHeaderViewHolder target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.searchCancelClicked();
    }
}
