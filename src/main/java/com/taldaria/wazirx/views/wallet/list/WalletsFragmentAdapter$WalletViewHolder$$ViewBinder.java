/*
 * Binds a WalletViewHolder's eight fields to views in a wallet row and clears them again in
 * unbind. The adapter uses WalletViewHolder for two different row layouts, so every id here must
 * exist in both; otherwise findRequiredView raises an error naming the field.
 */
package com.taldaria.wazirx.views.wallet.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class WalletsFragmentAdapter$WalletViewHolder$$ViewBinder<T extends WalletsFragmentAdapter.WalletViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The row background is the only view here that gets both a field and a click listener.
        // The WalletRowClickListener is given this binder and the target, and the description
        // names 'viewClicked' for lookup errors.
        view = finder.findRequiredView(source, R.id.funds_currency_background, "field 'rowBackground' and method 'viewClicked'");
        target.rowBackground = view;
        view.setOnClickListener(new WalletRowClickListener(this, target));
        view = finder.findRequiredView(source, R.id.funds_currency_icon_bg, "field 'iconBg'");
        // iconBg stays a plain View. The remaining views are cast to ImageView, TextView or
        // TextViewPlus through castView, which reports the field name if the view has a different
        // type.
        target.iconBg = view;
        view = finder.findRequiredView(source, R.id.funds_currency_icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.funds_currency_icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.funds_currency_title, "field 'title'");
        target.title = finder.castView(view, R.id.funds_currency_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.funds_currency_subtitle, "field 'subtitle'");
        target.subtitle = finder.castView(view, R.id.funds_currency_subtitle, "field 'subtitle'");
        view = finder.findRequiredView(source, R.id.funds_currency_amount, "field 'currentAmount'");
        target.currentAmount = finder.castView(view, R.id.funds_currency_amount, "field 'currentAmount'");
        view = finder.findRequiredView(source, R.id.funds_currency_value, "field 'currentValue'");
        target.currentValue = finder.castView(view, R.id.funds_currency_value, "field 'currentValue'");
        view = finder.findRequiredView(source, R.id.funds_currency_action, "field 'currencyActionButton'");
        target.currencyActionButton = finder.castView(view, R.id.funds_currency_action, "field 'currencyActionButton'");
    }

    @Override
    public void unbind(T target) {
        target.rowBackground = null;
        target.iconBg = null;
        target.icon = null;
        target.title = null;
        target.subtitle = null;
        target.currentAmount = null;
        target.currentValue = null;
        target.currencyActionButton = null;
    }
}
