/*
 * Handles stream messages that carry futures mark prices. Each JSON array element becomes a
 * FuturesMarketPrice and is stored in the shared market-data store under its exchange, and a
 * broadcast then tells listeners the prices changed.
 */
package unnamed;

import android.content.Intent;

import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.models.futures.FuturesMarketPrice;

import java.util.List;
import java.util.Map;

public final class FuturesMarkPriceListener implements StreamConfig {
    public final MarketDataStore store;

    public FuturesMarkPriceListener(MarketDataStore itsStore) {
        this.store = itsStore;
    }

    @Override // unnamed.StreamConfig
    public final void onMessage(String text) {
        List responseArray = GsonUtils.fromJsonList(String.valueOf(text));
        if (responseArray != null) {
            for (Map it : (List<Map>) responseArray) {
                FuturesMarketPrice futuresMarketPrice = FuturesMarketPrice.Companion.initWithSocketData(it);
                if (futuresMarketPrice != null) {
                    // Locks the store's price collection so that readers holding the same lock
                    // never see a half-applied update.
                    synchronized (this.store.futuresMarketPrices) {
                        this.store.futuresMarketPrices.put(futuresMarketPrice.getExchange(), futuresMarketPrice);
                    }
                }
            }
        }
        // The broadcast goes out even when parsing yielded null or no entries.
        Intent intent = new Intent("Futures_Mark_Price_Updated");
        WazirApp wazirApp = WazirApp.getInstance();
        LayoutInflaterHelper.send(intent);
    }
}
