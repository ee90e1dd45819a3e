/*
 * Shows one market's spot-trading screen: a toolbar with the base and quote title, the last price,
 * the percent change and, for some markets, an approximate value in the user's default currency,
 * plus a four-page tab pager, buy and sell buttons and a favorite toggle. The market arrives as a
 * JSON map in the "exchange" intent extra, and createPresenter parses it into a MarketExchange
 * that both the activity and the new ExchangePresenter hold. onCreate then builds the tabs from
 * that market and registers local broadcast receivers, which ask the presenter to refresh the
 * market or the favorite state. The presenter calls back through the ExchangeView methods; the two
 * data callbacks post their view work with runOnUiThread. Clicks, tab changes and orders go back
 * to the presenter, and placeOrder tags each order with the optional "source" extra before
 * triggering a PlaceOrderAction.
 */
package com.taldaria.wazirx.views.exchange;

import unnamed.GsonUtils;
import unnamed.NumberFormatter;
import unnamed.PopupState;
import unnamed.ThemeUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import analytics.ErrorReporter;

import unnamed.ServiceLocator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import info.InfoFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.models.Trade;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionResponse;
import com.taldaria.wazirx.models.action.PlaceOrderAction;
import unnamed.BaseActivity;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.orders.myorders.MyOrdersFragment;
import com.taldaria.wazirx.views.trading.orderbook.OrderBookFragment;
import com.taldaria.wazirx.views.trading.trades.TradesFragment;



import events.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BulletListFormatter;
import unnamed.ButtonStyler;

/**
 * Acts as the ExchangePresenter.ExchangeView: the presenter drives the screen through the
 * overridden callbacks, and user input goes back to it through getPresenter().
 */
public class SpotExchangeActivity extends BaseActivity<ExchangePresenter> implements ExchangePresenter.ExchangeView {

    @BindView(R.id.background_view)
    protected View bgView;

    @BindView(R.id.toolbar)
    protected Toolbar toolBar;

    @BindView(R.id.toolbar_button_back)
    protected TextViewPlus backButton;

    @BindView(R.id.container)
    protected View bgContainer;

    @BindView(R.id.toolbar_market_price_container)
    protected View marketPriceBgView;

    @BindView(R.id.favButton)
    protected ImageView favButton;

    @BindView(R.id.toolbar_title)
    protected TextView title;

    @BindView(R.id.toolbar_title_sub)
    protected TextView titleSub;

    @BindView(R.id.toolbar_market_price_current)
    protected TextViewPlus currencyValue;

    @BindView(R.id.toolbar_market_price_quote)
    protected TextViewPlus currencyValueQuote;

    @BindView(R.id.toolbar_market_price_change)
    protected TextViewPlus currencyChange;

    @BindView(R.id.exchange_tabs)
    protected TabLayout tabs;

    @BindView(R.id.exchange_view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.bottom_button_container)
    protected View bottomView;

    @BindView(R.id.buy_button)
    protected Button buyButton;

    @BindView(R.id.sell_button)
    protected Button sellButton;

    @BindView(R.id.separator)
    protected View separator;

    /**
     * Kept so that updateExchange can push fresh market data into it and onStop can halt its
     * updates; it stays null until setupTabs runs.
     */
    private InfoFragment infoFragment;

    private OrderBookFragment orderBookFragment;

    private TradesFragment tradesFragment;

    private MyOrdersFragment myOrdersFragment;

    private ExchangePagerAdapter pagerAdapter;

    /**
     * Parsed from the intent in createPresenter. updatePrice reads its config and currencies, so
     * it must be set before any price update.
     */
    private MarketExchange exchange;

    /**
     * Optional origin tag taken from the "source" extra. It stays null when the extra is null or
     * empty, and placeOrder then leaves the order's own source alone.
     */
    private String source;

    /**
     * Two instances of the same receiver class. Each is registered for one action in
     * registerReceivers, but onReceive checks for both actions.
     */
    private final MarketUpdateReceiver exchangeReceiver = new MarketUpdateReceiver();

    private final MarketUpdateReceiver favoriteReceiver = new MarketUpdateReceiver();

    /**
     * Read once, when the activity is constructed. Both updatePrice and updateHeader compare it
     * with the market's base and quote currencies to pick a formatting branch and to decide
     * whether the converted value is shown.
     */
    private final String defaultCurrency = ServiceLocator.getInstance().getDefaultCurrency();

    private class MarketUpdateReceiver extends BroadcastReceiver {
        /**
         * Maps a broadcast action to a presenter refresh. Any action other than the two named is
         * ignored, and the null checks mean a broadcast without an action does nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("Market_Exchange_Updated")) {
                getPresenter().refreshExchange();
            }

            if (intent.getAction() != null && intent.getAction().equals("Favorite_Market_Updated")) {
                getPresenter().refreshFavorite();
            }
        }
    }

    /**
     * Handed to the pager adapter as its tab listener, so the presenter learns the selected page
     * index.
     */
    private void onTabSelected(final int position) {
        getPresenter().onTabSelected(position);
    }

    /**
     * Reads exchange, so it depends on createPresenter having run before onCreate calls it.
     * Fragments are added in the order info, order book, trades, my orders. That order sets the
     * positions used by selectTab and onTabSelected and must match the label list in
     * updateTextAppearance.
     */
    private void setupTabs() {
        // Setup an Adapter for the existing viewPager
        infoFragment = new InfoFragment();
        Bundle infoParams = new Bundle();
        infoParams.putString("market_exchange", GsonUtils.toJson(exchange.toAttributes()));
        infoFragment.setArguments(infoParams);

        orderBookFragment = new OrderBookFragment();
        Bundle orderParams = new Bundle();
        orderParams.putString("market_exchange", GsonUtils.toJson(exchange.toAttributes()));
        orderBookFragment.setArguments(infoParams);


        tradesFragment = new TradesFragment();
        Bundle tradesParams = new Bundle();
        tradesParams.putString("market_exchange", GsonUtils.toJson(exchange.toAttributes()));
        tradesFragment.setArguments(infoParams);

        myOrdersFragment = new MyOrdersFragment();
        Bundle myOrdersParams = new Bundle();
        myOrdersParams.putString("market_exchange", GsonUtils.toJson(exchange.toAttributes()));
        myOrdersFragment.setArguments(infoParams);

        pagerAdapter = new ExchangePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(infoFragment, getString(R.string.label_tab_info));
        pagerAdapter.addFragment(orderBookFragment, getString(R.string.label_tab_orders));
        pagerAdapter.addFragment(tradesFragment, getString(R.string.label_tab_trades));
        pagerAdapter.addFragment(myOrdersFragment, getString(R.string.label_tab_my_orders));

        pagerAdapter.setOnTabSelectedListener(this::onTabSelected);

        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page attached whichever one is shown, so
        // swiping does not tear down a fragment's state.
        viewPager.setOffscreenPageLimit(4);
        // The adapter also receives page changes, next to the tab listener set on it above.
        viewPager.setOnPageChangeListener(pagerAdapter);
        // Runs after setAdapter so that the TabLayout builds its tabs from the adapter's page
        // titles.
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Colors the price text by the sign of the trend: positive uses the buy color, negative the
     * sell color, and null or zero the primary text color. Zero is tested by comparing double
     * values, so a trend of 0.00 counts as zero whatever its scale. Any nonzero trend also marks
     * the exchange as trend-animated.
     */
    private void updateChangeColor(final MarketExchange exchange) {
        if (exchange.getTrend() != null && exchange.getTrend().doubleValue() != BigDecimal.ZERO.doubleValue()) {
            if (exchange.getTrend().compareTo(BigDecimal.ZERO) > 0) {
                currencyValue.setTextColor(ThemeUtils.getColor(R.attr.buy, currencyChange.getContext()));
                exchange.setTrendAnimated(true);
            } else {
                currencyValue.setTextColor(ThemeUtils.getColor(R.attr.sell, currencyChange.getContext()));
                exchange.setTrendAnimated(true);
            }
        } else {
            currencyValue.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, currencyChange.getContext()));
        }
    }

    @Override
    public void onTradesLoaded(final List trades) {
        // Posted to the UI thread because the result changes the price view.
        runOnUiThread(() -> updateLastTrade(trades));
    }

    private void updateLastTrade(List trades) {
        // A null or empty list leaves the shown price as it is.
        if (trades == null || trades.size() == 0) {
            return;
        }

        // The first element is taken as the latest trade. The raw List is cast element by element,
        // so any element that is not a Trade throws ClassCastException.
        Trade lastTrade = (Trade) trades.get(0);
        updatePrice(lastTrade.getPrice());
    }

    @Override
    public void onExchangeUpdated(final MarketExchange exchange) {
        // Null is dropped before anything is scheduled, so updateExchange never receives null.
        if (exchange == null) {
            return;
        }
        runOnUiThread(() -> updateExchange(exchange));
    }

    private void updateExchange(MarketExchange exchange) {
        // Header and price failures, such as a failed cast or a null field, are reported with the
        // market serialized to JSON and the exception message. They do not stop the info fragment
        // update below.
        try {
            updateHeader(exchange);
            updatePrice(exchange.getLast());
        } catch (final Exception e) {
            Bundle logBundle = new Bundle();
            logBundle.putString("Exchange", new Gson().toJson(exchange));
            logBundle.putString("ExceptionDetails", e.getMessage());

            ErrorReporter.getInstance().report(new Gson().toJson(exchange), logBundle);
        }
        // The info fragment only receives data while it is visible.
        if (infoFragment != null && infoFragment.isVisible()) {
            infoFragment.updateExchange(exchange);
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent through the same in-process manager
     * reach these receivers. onDestroy unregisters both.
     */
    private void registerReceivers() {
        // Listen for market exchange and favorite updates
        IntentFilter filter = new IntentFilter("Market_Exchange_Updated");
        LocalBroadcastManager.getInstance(this).registerReceiver(exchangeReceiver, filter);
        IntentFilter filterFavorite = new IntentFilter("Favorite_Market_Updated");
        LocalBroadcastManager.getInstance(this).registerReceiver(favoriteReceiver, filterFavorite);
    }

    @Override
    public ExchangePresenter createPresenter(Bundle savedInstanceState) {
        // The extra is a JSON map of market attributes. getExtras() is dereferenced directly on
        // the next line, so the intent must carry extras.
        Map exchangeParams = GsonUtils.fromJsonMap(getIntent().getStringExtra("exchange"));
        exchange = MarketExchange.Companion.init(exchangeParams);
        String source = getIntent().getExtras().getString("source");

        // An empty string is treated like null, so source stays unset in either case.
        if (!BulletListFormatter.Companion.isNullOrEmpty(source)) {
            this.source = source;
        }

        // The presenter receives the same MarketExchange instance that the activity keeps in
        // exchange.
        return new ExchangePresenter(exchange);
    }

    @Override
    public void showError(PopupState error) {
        showWebServiceError(error);
    }

    @Override
    public void showStatusInfo(StatusInfo info) {
        showStatusInfoDialog(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupTabs uses exchange and the bound viewPager and tabs, so all of them must be ready
        // when super.onCreate returns.
        super.onCreate(savedInstanceState);
        setupTabs();
        registerReceivers();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The null check covers the case where the tabs were never built.
        if (infoFragment != null) {
            infoFragment.stopUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both receivers registered in onCreate, pairing each registerReceiver call with
        // an unregister.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exchangeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteReceiver);
        super.onDestroy();
    }

    @Override
    public void updateAppearance() {
        title.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, title.getContext()));
        backButton.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, backButton.getContext()));
        titleSub.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimaryLight, titleSub.getContext()));
        // This resets any trend color set by updateChangeColor until the next header update runs.
        currencyValue.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, currencyValue.getContext()));
        currencyValueQuote.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimaryLight, currencyValueQuote.getContext()));
        currencyChange.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, currencyChange.getContext()));
        buyButton.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, buyButton.getContext()));
        sellButton.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, sellButton.getContext()));
        tabs.setTabTextColors(
                ThemeUtils.getColor(R.attr.colorTextPrimaryLight, tabs.getContext()),
                ThemeUtils.getColor(R.attr.colorTextPrimary, tabs.getContext())
        );

        tabs.setSelectedTabIndicatorColor(ThemeUtils.getColor(R.attr.colorAccent, tabs.getContext()));
        toolBar.setBackgroundColor(ThemeUtils.getColor(R.attr.colorPrimary, toolBar.getContext()));
        bgView.setBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundPrimary, bgView.getContext()));
        marketPriceBgView.setBackgroundColor(ThemeUtils.getColor(R.attr.colorPrimary, marketPriceBgView.getContext()));
        bgContainer.setBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundPrimary, bgContainer.getContext()));
        tabs.setBackgroundColor(ThemeUtils.getColor(R.attr.colorPrimary, tabs.getContext()));
        bottomView.setBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundWhiteSecondary, bottomView.getContext()));
        separator.setBackgroundColor(ThemeUtils.getColor(R.attr.separator, separator.getContext()));

        getPresenter().refreshFavorite();

        // The buy and sell buttons take their tints from the same buy and sell theme attributes
        // that color the price and the change badge.
        ThemeUtils.setTint(buyButton, R.attr.buy);
        ThemeUtils.setTint(sellButton, R.attr.sell);

        ButtonStyler.styleTabs(tabs);

        title.setTextAppearance(title.getContext(), R.style.heading_5_bold);
        titleSub.setTextAppearance(titleSub.getContext(), R.style.base_bold);
        currencyValue.setTextAppearance(currencyValue.getContext(), R.style.large_bold);
        currencyValueQuote.setTextAppearance(currencyValueQuote.getContext(), R.style.small_semi_bold);
        currencyChange.setTextAppearance(currencyChange.getContext(), R.style.small_bold);
        buyButton.setTextAppearance(buyButton.getContext(), R.style.large_bold);
        sellButton.setTextAppearance(sellButton.getContext(), R.style.large_bold);
        ButtonStyler.apply(buyButton);
        ButtonStyler.apply(sellButton);
    }

    @OnClick(R.id.buy_button)
    protected void buyButtonClicked() {
        // Both buttons log the same "buy/sell" event after handing the click to the presenter.
        getPresenter().onBuyClicked();
        EventBus.getInstance().logEvent("buy/sell");
    }

    @OnClick(R.id.sell_button)
    protected void sellButtonClicked() {
        getPresenter().onSellClicked();
        EventBus.getInstance().logEvent("buy/sell");
    }

    @OnClick(R.id.toolbar_button_back)
    public void backClicked() {
        finish();
    }

    @OnClick(R.id.toolbar_market_price_container)
    public void headerPriceClicked() {
        getPresenter().onHeaderPriceClicked();
    }

    @OnClick(R.id.favButton)
    public void favButtonClicked() {
        getPresenter().toggleFavorite();
    }

    /**
     * Public entry point that forwards an order and its trade type to the presenter. It is not one
     * of the ExchangeView overrides.
     */
    public void sendOrder(Order order, String tradeType) {
        getPresenter().sendOrder(order, tradeType);
    }

    @Override
    public void placeOrder(Order order) {
        // The order's source is replaced only when this screen was opened with a non-empty source.
        // The action then copies whatever source the order ends up with.
        if (!BulletListFormatter.Companion.isNullOrEmpty(source)) {
            order.setSource(source);
        }
        BaseAction<BaseActionResponse> action = new PlaceOrderAction(order);
        action.setSource(order.getSource());
        // The action is triggered with this activity and a null second argument.
        action.trigger(this, null);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_spot_exchange;
    }

    @Override
    public void selectTab(final int position) {
        // Positions follow the pager order from setupTabs: 0 is info, 1 order book, 2 trades and 3
        // my orders.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void updateTextAppearance() {
        buyButton.setText(R.string.buy);
        sellButton.setText(R.string.sell);

        if (pagerAdapter != null) {
            List labels = new ArrayList<>();
            labels.add(getString(R.string.label_tab_info));
            labels.add(getString(R.string.label_tab_orders));
            labels.add(getString(R.string.label_tab_trades));
            labels.add(getString(R.string.label_tab_my_orders));

            pagerAdapter.setTitles(labels);
        }
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        // A favorite market shows the plain favorite icon. Otherwise the removal drawable is
        // tinted through ThemeUtils, wrapped for DrawableCompat and then given the colorLabel
        // tint.
        if (isFavorite) {
            favButton.setImageResource(R.drawable.ic_favorite);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.remove_favorite);
            Drawable wrappedDrawable = DrawableCompat.wrap(ThemeUtils.tintDrawable(drawable, this, R.attr.removeFavorite));
            DrawableCompat.setTint(wrappedDrawable, ThemeUtils.getColor(R.attr.colorLabel, this));

            favButton.setImageDrawable(wrappedDrawable);
        }
    }

    private void updatePrice(final BigDecimal price) {
        // Precision is looked up in the market config for the market's quote currency.
        final int quotePrecision = exchange.getConfig().getBaseCurrency().getQuotePrecision(exchange.getQuoteCurrency());

        // When neither currency is the user's default, the formatter's second argument is 0.
        // Otherwise it is quotePrecision, matching the third. All other arguments are the same in
        // both branches.
        if (!exchange.getQuoteCurrency().equals(defaultCurrency)
                && !exchange.getBaseCurrency().equals(defaultCurrency)) {
            currencyValue.setText(NumberFormatter.format(
                    price, 0, quotePrecision, exchange.getConfig().getQuoteCurrency().isFiat(), true, exchange.getQuoteCurrency()));
        } else {
            currencyValue.setText(NumberFormatter.format(
                    price, quotePrecision, quotePrecision, exchange.getConfig().getQuoteCurrency().isFiat(), true, exchange.getQuoteCurrency()));
        }
    }

    private void updateHeader(final MarketExchange exchange) {
        if (exchange == null) {
            return;
        }

        // The title shows the upper-cased base currency, and the subtitle fills a string format
        // with the upper-cased quote currency.
        title.setText(exchange.getBaseCurrency().toUpperCase());
        titleSub.setText(String.format(getString(R.string.variable_market_currency_sub), exchange.getQuoteCurrency().toUpperCase()));

        // The badge background is cast to GradientDrawable. If it is some other type the cast
        // throws, and updateExchange catches and reports the failure.
        final GradientDrawable gradientDrawable = (GradientDrawable) currencyChange.getBackground();

        // A negative change shows a down arrow on the sell color. Zero or positive shows an up
        // arrow on the buy color. The absolute value is printed, so -2.5 is shown as 2.5 with the
        // down arrow.
        if (exchange.getChangePercent().compareTo(BigDecimal.ZERO) < 0) {
            currencyChange.setText(String.format(
                    currencyChange.getContext().getString(R.string.variable_market_change),
                    getString(R.string.icon_arrow_down),
                    String.valueOf(exchange.getChangePercent().abs()))
            );
            gradientDrawable.setColor(ThemeUtils.getColor(R.attr.sell, currencyChange.getContext()));
        } else {
            currencyChange.setText(String.format(
                    currencyChange.getContext().getString(R.string.variable_market_change),
                    getString(R.string.icon_arrow_up),
                    String.valueOf(exchange.getChangePercent().abs()))
            );
            gradientDrawable.setColor(ThemeUtils.getColor(R.attr.buy, currencyChange.getContext()));
        }

        currencyChange.setBackgroundDrawable(gradientDrawable);

        // The approximate value is shown only when neither currency is the default. It is the last
        // price times the quote-to-default conversion rate, formatted in the default currency at
        // that currency's precision. For example, a last price of 2 with a rate of 80 shows about
        // 160.
        if (!exchange.getQuoteCurrency().equals(defaultCurrency)
                && !exchange.getBaseCurrency().equals(defaultCurrency)) {
            final int quotePrecision = exchange.getConfig().getBaseCurrency().getQuotePrecision(defaultCurrency);
            BigDecimal valueInUserCurrency = exchange.getLast().multiply(ServiceLocator.getInstance().getConversionRate(exchange.getQuoteCurrency(), defaultCurrency));

            currencyValueQuote.setText(String.format(
                    getString(R.string.variable_approximate_value),
                    NumberFormatter.format(valueInUserCurrency, quotePrecision, quotePrecision, true, true, defaultCurrency)
            ));
            currencyValueQuote.setVisibility(View.VISIBLE);
        } else {
            currencyValueQuote.setVisibility(View.GONE);
        }
        // Colors currencyValue here; its text is set afterwards by updatePrice, which does not
        // change the color.
        updateChangeColor(exchange);
    }
}
