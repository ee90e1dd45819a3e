/*
 * Connects each of a PortfolioViewHolder's eight view fields to its view in the inflated row, and
 * disconnects them again. bind looks up each id in source through the ButterKnife finder and
 * assigns the result, using castView where the field's type is narrower than View. unbind sets the
 * same eight fields back to null so the holder stops referencing the row's views.
 */
package com.taldaria.wazirx.views.wallet.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class WalletsFragmentAdapter$PortfolioViewHolder$$ViewBinder<T extends WalletsFragmentAdapter.PortfolioViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error when the id is absent, and the quoted description names
        // the field in that error, so a layout missing any of these ids fails during bind instead
        // of leaving a null field.
        view = finder.findRequiredView(source, R.id.portfolio_summary_value, "field 'portfolioValue'");
        target.portfolioValue = finder.castView(view, R.id.portfolio_summary_value, "field 'portfolioValue'");
        view = finder.findRequiredView(source, R.id.p2p_item_container, "field 'itemContainer'");
        // The container fields are typed as plain View, so they are assigned directly without
        // castView.
        target.itemContainer = view;
        view = finder.findRequiredView(source, R.id.p2p_item_title, "field 'itemTitle'");
        target.itemTitle = finder.castView(view, R.id.p2p_item_title, "field 'itemTitle'");
        view = finder.findRequiredView(source, R.id.p2p_item_description, "field 'itemDescription'");
        target.itemDescription = finder.castView(view, R.id.p2p_item_description, "field 'itemDescription'");
        view = finder.findRequiredView(source, R.id.p2p_item_image_base, "field 'baseIcon'");
        target.baseIcon = finder.castView(view, R.id.p2p_item_image_base, "field 'baseIcon'");
        view = finder.findRequiredView(source, R.id.p2p_item_image_base_container, "field 'baseIconContainer'");
        target.baseIconContainer = view;
        view = finder.findRequiredView(source, R.id.p2p_item_image_quote, "field 'quoteIcon'");
        target.quoteIcon = finder.castView(view, R.id.p2p_item_image_quote, "field 'quoteIcon'");
        view = finder.findRequiredView(source, R.id.p2p_item_image_quote_container, "field 'quoteIconContainer'");
        target.quoteIconContainer = view;
    }

    @Override
    public void unbind(T target) {
        target.portfolioValue = null;
        target.itemContainer = null;
        target.itemTitle = null;
        target.itemDescription = null;
        target.baseIcon = null;
        target.baseIconContainer = null;
        target.quoteIcon = null;
        target.quoteIconContainer = null;
    }
}
