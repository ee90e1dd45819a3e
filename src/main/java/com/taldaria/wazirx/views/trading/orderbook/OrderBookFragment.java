/*
 * Shows a market's order book in a list and lets a tap on a row start an order in the host screen.
 * OrderBookPresenter drives the screen through the OrderBookView callbacks: showOrderBook,
 * updateOrderBookMode, updateQuoteToggle and the loading hooks. These callbacks pass data and
 * settings to OrderBookAdapter, while the two option buttons pass clicks back to the presenter.
 * The market is read from the "market_exchange" argument as a JSON map, once in createPresenter
 * for the exchange code and again in onCreateView for the list and config. A local broadcast
 * receiver, live between onCreateView and onDestroyView, reloads the adapter when the user's
 * orders change.
 */
package com.taldaria.wazirx.views.trading.orderbook;

import unnamed.GsonUtils;
import unnamed.ThemeUtils;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.ExchangeConfig;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderBook;
import unnamed.BaseActivity;
import com.taldaria.wazirx.views.base.BaseFragment;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.exchange.SpotExchangeActivity;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import si.OrderFactory;

import unnamed.ServiceLocator;

import unnamed.ButtonStyler;

public class OrderBookFragment extends BaseFragment<OrderBookPresenter> implements OrderBookPresenter.OrderBookView, OrderBookAdapter.OrderBookClickListener {

    @BindView(R.id.order_book_option_bg_view)
    protected View orderBookOptionBgView;
    @BindView(R.id.list_container)
    protected RelativeLayout containerLayout;
    @BindView(R.id.order_book_list)
    protected RecyclerView orderBookListView;
    @BindView(R.id.order_book_mode_btn)
    protected TextViewPlus orderBookModeBtn;
    @BindView(R.id.order_book_quote_enabled_btn)
    protected TextViewPlus quoteEnabledBtn;

    @BindView(R.id.buy_volume_label)
    protected TextView buyVolumeLabel;
    @BindView(R.id.buy_price_label)
    protected TextView buyPriceLabel;
    @BindView(R.id.sell_price_label)
    protected TextView sellPriceLabel;
    @BindView(R.id.sell_volume_label)
    protected TextView sellVolumeLabel;

    @BindView(R.id.separator)
    protected View separator;

    /**
     * Set from the parsed market in onCreateView; updateQuoteToggle reads its quote currency when
     * price conversion is off.
     */
    private ExchangeConfig exchangeConfig;
    private MarketExchange marketExchange;
    private OrderBookAdapter orderBookAdapter;

    /**
     * Host captured in onAttach and handed out by getAttachedActivity; null before attach.
     */
    private Activity activity;

    /**
     * Non-null only while registered, so onDestroyView can use null to skip a second unregister.
     */
    private OrderUpdateReceiver orderUpdateReceiver;

    /**
     * Needs marketExchange to be set, because the adapter is built with its exchange code;
     * onCreateView calls this only after parsing the arguments. The adapter reports row taps back
     * to this fragment through onBidClicked and onAskClicked.
     */
    private void setupOrderBookList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderBookListView.setLayoutManager(layoutManager);

        orderBookAdapter = new OrderBookAdapter(marketExchange.getExchangeCode());
        orderBookAdapter.setListener(this);
        orderBookListView.setAdapter(orderBookAdapter);
    }

    /**
     * Registered with the local broadcast manager, so only broadcasts sent inside the app reach
     * it; each call replaces the field, so it must stay paired with the unregister in
     * onDestroyView.
     */
    private void registerOrderUpdateReceiver() {
        //register receiver for filtering order updates
        IntentFilter orderUpdatefilter = new IntentFilter("my_order_updated");
        orderUpdateReceiver = new OrderUpdateReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(orderUpdateReceiver, orderUpdatefilter);
    }

    /**
     * A tap on a bid row prefills a sell order at that bid's price and volume, built from the
     * market's config, and hands it to the host with the source tag "order book"; the host must be
     * a SpotExchangeActivity or the cast fails.
     */
    @Override
    public void onBidClicked(BigDecimal price, BigDecimal volume) {
        Order order = OrderFactory.instance.getOrderBuilder().createOrder(marketExchange.getConfig(), Order.OrderTransactionType.SELL);
        order.setPrice(price);
        order.setVolume(volume);
        ((SpotExchangeActivity)getActivity()).sendOrder(order,"order book");
    }

    /**
     * Mirror of onBidClicked: an ask row yields a buy order with the ask's price and volume.
     */
    @Override
    public void onAskClicked(BigDecimal price, BigDecimal volume) {
        //Create a new Buy Order and convey it to SpotExchangeActivity
        Order order = OrderFactory.instance.getOrderBuilder().createOrder(marketExchange.getConfig(), Order.OrderTransactionType.BUY);
        order.setPrice(price);
        order.setVolume(volume);
        ((SpotExchangeActivity)getActivity()).sendOrder(order,"order book");
    }


    /**
     * Inner class so it can reach orderBookAdapter of the enclosing fragment.
     */
    private class OrderUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the filter's action check before reloading the adapter's items.
            if (intent.getAction().equals("my_order_updated")) {
                //reload order book on order update
                orderBookAdapter.loadItems();
            }
        }
    }

    /**
     * With conversion on, the button reads the toggle icon plus the app's display currency in
     * upper case; otherwise it shows the market's own quote currency, e.g. a quote type "usdt"
     * gives the icon followed by " USDT". The adapter is told to convert prices so the rows match
     * the label.
     */
    @Override
    public void updateQuoteToggle(boolean quoteEnabled) {
        String quoteEnabledText;
        if (quoteEnabled) {
            quoteEnabledText = getString(R.string.icon_toggle) + " " + ServiceLocator.getInstance().getDisplayCurrency().toUpperCase();
        } else {
            quoteEnabledText = getString(R.string.icon_toggle) + " " + exchangeConfig.getQuoteCurrency().getCurrencyType().toUpperCase();
        }
        orderBookAdapter.setConvertPrices(quoteEnabled);
        quoteEnabledBtn.setText(quoteEnabledText);
    }

    /**
     * Applies label and background colors from theme attributes, then text styles, then dark
     * button backgrounds, and finally ButtonStyler on the two option buttons; each lookup passes a
     * view's context so the current theme's values are used.
     */
    @Override
    public void applyThemeColors() {
        buyVolumeLabel.setTextColor(ThemeUtils.getThemeColor(R.attr.colorLabel, buyVolumeLabel.getContext()));
        buyPriceLabel.setTextColor(ThemeUtils.getThemeColor(R.attr.colorLabel, buyPriceLabel.getContext()));
        sellVolumeLabel.setTextColor(ThemeUtils.getThemeColor(R.attr.colorLabel, sellVolumeLabel.getContext()));
        sellPriceLabel.setTextColor(ThemeUtils.getThemeColor(R.attr.colorLabel, sellPriceLabel.getContext()));
        orderBookModeBtn.setTextColor(ThemeUtils.getThemeColor(R.attr.colorButtonDarkText, sellPriceLabel.getContext()));
        quoteEnabledBtn.setTextColor(ThemeUtils.getThemeColor(R.attr.colorButtonDarkText, quoteEnabledBtn.getContext()));
        orderBookOptionBgView.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.colorBackgroundPrimary, orderBookOptionBgView.getContext()));
        separator.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.separator, separator.getContext()));
        containerLayout.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.colorBackgroundPrimary, containerLayout.getContext()));

        buyVolumeLabel.setTextAppearance(buyVolumeLabel.getContext(), R.style.small_semi_bold);
        buyPriceLabel.setTextAppearance(buyPriceLabel.getContext(), R.style.small_semi_bold);
        sellVolumeLabel.setTextAppearance(sellVolumeLabel.getContext(), R.style.small_semi_bold);
        sellPriceLabel.setTextAppearance(sellPriceLabel.getContext(), R.style.small_semi_bold);
        orderBookModeBtn.setTextAppearance(orderBookModeBtn.getContext(), R.style.base_semi_bold);
        quoteEnabledBtn.setTextAppearance(quoteEnabledBtn.getContext(), R.style.base_semi_bold);

        ThemeUtils.setButtonBackground(orderBookModeBtn, R.attr.colorButtonDark);
        ThemeUtils.setButtonBackground(quoteEnabledBtn, R.attr.colorButtonDark);

        ButtonStyler.applyStyle(orderBookModeBtn);
        ButtonStyler.applyStyle(quoteEnabledBtn);
    }

    /**
     * Both volume columns share one string, while the price columns get separate buy and sell
     * captions.
     */
    @Override
    public void setLabelTexts() {
        buyVolumeLabel.setText(R.string.volume);
        buyPriceLabel.setText(R.string.buy_price);
        sellPriceLabel.setText(R.string.sell_price);
        sellVolumeLabel.setText(R.string.volume);
    }

    @Override
    public void showOrderBook(OrderBook orderBook) {
        orderBookAdapter.loadOrderBook(orderBook);
    }

    /**
     * Parses the market only to get its exchange code; if there are no arguments or parsing yields
     * no market, the presenter still gets the initial code. marketExchange is set here too, but
     * exchangeConfig is left to onCreateView.
     */
    @Override
    protected OrderBookPresenter createPresenter() {
        String marketExchangeCode = "";
        final Bundle args = getArguments();

        if (args != null) {
            marketExchange = MarketExchange.Companion.init(GsonUtils
                    .fromJsonMap(args.getString("market_exchange",
                            "")));
            if (marketExchange != null) {
                marketExchangeCode = marketExchange.getExchangeCode();
            }
        }

        return new OrderBookPresenter(marketExchangeCode);
    }

    /**
     * Skipped when the fragment is not visible; the host must be a BaseActivity for the cast.
     */
    @Override
    public void hideLoading() {
        if(isVisible())
            ((BaseActivity) getActivity()).hideProgressView();
    }

    /**
     * The progress view is shown within containerLayout over the list view, its only target; the
     * target list is built even when the fragment is hidden and the call is skipped.
     */
    @Override
    public void showLoading() {
        List<View> targetList = new ArrayList<View>();
        targetList.add(orderBookListView);
        if(isVisible())
            ((BaseActivity) getActivity()).showProgressView(containerLayout, targetList, true);
    }

    @Override
    public Activity getAttachedActivity() {
        return activity;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    @Override
    public void setQuoteEnabledVisible(boolean isVisible) {
        if (isVisible) {
            quoteEnabledBtn.setVisibility(View.VISIBLE);
        } else {
            quoteEnabledBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Any mode other than CUMULATIVE gets the volume caption; the adapter receives the mode before
     * the button text changes.
     */
    @Override
    public void updateOrderBookMode(OrderBook.OrderBookMode orderBookMode) {
        String modeText;
        if (orderBookMode.equals(OrderBook.OrderBookMode.CUMULATIVE))
            modeText = getString(R.string.order_book_option_cumulative);
        else
            modeText = getString(R.string.order_book_option_volume);
        orderBookAdapter.setMode(orderBookMode);
        orderBookModeBtn.setText(modeText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast assumes the context passed on attach is an Activity.
        activity = (Activity) context;
    }

    /**
     * Binds views first, because setupOrderBookList and later presenter callbacks use the bound
     * fields. It then parses the market again to fill exchangeConfig, builds the list and starts
     * listening for order updates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_order_book, container, false);
        ButterKnife.bind(this, v);

        final Bundle args = getArguments();
        if (args != null) {
            marketExchange = MarketExchange.Companion.init(GsonUtils
                    .fromJsonMap(args.getString("market_exchange",
                            "")));
            if (marketExchange != null) {
                exchangeConfig = marketExchange.getConfig();
            }
        }

        setupOrderBookList();
        registerOrderUpdateReceiver();

        return v;
    }

    @Override
    public void onDestroyView() {
        // The receiver is removed before the view is torn down, so a later order-update broadcast
        // does not reach the adapter of a destroyed view; the presenter is released last.
        if (orderUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(orderUpdateReceiver);
            orderUpdateReceiver = null;
        }
        super.onDestroyView();
        getPresenter().release();
    }

    /**
     * The button only notifies the presenter; its text and the adapter's mode change when
     * updateOrderBookMode is called.
     */
    @OnClick(R.id.order_book_mode_btn)
    public void setOrderBookModeClicked() {
        getPresenter().onOrderBookModeClicked();
    }

    /**
     * Same pattern as the mode button; the label changes only through updateQuoteToggle.
     */
    @OnClick(R.id.order_book_quote_enabled_btn)
    public void setQuoteEnabledClicked() {
        getPresenter().onQuoteEnabledClicked();
    }

}
