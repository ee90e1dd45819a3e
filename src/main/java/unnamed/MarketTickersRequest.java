/*
 * GET request for 24-hour ticker data. A static helper turns the JSON response into MarketExchange
 * models. The cache policy falls back to an entry with a default of 600 when the parent supplies
 * none.
 */
package unnamed;

import com.taldaria.wazirx.models.MarketExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MarketTickersRequest extends ApiRequest {
    public MarketTickersRequest() {
        super(null);
        this.setMethod(HttpMethod.GET);
        this.url = "https://x.exchange.example/wapi/v1/tickers/24hr";
    }

    /**
     * Returns null, not an empty list, in three cases: the input is null, fromJsonList returns
     * null, or no entry survives. Entries for which MarketExchange.Companion.init returns null are
     * skipped, so three maps with one failure give a list of two.
     */
    public static ArrayList parseMarketExchanges(String jsonInput) {
        if (jsonInput != null) {
            ArrayList<MarketExchange> marketExchanges = new ArrayList<>();
            List jsonList = GsonUtils.fromJsonList(jsonInput);
            if (jsonList != null) {
                for (Object entry : jsonList) {
                    MarketExchange marketExchange = MarketExchange.Companion.init((Map) entry);
                    if (marketExchange != null) {
                        marketExchanges.add(marketExchange);
                    }
                }
            }
            if (marketExchanges.size() > 0) {
                return marketExchanges;
            }
        }
        return null;
    }

    @Override
    public final ApiCachePolicy createCacheEntry(String str) {
        // A null key throws NullPointerException before the parent is consulted.
        str.getClass();
        ApiCachePolicy apiCachePolicy = super.createCacheEntry(str);
        if (apiCachePolicy != null) {
            return apiCachePolicy;
        }
        return new ApiCachePolicy(str, 600);
    }
}
