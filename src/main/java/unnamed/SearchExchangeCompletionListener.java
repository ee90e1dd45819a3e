/*
 * Reacts to a finished action: when it is a SearchExchangeResponse carrying a non-null exchange,
 * that exchange becomes the selected one in the current user session, passing null as the second
 * argument. Any other response, or a missing exchange, is ignored.
 */
package unnamed;

import com.taldaria.wazirx.models.Exchange;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionResponse;
import com.taldaria.wazirx.models.action.SearchExchangeResponse;

import kotlin.Lazy;

public final class SearchExchangeCompletionListener implements BaseAction.ActionCompletionEvent {
    @Override
    public final void onActionCompletion(BaseActionResponse actionResponse) {
        if (actionResponse instanceof SearchExchangeResponse) {
            Exchange exchange = ((SearchExchangeResponse) actionResponse).getExchange();
            if (exchange != null) {
                Lazy lazy = AppState.lazyInstance;
                AppSessionManager.getUserSession().selectExchange(exchange, null);
            }
        }
    }
}
