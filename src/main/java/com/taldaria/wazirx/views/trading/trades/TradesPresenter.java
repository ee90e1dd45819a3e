package com.taldaria.wazirx.views.trading.trades;

import android.app.Activity;

import com.taldaria.wazirx.models.Trade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.GsonUtils;
import unnamed.MarketSocket;
import unnamed.Presenter2;
import unnamed.StreamConfig;

/**
 * Presenter of a market's trades list: it subscribes the market's trades stream
 * ("<market>@trades"), whose first update holds the market's last trades and each later one the
 * new trades; the trades of this market go to the view.
 */
public class TradesPresenter extends Presenter2 implements StreamConfig {

    /** What the trades list shows. */
    public interface TradesView {
        void showEmptyState();

        Activity getHostActivity();

        void hideProgress();

        void showProgress();

        void showTrades(List<Trade> trades);

        void updateTrades(List<Trade> trades);
    }

    private final String exchangeCode;
    private MarketSocket socket;
    private boolean snapshotShown;

    public TradesPresenter(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    private TradesView tradesView() {
        return (TradesView) getView();
    }

    /** The list is built: it shows the progress while the stream brings the last trades. */
    @Override
    public void onViewAttached() {
        if (exchangeCode.isEmpty()) {
            return;
        }
        tradesView().showProgress();
        snapshotShown = false;
        socket = new MarketSocket(exchangeCode, this, true);
        socket.connect(() -> {
            socket.subscribe();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** One update of the stream: its trades of this market, the first one replacing the list. */
    @Override
    public void onMessage(String message) {
        List<Trade> trades = new ArrayList<>();
        Map<String, Object> update = GsonUtils.fromJsonMap(message);
        Object list = update != null ? update.get("trades") : null;
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                @SuppressWarnings("unchecked")
                Trade trade = item instanceof Map ? Trade.Companion.initWithSocketData((Map<String, Object>) item) : null;
                if (trade != null && exchangeCode.equals(trade.getExchange())) {
                    trades.add(trade);
                }
            }
        }
        TradesView view = tradesView();
        Activity host = view != null ? view.getHostActivity() : null;
        if (host == null) {
            return;
        }
        view.hideProgress();
        if (!snapshotShown) {
            snapshotShown = true;
            host.runOnUiThread(() -> {
                TradesView current = tradesView();
                if (current == null) {
                    return;
                }
                if (trades.isEmpty()) {
                    current.showEmptyState();
                } else {
                    Collections.reverse(trades); // the stream's last trades come oldest first; the list shows the newest on top
                    current.updateTrades(trades);
                }
            });
        } else if (!trades.isEmpty()) {
            view.showTrades(trades);
        }
    }

    /** The list is gone: the stream is left and the view let go. */
    public void detach() {
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
        detachView();
    }
}
