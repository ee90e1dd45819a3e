/*
 * Click handler for the futures market buy/sell form, where action picks one of five behaviours.
 * These are calling FuturesPnlHelper.showInrTransferOrUnlock with the exchange config, validating
 * and submitting an order, creating an order, creating a cross-margin order, or showing a risk
 * alert dialog. Except for case 0, each path reaches the form owner through getListener, which
 * must be a FuturesFormOwner, and acts on its target FuturesTradeBuySellForm. A missing exchange,
 * config, order or listener quietly ends that path.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.taldaria.wazirx.models.futures.FuturesExchange;
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;
import com.taldaria.wazirx.models.futures.FuturesOrder;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket;

import kotlin.Lazy;

public final class FuturesTradeClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 select the cases below; any other value falls through to the risk-alert
     * branch.
     */
    public final int action;
    public final FuturesTradeBuySellFormMarket market;

    public FuturesTradeClickListener(FuturesTradeBuySellFormMarket market, int action) {
        this.action = action;
        this.market = market;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FuturesTradeBuySellFormMarket futuresTradeBuySellFormMarket = this.market;
        switch (action) {
            case 0:
                FuturesExchange futuresExchange = futuresTradeBuySellFormMarket.getExchange();
                // Without an exchange or its config nothing happens, and the click is not reported
                // to ViewFeedback.
                if (futuresExchange != null) {
                    FuturesExchangeInfo config = futuresExchange.getConfig();
                    if (config != null) {
                        Context context = futuresTradeBuySellFormMarket.getContext();
                        context.getClass();
                        // This case uses the market form's own exchange config, while the default
                        // branch reads the config of the target form.
                        FuturesPnlHelper.showInrTransferOrUnlock(context, config);
                        view.getClass();
                        ViewFeedback.perform(view);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FuturesOrder futuresOrder = futuresTradeBuySellFormMarket.getOrder();
                if (futuresOrder != null) {
                    // Submission uses the result of validateOrder rather than the raw getOrder
                    // value, and stops when validation returns null; getOrder acts only as a
                    // guard.
                    FuturesOrder validatedOrder = futuresTradeBuySellFormMarket.validateOrder(true, true);
                    if (validatedOrder != null) {
                        FuturesTradeFormListener formHolder = futuresTradeBuySellFormMarket.getListener();
                        if (formHolder != null) {
                            // The holder must be the FuturesFormOwner of a
                            // FuturesTradeBuySellForm, or this cast throws ClassCastException.
                            FuturesTradeBuySellForm futuresTradeBuySellForm = ((FuturesFormOwner) formHolder).target;
                            // beforeSubmit runs before the choice below, so it happens whether the
                            // order is placed directly or goes through the reduce-risk dialog.
                            futuresTradeBuySellForm.beforeSubmit(futuresTradeBuySellForm.getContext());
                            Lazy lazyHolder = AppSessionManager.lazyHolder;
                            // the reduce-risk dialog is skipped once it has been displayed
                            if (ServiceLocator.getInstance().skipsRiskPrompt() || Boolean.parseBoolean(AppPreferenceStore.get("Futures_Reduce_Risk_Auto_Top_Up_Displayed"))) {
                                FuturesTradeBuySellForm.placeOrder(futuresTradeBuySellForm, validatedOrder);
                            } else {
                                // Reached when skipsRiskPrompt is false and the stored flag does
                                // not parse as true; Boolean.parseBoolean turns null or any text
                                // other than true, in any case, into false.
                                FuturesTradeBuySellForm.showReduceRiskDialog(futuresTradeBuySellForm, validatedOrder);
                            }
                        }
                    }
                }
                // Unlike case 0, the click is reported even when the order, validation or listener
                // check fails.
                view.getClass();
                ViewFeedback.perform(view);
                return;
            case 2:
                // This path passes the unvalidated order straight to createOrder.
                FuturesOrder orderToCreate = futuresTradeBuySellFormMarket.getOrder();
                if (orderToCreate != null) {
                    FuturesTradeFormListener formHolder = futuresTradeBuySellFormMarket.getListener();
                    if (formHolder != null) {
                        FuturesTradeBuySellFormListener futuresTradeBuySellFormListener = ((FuturesFormOwner) formHolder).target.getListener();
                        // The form's listener must be a FuturesTradeListenerImpl, or the cast
                        // below throws ClassCastException.
                        if (futuresTradeBuySellFormListener != null) {
                            ((FuturesTradeListenerImpl) futuresTradeBuySellFormListener).createOrder(orderToCreate);
                        }
                    }
                }
                view.getClass();
                ViewFeedback.perform(view);
                return;
            // This branch needs no order and, unlike the others, never reports the click to
            // ViewFeedback.
            case 3:
                FuturesTradeFormListener crossMarginFormHolder = futuresTradeBuySellFormMarket.getListener();
                if (crossMarginFormHolder != null) {
                    FuturesTradeBuySellFormListener futuresTradeBuySellFormListener = ((FuturesFormOwner) crossMarginFormHolder).target.getListener();
                    if (futuresTradeBuySellFormListener != null) {
                        ((FuturesTradeListenerImpl) futuresTradeBuySellFormListener).createCrossMarginOrder();
                    }
                    return;
                }
                return;
            default:
                // Reached for any action outside 0 to 3; the exchange comes from the target form,
                // not from this market form.
                FuturesTradeFormListener riskAlertFormHolder = futuresTradeBuySellFormMarket.getListener();
                if (riskAlertFormHolder != null) {
                    FuturesTradeBuySellForm futuresTradeBuySellForm = ((FuturesFormOwner) riskAlertFormHolder).target;
                    FuturesExchange formExchange = futuresTradeBuySellForm.getExchange();
                    if (formExchange != null) {
                        FuturesExchangeInfo config = formExchange.getConfig();
                        if (config != null) {
                            Context context = futuresTradeBuySellForm.getContext();
                            context.getClass();
                            FuturesPnlHelper.showRiskAlertDialog(context, config);
                        }
                    }
                }
                view.getClass();
                ViewFeedback.perform(view);
                return;
        }
    }
}
