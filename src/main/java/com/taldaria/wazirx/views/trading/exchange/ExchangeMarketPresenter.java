package com.taldaria.wazirx.views.trading.exchange;

import com.taldaria.wazirx.models.StatusInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.PopupState;
import unnamed.Presenter2;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

/**
 * Presenter of the market tabs screen: loads the spot markets' tickers into the market store, and
 * tells its view when the pages, the tabs or the markets' status banner need showing again.
 *
 * @param <V> the view it talks to
 */
public class ExchangeMarketPresenter<V extends ExchangeMarketPresenter.ExchangeView> extends Presenter2 {

    /** What the market tabs screen shows. */
    public interface ExchangeView {
        void showError(PopupState error);

        void showStatus(StatusInfo statusInfo);

        void showTabs(boolean shown);

        void selectTab(int index);

        void setPagerLoading(boolean loading);

        void refreshPages();
    }

    @SuppressWarnings("unchecked")
    private V exchangeView() {
        return (V) getView();
    }

    /** The screen is built: the markets load (from the cache when they are fresh) and the banner shows. */
    @Override
    public void onViewAttached() {
        loadMarkets(false);
        onAppStatusUpdated();
    }

    /** Fetches the tickers (force: past the cache) into the store; the pages then show them. */
    public void loadMarkets(boolean force) {
        V view = exchangeView();
        if (view != null) {
            view.setPagerLoading(true);
        }
        Function1<Object, Unit> onLoaded = exchanges -> {
            V current = exchangeView();
            if (current != null) {
                current.setPagerLoading(false);
                onExchangesUpdated();
            }
            return Unit.INSTANCE;
        };
        Function2<PopupState, Boolean, Unit> onError = (error, cancelled) -> {
            V current = exchangeView();
            if (current != null) {
                current.setPagerLoading(false);
                current.showError(error);
            }
            return Unit.INSTANCE;
        };
        ServiceLocator.getInstance().fetchMarketTickers(force, onLoaded, onError);
    }

    /**
     * The markets changed: the pages show them again, the tab strip shows when there is more than
     * one quote currency, and the user's preferred quote is selected.
     */
    public void onExchangesUpdated() {
        V view = exchangeView();
        if (view == null) {
            return;
        }
        AppSessionManager store = ServiceLocator.getInstance();
        List<String> quotes = store.dynamicConfig.getExchangeQuoteList();
        view.refreshPages();
        view.showTabs(quotes.size() > 1);
        int preferred = quotes.indexOf(store.getPreferredQuote());
        if (preferred >= 0) {
            view.selectTab(preferred);
        }
    }

    public void onSTExchangesUpdated() {
        V view = exchangeView();
        if (view != null) {
            view.refreshPages();
        }
    }

    /** New conversion rates change the approximate values the rows show. */
    public void onRatesUpdated() {
        V view = exchangeView();
        if (view != null) {
            view.refreshPages();
        }
    }

    /** Shows the spot markets' status banner, when the status config gives one. */
    public void onAppStatusUpdated() {
        V view = exchangeView();
        StatusInfo statusInfo = ServiceLocator.getInstance().statusInfoConfig.getSpotStatusInfo();
        if (view != null && statusInfo != null) {
            view.showStatus(statusInfo);
        }
    }
}
