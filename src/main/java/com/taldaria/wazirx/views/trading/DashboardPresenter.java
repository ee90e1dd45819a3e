package com.taldaria.wazirx.views.trading;

import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.models.StatusInfo;

import unnamed.Presenter2;
import unnamed.ServiceLocator;

/**
 * Presenter of the old market screen: keeps the screen's market up to date from the market store,
 * picks the tab each tab-bar button shows (charts first), shows the market's status once, and
 * turns the buy/sell button and the tabs' orders into order placements.
 */
public class DashboardPresenter extends Presenter2 {

    /** What the old market screen shows. */
    public interface DashboardView {
        void onExchangeUpdated(MarketExchange exchange);

        void placeOrder(Order order);

        void showStatusInfo(StatusInfo statusInfo);

        void showChartsTab();

        void showOrderBookTab();

        void showTradesTab();

        void showMyOrdersTab();
    }

    private MarketExchange exchange;

    public DashboardPresenter(MarketExchange exchange) {
        this.exchange = exchange;
    }

    private DashboardView dashboardView() {
        return (DashboardView) getView();
    }

    /** The screen is built: it shows the market and its charts, and the market's status when it has one to show. */
    @Override
    public void onViewAttached() {
        refreshExchange();
        dashboardView().showChartsTab();
        StatusInfo statusInfo = ServiceLocator.getInstance().statusInfoConfig.getSpotMarkets().get(exchange.getExchangeCode());
        if (statusInfo != null) {
            StatusInfo.DisplayResult result = statusInfo.shouldShow();
            if (result.getShouldDisplay()) {
                dashboardView().showStatusInfo(statusInfo);
                statusInfo.markAsDisplayed((result.getDisplayedCount() != null ? result.getDisplayedCount() : 0) + 1);
            }
        }
    }

    /** The market store changed: the screen gets the store's copy of its market. */
    public void refreshExchange() {
        MarketExchange latest = ServiceLocator.getInstance().findMarketExchangeById(exchange.getExchangeCode());
        if (latest != null) {
            exchange = latest;
        }
        DashboardView view = dashboardView();
        if (view != null) {
            view.onExchangeUpdated(exchange);
        }
    }

    /** The price in the toolbar leads to the market's charts. */
    public void onHeaderPriceClicked() {
        dashboardView().showChartsTab();
    }

    public void onSummaryTapped() {
        dashboardView().showChartsTab();
    }

    public void onOrdersTapped() {
        dashboardView().showOrderBookTab();
    }

    public void onTradesTapped() {
        dashboardView().showTradesTab();
    }

    public void onMyOrdersTapped() {
        dashboardView().showMyOrdersTab();
    }

    /** The buy/sell button places a new buy order of the market (the order form takes it from there). */
    public void onBuySellTapped() {
        Order order = ServiceLocator.getInstance().getSpotOrdersAssistant()
                .createOrder(exchange.getConfig(), OrderTransactionType.BUY, null);
        dashboardView().placeOrder(order);
    }

    /** An order a tab prefilled (a trade's or a book row's price), placed with where it came from. */
    public void placeOrder(Order order, String source) {
        order.setSource(source);
        dashboardView().placeOrder(order);
    }
}
