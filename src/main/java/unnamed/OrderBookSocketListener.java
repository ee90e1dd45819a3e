/*
 * Turns each socket message into a FuturesOrderBook for the futures trade order book view. It
 * parses the text as a JSON map, builds the book with the config of the view's current exchange,
 * and posts the result to the main thread.
 */
package unnamed;

import com.taldaria.wazirx.models.futures.FuturesExchange;
import com.taldaria.wazirx.models.futures.FuturesOrderBook;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeOrderBook;

public final class OrderBookSocketListener implements StreamConfig {
    public final FuturesTradeOrderBook orderBookView;

    public OrderBookSocketListener(FuturesTradeOrderBook futuresTradeOrderBook) {
        this.orderBookView = futuresTradeOrderBook;
    }

    @Override
    public final void onMessage(String str) {
        FuturesTradeOrderBook futuresTradeOrderBook = this.orderBookView;
        FuturesExchange exchange = futuresTradeOrderBook.getExchange();
        // Messages arriving while the view has no exchange are dropped, since the exchange config
        // is needed to build the book.
        if (exchange != null) {
            // String.valueOf turns a null message into the text "null" instead of passing null on.
            FuturesOrderBook initWithSocketData = FuturesOrderBook.Companion.initWithSocketData(GsonUtils.fromJsonMap(String.valueOf(str)), exchange.getConfig());
            // A null result from initWithSocketData leaves the view's book unchanged.
            if (initWithSocketData != null) {
                // The socket thread hands the new book to the view on the main thread.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> futuresTradeOrderBook.setOrderBook(initWithSocketData));
            }
        }
    }
}
