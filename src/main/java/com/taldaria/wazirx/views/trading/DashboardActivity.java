/*
 * Shows one market's trading dashboard. A toolbar holds the pair's name, the last price, a change
 * badge and, when needed, an approximate value in the display currency, and a bottom tab bar swaps
 * among chart, order book, trades and my-orders fragments. Taps go to DashboardPresenter, which
 * calls back through the DashboardView methods to switch tabs, report exchange updates, place
 * orders or show status. The MarketExchange passed as the "exchange" intent extra seeds both the
 * presenter and each tab's arguments. A local broadcast receiver asks the presenter to refresh the
 * exchange; it is registered in onCreate and removed in onDestroy.
 */
package com.taldaria.wazirx.views.trading;

import unnamed.ThemeUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.CurrencySettings;
import unnamed.GsonUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Currency;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.models.action.PlaceOrderAction;
import unnamed.AmountFormatter;
import com.taldaria.wazirx.views.base.BaseActivity;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import unnamed.MyOrdersFragment;
import com.taldaria.wazirx.views.trading.charts.ChartsFragment;
import unnamed.OrderBookFragment;
import com.taldaria.wazirx.views.trading.trades.TradesFragment;

import java.math.BigDecimal;

/**
 * Acts as the presenter's view: the presenter decides, and this class only renders and forwards
 * taps. The protected view fields are filled by the view binder, so their ids and types must match
 * the layout.
 */
public class DashboardActivity extends BaseActivity<DashboardPresenter> implements DashboardPresenter.DashboardView {

    @Bind(R.id.toolbar_title)
    protected TextView title;

    @Bind(R.id.toolbar_title_sub)
    protected TextView titleSub;

    @Bind(R.id.toolbar_market_price_current)
    protected TextViewPlus currencyValue;

    @Bind(R.id.toolbar_market_price_quote)
    protected TextViewPlus currencyValueQuote;

    @Bind(R.id.toolbar_market_price_change)
    protected TextViewPlus currencyChange;

    @Bind(R.id.tab_item_charts_icon)
    protected TextViewPlus menuSummaryIcon;

    @Bind(R.id.tab_item_charts_label)
    protected TextViewPlus menuSummaryLabel;

    @Bind(R.id.tab_item_orders_icon)
    protected TextViewPlus menuOrdersIcon;

    @Bind(R.id.tab_item_orders_label)
    protected TextViewPlus menuOrdersLabel;

    @Bind(R.id.tab_item_buy_sell_icon)
    protected View menuBuySellIcon;

    @Bind(R.id.tab_item_trades_icon)
    protected TextViewPlus menuTradesIcon;

    @Bind(R.id.tab_item_trades_label)
    protected TextViewPlus menuTradesLabel;

    @Bind(R.id.tab_item_my_orders_icon)
    protected TextViewPlus menuMyOrdersIcon;

    @Bind(R.id.tab_item_my_orders_label)
    protected TextViewPlus menuMyOrdersLabel;

    /**
     * The tab fragments are created on first use and reused on later tab switches; each stays null
     * until its tab is first shown.
     */
    private ChartsFragment chartsFragment;

    private OrderBookFragment orderBookFragment;

    private TradesFragment tradesFragment;

    private MyOrdersFragment myOrdersFragment;

    /**
     * Held so onDestroy can unregister the same instance it registered; set back to null once
     * removed.
     */
    private ExchangeUpdateReceiver exchangeReceiver;

    /**
     * Requires the launching intent to carry a Serializable MarketExchange under "exchange".
     * Without extras, getExtras returns null and this throws.
     */
    @Override
    public DashboardPresenter createPresenter(Bundle bundle) {
        MarketExchange exchange = (MarketExchange) getIntent().getExtras().getSerializable("exchange");
        return new DashboardPresenter(exchange);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_trading_dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered only after super.onCreate, so a broadcast that arrives later
        // finds the presenter that the base class sets up.
        super.onCreate(savedInstanceState);
        registerExchangeReceiver();
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset below keep a second pass from unregistering a receiver that
        // is no longer registered.
        if (exchangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exchangeReceiver);
            exchangeReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Null updates are ignored. The rest is posted to the UI thread so views are touched only
     * there, whatever thread the presenter calls from. The charts fragment hears of the change
     * only while visible; hidden tabs are not told.
     */
    @Override
    public void onExchangeUpdated(final MarketExchange exchange) {
        if (exchange == null) {
            return;
        }
        runOnUiThread(() -> {
            updateExchangeViews(exchange);
            if (chartsFragment != null && chartsFragment.isVisible()) {
                chartsFragment.onExchangeChanged(exchange);
            }
        });
    }

    @Override
    public void placeOrder(Order order) {
        // The order's own source is copied onto the action before trigger runs it with this
        // activity as context.
        PlaceOrderAction placeOrderAction = new PlaceOrderAction(order);
        placeOrderAction.setSource(order.getSource());
        placeOrderAction.trigger(this);
    }

    @Override
    public void showStatusInfo(StatusInfo statusInfo) {
        showStatusInfoDialog(statusInfo);
    }

    /**
     * Toolbar back closes the dashboard without asking the presenter.
     */
    @OnClick(R.id.toolbar_button_back)
    public void backClicked() {
        finish();
    }

    /**
     * The header and tab taps below only forward to the presenter, which chooses what to show and
     * calls back into the show methods.
     */
    @OnClick(R.id.toolbar_market_price_container)
    public void headerPriceClicked() {
        getPresenter().onHeaderPriceClicked();
    }

    @OnClick(R.id.tab_item_charts)
    public void menuSummaryTapped() {
        getPresenter().onSummaryTapped();
    }

    @OnClick(R.id.tab_item_orders)
    public void menuOrdersTapped() {
        getPresenter().onOrdersTapped();
    }

    @OnClick(R.id.tab_item_buy_sell)
    public void menuBuySellTapped() {
        getPresenter().onBuySellTapped();
    }

    @OnClick(R.id.tab_item_trades)
    public void menuTradesTapped() {
        getPresenter().onTradesTapped();
    }

    @OnClick(R.id.tab_item_my_orders)
    public void menuMyOrdersTapped() {
        getPresenter().onMyOrdersTapped();
    }

    /**
     * The fragment's arguments are rebuilt on every call from the intent's original exchange,
     * serialized to JSON under "market_exchange". Later updates that come through
     * onExchangeUpdated are therefore not in these arguments. After the switch every tab is
     * greyed, then this tab's icon and label take the accent color.
     */
    @Override
    public void showChartsTab() {
        if (chartsFragment == null) {
            chartsFragment = new ChartsFragment();
        }

        MarketExchange exchange = (MarketExchange) getIntent().getExtras().getSerializable("exchange");
        Bundle bundle = new Bundle();
        bundle.putString("market_exchange", GsonUtils.toJson(exchange.toAttributes()));
        chartsFragment.setArguments(bundle);
        showFragment(chartsFragment, "fragment_charts");

        resetTabColors();
        menuSummaryIcon.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, this));
        menuSummaryLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, this));
    }

    /**
     * Same steps as the charts tab, using the order book fragment, tag "fragment_orders" and the
     * orders tab colors.
     */
    @Override
    public void showOrderBookTab() {
        if (orderBookFragment == null) {
            orderBookFragment = new OrderBookFragment();
        }

        MarketExchange exchange = (MarketExchange) getIntent().getExtras().getSerializable("exchange");
        Bundle bundle = new Bundle();
        bundle.putString("market_exchange", GsonUtils.toJson(exchange.toAttributes()));
        orderBookFragment.setArguments(bundle);
        showFragment(orderBookFragment, "fragment_orders");

        resetTabColors();
        menuOrdersIcon.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, this));
        menuOrdersLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, this));
    }

    /**
     * Same steps as the charts tab, using the trades fragment, tag "fragment_trades" and the
     * trades tab colors.
     */
    @Override
    public void showTradesTab() {
        if (tradesFragment == null) {
            tradesFragment = new TradesFragment();
        }

        MarketExchange exchange = (MarketExchange) getIntent().getExtras().getSerializable("exchange");
        Bundle bundle = new Bundle();
        bundle.putString("market_exchange", GsonUtils.toJson(exchange.toAttributes()));
        tradesFragment.setArguments(bundle);
        showFragment(tradesFragment, "fragment_trades");

        resetTabColors();
        menuTradesIcon.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, this));
        menuTradesLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, this));
    }

    /**
     * Same steps as the charts tab, using the my-orders fragment, tag "fragment_my_orders" and the
     * my-orders tab colors.
     */
    @Override
    public void showMyOrdersTab() {
        if (myOrdersFragment == null) {
            myOrdersFragment = new MyOrdersFragment();
        }

        MarketExchange exchange = (MarketExchange) getIntent().getExtras().getSerializable("exchange");
        Bundle bundle = new Bundle();
        bundle.putString("market_exchange", GsonUtils.toJson(exchange.toAttributes()));
        myOrdersFragment.setArguments(bundle);
        showFragment(myOrdersFragment, "fragment_my_orders");

        resetTabColors();
        menuMyOrdersIcon.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, this));
        menuMyOrdersLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, this));
    }

    /**
     * Entry point for callers holding an order and its source; it hands both to the presenter
     * instead of triggering the action directly.
     */
    public void submitOrder(Order order, String source) {
        getPresenter().placeOrder(order, source);
    }

    private void updateExchangeViews(MarketExchange exchange) {
        if (exchange == null) {
            return;
        }
        // Both currencies are looked up by the exchange's currency codes, and their short names
        // are upper-cased for the title and the subtitle.
        Currency baseCurrency = CurrencySettings.getInstance().getCurrency(exchange.getBaseCurrency());
        Currency quoteCurrency = CurrencySettings.getInstance().getCurrency(exchange.getQuoteCurrency());
        title.setText(baseCurrency.getShortName().toUpperCase());
        titleSub.setText(String.format(getString(R.string.variable_market_currency_sub), quoteCurrency.getShortName().toUpperCase()));

        // The badge background must be a GradientDrawable, or the cast throws. Only a negative
        // change takes the down arrow and the sell color; zero and positive both show the up arrow
        // in the buy color. The shown number is always the absolute value, so a change of -2.5
        // shows the down arrow with "2.5".
        GradientDrawable background = (GradientDrawable) currencyChange.getBackground();
        if (exchange.getChangePercent().compareTo(BigDecimal.ZERO) < 0) {
            currencyChange.setText(String.format(currencyChange.getContext().getString(R.string.variable_market_change), getString(R.string.icon_arrow_down), String.valueOf(exchange.getChangePercent().abs())));
            background.setColor(ThemeUtils.getAttrColor(R.attr.sell, currencyChange.getContext()));
        } else {
            currencyChange.setText(String.format(currencyChange.getContext().getString(R.string.variable_market_change), getString(R.string.icon_arrow_up), String.valueOf(exchange.getChangePercent().abs())));
            background.setColor(ThemeUtils.getAttrColor(R.attr.buy, currencyChange.getContext()));
        }
        currencyChange.setBackgroundDrawable(background);

        // mainDigits is the precision for this pair. In the first branch, the approximate value is
        // the last price times the value of one quote unit in the display currency: with a last
        // price of 0.05 and one quote unit worth 2000, it shows about 100, formatted with the
        // precision of the base and the display currency.
        int mainDigits = CurrencySettings.getInstance().getPrecision(baseCurrency, quoteCurrency);
        // Neither side is the display currency: also show the approximate value in it
        if (!quoteCurrency.equals(CurrencySettings.getInstance().getDisplayCurrency())
                && !baseCurrency.equals(CurrencySettings.getInstance().getDisplayCurrency())) {
            currencyValue.setText(AmountFormatter.formatAmount(exchange.getLast(), 0, mainDigits, quoteCurrency.isFiat(), true, quoteCurrency));
            int quoteDigits = CurrencySettings.getInstance().getPrecision(baseCurrency, CurrencySettings.getInstance().getDisplayCurrency());
            BigDecimal approxValue = exchange.getLast().multiply(AmountFormatter.convertAmount(BigDecimal.ONE, quoteCurrency, CurrencySettings.getInstance().getDisplayCurrency()));
            currencyValueQuote.setText(String.format(getString(R.string.variable_approximate_value), AmountFormatter.formatAmount(approxValue, quoteDigits, quoteDigits, true, true, CurrencySettings.getInstance().getDisplayCurrency())));
            currencyValueQuote.setVisibility(View.VISIBLE);
        } else {
            // When either side already is the display currency, the price is shown with mainDigits
            // for both digit arguments and the approximate line is removed from the layout.
            currencyValue.setText(AmountFormatter.formatAmount(exchange.getLast(), mainDigits, mainDigits, quoteCurrency.isFiat(), true, quoteCurrency));
            currencyValueQuote.setVisibility(View.GONE);
        }

        updateTrendColor(exchange);
    }

    private void updateTrendColor(MarketExchange exchange) {
        // A null trend and a trend equal to zero as a double both give the primary text color.
        // Comparing doubles makes 0 and 0.00 count as zero, which BigDecimal.equals would not. A
        // non-zero trend picks the buy or sell color by its sign and marks the exchange's trend as
        // animated.
        if (exchange.getTrend() == null || exchange.getTrend().doubleValue() == BigDecimal.ZERO.doubleValue()) {
            currencyValue.setTextColor(ThemeUtils.getAttrColor(R.attr.colorTextPrimary, currencyChange.getContext()));
        } else {
            if (exchange.getTrend().compareTo(BigDecimal.ZERO) > 0) {
                currencyValue.setTextColor(ThemeUtils.getAttrColor(R.attr.buy, currencyChange.getContext()));
                exchange.setTrendAnimated(true);
            } else {
                currencyValue.setTextColor(ThemeUtils.getAttrColor(R.attr.sell, currencyChange.getContext()));
                exchange.setTrendAnimated(true);
            }
        }
    }

    /**
     * Greys the four fragment tabs. The buy/sell tab is left out, since its icon is a plain View
     * with no text color.
     */
    private void resetTabColors() {
        menuSummaryIcon.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, this));
        menuSummaryLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, this));

        menuOrdersIcon.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, this));
        menuOrdersLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, this));

        menuTradesIcon.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, this));
        menuTradesLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, this));

        menuMyOrdersIcon.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, this));
        menuMyOrdersLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, this));
    }

    private void registerExchangeReceiver() {
        // The action string must match the one checked in ExchangeUpdateReceiver, or updates are
        // dropped. LocalBroadcastManager confines it to broadcasts sent inside this app.
        IntentFilter intentFilter = new IntentFilter("Market_Exchange_Updated");
        exchangeReceiver = new ExchangeUpdateReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(exchangeReceiver, intentFilter);
    }

    // Hides every fragment in the manager, adds the requested one if it is not there yet, then shows it
    private void showFragment(Fragment fragment, String tag) {
        // A fragment already held under the tag wins over the passed instance. After the activity
        // is recreated, the restored fragment is shown, and the new instance with its fresh
        // arguments is never added.
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment the manager holds is hidden, not only the four tabs, so the container
        // shows only the chosen one.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            transaction.hide(f);
        }
        if (existingFragment == null) {
            transaction.add(R.id.fragment_container, fragment, tag);
        }
        transaction.show(existingFragment != null ? existingFragment : fragment);
        // commit only schedules the transaction, so the fragment switch lands after this method
        // returns.
        transaction.commit();
    }

    private class ExchangeUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked for null before comparing, and any other action is ignored. A
            // matching broadcast carries no data; it only asks the presenter to refresh the
            // exchange.
            if (intent.getAction() != null && intent.getAction().equals("Market_Exchange_Updated")) {
                getPresenter().refreshExchange();
            }
        }
    }
}
