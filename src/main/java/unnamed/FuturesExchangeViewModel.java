/*
 * Reloads futures trade data for a view. reset shows progress, swaps in a new CancelableLoader
 * wired to a TradeHistoryStreamListener, then calls loadExchangeInfo. That method fetches through
 * TradeHistoryRequest with loader and an exchange taken from exchangeInfo or from defaultExchange.
 */
package unnamed;

import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;

public final class FuturesExchangeViewModel extends ResettableBase {
    public String defaultExchange;

    public OrderSideFilter loader;

    public CancelableLoader request;

    public FuturesExchangeInfo exchangeInfo;

    @Override
    public final void reset() {
        TradeHistoryView view = (TradeHistoryView) getView();
        if (view != null) {
            view.showProgress();
        }

        // The previous loader is cancelled before its field is overwritten; after that, this class
        // holds no reference to it.
        CancelableBase request = this.request;
        if (request != null) {
            request.cancel();
        }
        TradeHistoryStreamListener callback = new TradeHistoryStreamListener(this);
        CancelableLoader newRequest = new CancelableLoader(7);
        // The callback is set before start(null), so it is already in place when the loader
        // begins.
        newRequest.callback = callback;
        this.request = newRequest;
        newRequest.start(null);

        this.loadExchangeInfo();
    }

    public final void loadExchangeInfo() {
        FuturesExchangeInfo info = this.exchangeInfo;
        String exchange;
        // Falls back to the default exchange when the info carries none.
        if (info == null || (exchange = info.getExchange()) == null) {
            exchange = defaultExchange;
        }
        TradeHistoryView view = (TradeHistoryView) getView();
        if (view != null) {
            view.showProgress();
        }
        new TradeHistoryRequest().fetch(loader, exchange, null, new TradeHistoryResponseHandler(this, 0),
                new TradeHistoryErrorHandler(this, 0));
    }
}
