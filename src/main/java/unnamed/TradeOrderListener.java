/*
 * When an order action completes, shows the order forms again, and clears the inputs only for a
 * successful spot-order response.
 */
package unnamed;

import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionResponse;
import com.taldaria.wazirx.models.action.PlaceSpotOrderResponse;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm;

public final class TradeOrderListener implements BaseAction.ActionCompletionEvent {
    public final TradeBuySellForm form;

    public TradeOrderListener(TradeBuySellForm tradeBuySellForm) {
        form = tradeBuySellForm;
    }

    @Override
    public final void onActionCompletion(BaseActionResponse baseActionResponse) {
        // The forms come back for every response, including failures and responses of other types,
        // before the result is inspected.
        form.showOrderForms();

        PlaceSpotOrderResponse response = baseActionResponse instanceof PlaceSpotOrderResponse ? (PlaceSpotOrderResponse) baseActionResponse : null;

        if (response != null && response.getSuccess()) {
            form.clearOrderInputs(response.getConfirmationShown());
        }
    }
}
