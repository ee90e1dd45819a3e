/*
 * Wires a WalletHeaderViewHolder to its header row. bind assigns the three containers, the
 * low-balance switch and the search field, then attaches click listeners to the search and cancel
 * buttons. unbind clears just the five fields.
 */
package com.taldaria.wazirx.views.wallet.list;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;

public class WalletsFragmentAdapter$WalletHeaderViewHolder$$ViewBinder<T extends WalletsFragmentAdapter.WalletHeaderViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_item_container, "field 'container'");
        target.container = view;
        view = finder.findRequiredView(source, R.id.container_default, "field 'containerDefault'");
        target.containerDefault = view;
        view = finder.findRequiredView(source, R.id.container_search, "field 'containerSearch'");
        target.containerSearch = view;
        view = finder.findRequiredView(source, R.id.wallet_hide_low_balance_switch, "field 'hideLowBalanceSwitch'");
        target.hideLowBalanceSwitch = finder.castView(view, R.id.wallet_hide_low_balance_switch, "field 'hideLowBalanceSwitch'");
        view = finder.findRequiredView(source, R.id.wallet_header_search_field, "field 'searchField'");
        target.searchField = finder.castView(view, R.id.wallet_header_search_field, "field 'searchField'");
        // The button views are looked up only to attach listeners and are not stored on the
        // target. The description names the holder method 'searchClicked' for the error raised if
        // the id is missing.
        view = finder.findRequiredView(source, R.id.wallet_header_search_button, "method 'searchClicked'");
        // Each listener is built with this binder and the target holder, so the button view keeps
        // a reference to the holder through it.
        view.setOnClickListener(new SearchButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.wallet_header_search_cancel_button, "method 'searchCancelClicked'");
        view.setOnClickListener(new SearchCancelButtonClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.containerDefault = null;
        target.containerSearch = null;
        target.hideLowBalanceSwitch = null;
        target.searchField = null;
    }
}
