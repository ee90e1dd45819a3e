package unnamed;

import com.taldaria.wazirx.models.STMarketExchange;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The smart-token (ST) markets known to the app, by exchange code (e.g. "abcinr"). Market screens
 * and ST actions look a market up here; setExchanges replaces the whole set.
 */
public final class STExchangeManager {

    private static final STExchangeManager INSTANCE = new STExchangeManager();

    private final Map<String, STMarketExchange> exchanges = new LinkedHashMap<>();

    public static STExchangeManager getInstance() {
        return INSTANCE;
    }

    /** The ST market with code [market], or null when it is unknown. */
    public synchronized STMarketExchange getExchange(String market) {
        if (market == null) {
            return null;
        }
        return exchanges.get(market);
    }

    public synchronized void setExchanges(Collection<STMarketExchange> markets) {
        exchanges.clear();
        for (STMarketExchange exchange : markets) {
            exchanges.put(exchange.getExchangeCode(), exchange);
        }
    }
}
