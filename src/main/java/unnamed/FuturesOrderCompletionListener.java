/*
 * Handles the end of an order-placing action for a trade form that holds a limit and a market
 * subform. Each completion first swaps the loading indicators back to the buy/sell buttons in both
 * subforms. Only a successful PlaceFuturesOrderResponse then shows the success marks, resets the
 * form's order, passes it to both subforms and schedules FuturesOrderPlacedTask on the form one
 * second later.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionResponse;
import com.taldaria.wazirx.models.action.PlaceFuturesOrderResponse;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm;

import java.math.BigDecimal;

public final class FuturesOrderCompletionListener implements BaseAction.ActionCompletionEvent {
    public final FuturesTradeBuySellForm form;

    public FuturesOrderCompletionListener(FuturesTradeBuySellForm futuresTradeBuySellForm) {
        this.form = futuresTradeBuySellForm;
    }

    @Override
    public final void onActionCompletion(BaseActionResponse baseActionResponse) {
        PlaceFuturesOrderResponse placeFuturesOrderResponse;
        FuturesTradeBuySellForm futuresTradeBuySellForm = this.form;
        // Runs for every response, including failures, other response types and null, so neither
        // subform stays in its loading state.
        futuresTradeBuySellForm.getBinding().limitForm.getBinding().buySellButton.setVisibility(View.VISIBLE);
        futuresTradeBuySellForm.getBinding().limitForm.getBinding().buySellLoading.setVisibility(View.GONE);
        futuresTradeBuySellForm.getBinding().marketForm.getBinding().buySellButton.setVisibility(View.VISIBLE);
        futuresTradeBuySellForm.getBinding().marketForm.getBinding().buySellLoading.setVisibility(View.GONE);
        boolean isPlaceOrderResponse = baseActionResponse instanceof PlaceFuturesOrderResponse;
        if (isPlaceOrderResponse) {
            placeFuturesOrderResponse = (PlaceFuturesOrderResponse) baseActionResponse;
        } else {
            placeFuturesOrderResponse = null;
        }
        if ((placeFuturesOrderResponse != null && placeFuturesOrderResponse.getSuccess()) && isPlaceOrderResponse) {
            // Skipped when the response reports its confirmation as already shown; the buttons
            // then stay visible instead of being swapped for the success mark.
            if (!((PlaceFuturesOrderResponse) baseActionResponse).getConfirmationShown()) {
                futuresTradeBuySellForm.getBinding().limitForm.getBinding().buySellSuccess.setVisibility(View.VISIBLE);
                futuresTradeBuySellForm.getBinding().limitForm.getBinding().buySellButton.setVisibility(View.INVISIBLE);
                futuresTradeBuySellForm.getBinding().marketForm.getBinding().buySellSuccess.setVisibility(View.VISIBLE);
                futuresTradeBuySellForm.getBinding().marketForm.getBinding().buySellButton.setVisibility(View.INVISIBLE);
            }
            // Take profit and stop loss are cleared and volume set to zero on the same order
            // object, each step checking order for null on its own.
            if (futuresTradeBuySellForm.order != null) {
                futuresTradeBuySellForm.order.setTakeProfit(null);
            }
            if (futuresTradeBuySellForm.order != null) {
                futuresTradeBuySellForm.order.setStopLoss(null);
            }
            if (futuresTradeBuySellForm.order != null) {
                futuresTradeBuySellForm.order.setVolume(BigDecimal.ZERO);
            }
            // Both subforms receive the order even when it is null.
            futuresTradeBuySellForm.getBinding().limitForm.setOrder(futuresTradeBuySellForm.order);
            futuresTradeBuySellForm.getBinding().marketForm.setOrder(futuresTradeBuySellForm.order);
            // The 1000 ms delay is counted from this callback.
            futuresTradeBuySellForm.postDelayed(new FuturesOrderPlacedTask(futuresTradeBuySellForm), 1000L);
        }
    }
}
