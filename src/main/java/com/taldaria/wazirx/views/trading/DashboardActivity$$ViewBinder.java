/*
 * Connects the views of the trading dashboard layout to DashboardActivity's fields and click
 * handlers, using ButterKnife's Finder to look up each id in the given source. bind needs the
 * layout to be in place already, since every lookup is required, and unbind later drops the field
 * references. Each found view is cast to the type of the activity field it fills, so a field's
 * declared type and the view in the layout must stay in step.
 */
package com.taldaria.wazirx.views.trading;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * The type bound lets the same binder fill a DashboardActivity or any subclass. It writes the
 * activity's protected fields directly, so it must stay in the same package as the activity.
 */
public class DashboardActivity$$ViewBinder<T extends DashboardActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each id goes through findRequiredView, which throws with the quoted description when the
     * view is absent, so a layout missing any of these ids fails here instead of leaving a null
     * field. castView casts to the field's type and uses the same description in its error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view to the next
        // assignment.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'title'");

        view = (View) finder.findRequiredView(source, R.id.toolbar_title_sub, "field 'titleSub'");
        target.titleSub = (TextView) finder.castView(view, R.id.toolbar_title_sub, "field 'titleSub'");

        view = (View) finder.findRequiredView(source, R.id.toolbar_market_price_current, "field 'currencyValue'");
        target.currencyValue = (TextViewPlus) finder.castView(view, R.id.toolbar_market_price_current, "field 'currencyValue'");

        view = (View) finder.findRequiredView(source, R.id.toolbar_market_price_quote, "field 'currencyValueQuote'");
        target.currencyValueQuote = (TextViewPlus) finder.castView(view, R.id.toolbar_market_price_quote, "field 'currencyValueQuote'");

        view = (View) finder.findRequiredView(source, R.id.toolbar_market_price_change, "field 'currencyChange'");
        target.currencyChange = (TextViewPlus) finder.castView(view, R.id.toolbar_market_price_change, "field 'currencyChange'");

        view = (View) finder.findRequiredView(source, R.id.tab_item_charts_icon, "field 'menuSummaryIcon'");
        target.menuSummaryIcon = (TextViewPlus) finder.castView(view, R.id.tab_item_charts_icon, "field 'menuSummaryIcon'");

        view = (View) finder.findRequiredView(source, R.id.tab_item_charts_label, "field 'menuSummaryLabel'");
        target.menuSummaryLabel = (TextViewPlus) finder.castView(view, R.id.tab_item_charts_label, "field 'menuSummaryLabel'");

        view = (View) finder.findRequiredView(source, R.id.tab_item_orders_icon, "field 'menuOrdersIcon'");
        target.menuOrdersIcon = (TextViewPlus) finder.castView(view, R.id.tab_item_orders_icon, "field 'menuOrdersIcon'");

        view = (View) finder.findRequiredView(source, R.id.tab_item_orders_label, "field 'menuOrdersLabel'");
        target.menuOrdersLabel = (TextViewPlus) finder.castView(view, R.id.tab_item_orders_label, "field 'menuOrdersLabel'");

        view = (View) finder.findRequiredView(source, R.id.tab_item_buy_sell_icon, "field 'menuBuySellIcon'");
        // The buy/sell icon field is declared as a plain View, so it takes the found view with no
        // cast.
        target.menuBuySellIcon = view;

        view = (View) finder.findRequiredView(source, R.id.tab_item_trades_icon, "field 'menuTradesIcon'");
        target.menuTradesIcon = (TextViewPlus) finder.castView(view, R.id.tab_item_trades_icon, "field 'menuTradesIcon'");

        view = (View) finder.findRequiredView(source, R.id.tab_item_trades_label, "field 'menuTradesLabel'");
        target.menuTradesLabel = (TextViewPlus) finder.castView(view, R.id.tab_item_trades_label, "field 'menuTradesLabel'");

        view = (View) finder.findRequiredView(source, R.id.tab_item_my_orders_icon, "field 'menuMyOrdersIcon'");
        target.menuMyOrdersIcon = (TextViewPlus) finder.castView(view, R.id.tab_item_my_orders_icon, "field 'menuMyOrdersIcon'");

        view = (View) finder.findRequiredView(source, R.id.tab_item_my_orders_label, "field 'menuMyOrdersLabel'");
        target.menuMyOrdersLabel = (TextViewPlus) finder.castView(view, R.id.tab_item_my_orders_label, "field 'menuMyOrdersLabel'");

        // From here on, views are looked up only to attach click listeners, and no field keeps
        // them. Each listener gets this binder and the target, and the description records which
        // activity method the click belongs to.
        view = (View) finder.findRequiredView(source, R.id.toolbar_button_back, "method 'backClicked'");
        view.setOnClickListener(new BackButtonListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.toolbar_market_price_container, "method 'headerPriceClicked'");
        view.setOnClickListener(new PriceHeaderClickListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.tab_item_charts, "method 'menuSummaryTapped'");
        view.setOnClickListener(new SummaryTabClickListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.tab_item_orders, "method 'menuOrdersTapped'");
        view.setOnClickListener(new OrdersTabClickListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.tab_item_buy_sell, "method 'menuBuySellTapped'");
        view.setOnClickListener(new BuySellTabClickListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.tab_item_trades, "method 'menuTradesTapped'");
        view.setOnClickListener(new TradesTabClickListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.tab_item_my_orders, "method 'menuMyOrdersTapped'");
        view.setOnClickListener(new MyOrdersTabClickListener(this, target));
    }

    /**
     * Clears each field that bind filled, so the activity holds no view references after
     * unbinding. The click listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.titleSub = null;
        target.currencyValue = null;
        target.currencyValueQuote = null;
        target.currencyChange = null;
        target.menuSummaryIcon = null;
        target.menuSummaryLabel = null;
        target.menuOrdersIcon = null;
        target.menuOrdersLabel = null;
        target.menuBuySellIcon = null;
        target.menuTradesIcon = null;
        target.menuTradesLabel = null;
        target.menuMyOrdersIcon = null;
        target.menuMyOrdersLabel = null;
    }
}
