package com.taldaria.wazirx.views.wallet.list;

import android.text.Editable;
import android.text.TextWatcher;

/** The old wallet list's search field: each change filters the list by the text typed. */
class SearchFieldTextWatcher implements TextWatcher {

    private final WalletsFragmentAdapter.WalletHeaderViewHolder holder;

    SearchFieldTextWatcher(WalletsFragmentAdapter.WalletHeaderViewHolder holder, WalletsFragmentAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        holder.applySearch(s.toString());
    }
}
