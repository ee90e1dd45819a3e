/*
 * Connects a MarketRowViewHolder to the views of one market row. bind looks up each required child
 * by its resource id, casts it to the field's type, stores it on the holder and attaches a click
 * listener to the row container. unbind clears the same eleven fields. bind must have run before
 * the holder reads any of these fields.
 */
package com.taldaria.wazirx.views.trading.exchange.marketlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class MarketsFragmentAdapter$MarketRowViewHolder$$ViewBinder<T extends MarketsFragmentAdapter.MarketRowViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string is what the finder reports if the id is missing from the row
        // layout. The container is used both as a field and as the click target.
        View view = (View)finder.findRequiredView(source, R.id.list_item_container, "field 'itemContainer' and method 'itemClicked'");
        target.itemContainer = view;
        // The listener is built from this binder and the target, so a click on any part of the row
        // reaches the holder set here.
        view.setOnClickListener(new ItemClickListener(this, target));
        target.itemBackground = (View)finder.findRequiredView(source, R.id.market_currency_row_highlight, "field 'itemBackground'");
        target.itemSeparator = (View)finder.findRequiredView(source, R.id.item_separator, "field 'itemSeparator'");
        // Fields that need a narrower type than View also go through castView. It checks the found
        // view against the field's type and reports the same description if the type does not
        // match.
        target.icon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.market_currency_icon, "field 'icon'"), R.id.market_currency_icon, "field 'icon'");
        target.iconBg = (View)finder.findRequiredView(source, R.id.market_currency_icon_bg, "field 'iconBg'");
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.market_currency_title, "field 'title'"), R.id.market_currency_title, "field 'title'");
        target.titleSub = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.market_currency_title_sub, "field 'titleSub'"), R.id.market_currency_title_sub, "field 'titleSub'");
        target.subtitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.market_currency_subtitle, "field 'subtitle'"), R.id.market_currency_subtitle, "field 'subtitle'");
        target.currentPrice = (TextViewPlus)finder.castView((View)finder.findRequiredView(source, R.id.market_currency_price, "field 'currentPrice'"), R.id.market_currency_price, "field 'currentPrice'");
        target.currentTrendPercent = (TextViewPlus)finder.castView((View)finder.findRequiredView(source, R.id.market_currency_trend_percent, "field 'currentTrendPercent'"), R.id.market_currency_trend_percent, "field 'currentTrendPercent'");
        target.currentQuotePrice = (TextViewPlus)finder.castView((View)finder.findRequiredView(source, R.id.market_currency_price_quote, "field 'currentQuotePrice'"), R.id.market_currency_price_quote, "field 'currentQuotePrice'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the row's views be released even while the holder object
        // itself is still held.
        target.itemContainer = null;
        target.itemBackground = null;
        target.itemSeparator = null;
        target.icon = null;
        target.iconBg = null;
        target.title = null;
        target.titleSub = null;
        target.subtitle = null;
        target.currentPrice = null;
        target.currentTrendPercent = null;
        target.currentQuotePrice = null;
    }
}
