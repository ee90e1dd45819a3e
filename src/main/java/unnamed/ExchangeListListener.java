package unnamed;

import android.app.Activity;

import com.taldaria.wazirx.models.BrokerExchange;
import com.taldaria.wazirx.models.Exchange;
import com.taldaria.wazirx.models.MarketExchange;

/**
 * Told by a market list when a market is picked or its favourite state is toggled. The list posts
 * its refreshes through the listener's activity.
 */
public interface ExchangeListListener {
    Activity getActivityInstance();

    void onExchangeSelected(Exchange exchange);

    void onExchangeToggled(boolean isFavorite, Exchange exchange);

    /** A quick buy/sell token was picked; only the quick buy/sell search lists those, so other lists ignore it. */
    default void onBrokerExchangeSelected(BrokerExchange brokerExchange) {
    }

    /** A shown market's ticker changed; lists that show no live tickers ignore it. */
    default void onExchangeUpdate(MarketExchange exchange) {
    }
}
