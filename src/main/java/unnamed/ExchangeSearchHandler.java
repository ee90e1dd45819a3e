/*
 * Completion callback for an action: when the response is a search-exchange result with a non-null
 * exchange, it adds that exchange as a favourite market through the service locator. Any other
 * response, or a null exchange, is ignored.
 */
package unnamed;

import com.taldaria.wazirx.models.Exchange;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionResponse;
import com.taldaria.wazirx.models.action.SearchExchangeResponse;

import kotlin.Lazy;

public final class ExchangeSearchHandler implements BaseAction.ActionCompletionEvent {
    @Override
    public void onActionCompletion(BaseActionResponse actionResponse) {
        if (actionResponse instanceof SearchExchangeResponse) {
            Exchange exchange = ((SearchExchangeResponse) actionResponse).getExchange();
            if (exchange != null) {
                Lazy lazyHolder = AppSessionManager.lazyHolder;
                ServiceLocator.getInstance().addFavoriteMarket(exchange, null);
            }
        }
    }
}
