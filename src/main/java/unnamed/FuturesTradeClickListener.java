package unnamed;

import android.content.Context;
import android.view.View;

import com.taldaria.wazirx.models.futures.FuturesExchange;
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;
import com.taldaria.wazirx.models.futures.FuturesOrder;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket;

import kotlin.Lazy;

/**
 * One click listener shared by several buttons of the market order form. The action picks the
 * branch: 0 opens the INR transfer or unlock flow, 1 submits the validated order, 2 creates the
 * form's order, 3 creates a cross margin order, and any other value shows the risk alert.
 */
public final class FuturesTradeClickListener implements View.OnClickListener {
    public final int action;
    public final FuturesTradeBuySellFormMarket market;

    public FuturesTradeClickListener(FuturesTradeBuySellFormMarket futuresTradeBuySellFormMarket, int i) {
        this.action = i;
        this.market = futuresTradeBuySellFormMarket;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        FuturesTradeBuySellFormMarket futuresTradeBuySellFormMarket = this.market;
        switch (i) {
            case 0:
                FuturesExchange futuresExchange = futuresTradeBuySellFormMarket.getExchange();
                // Without an exchange or its config nothing happens, and the click is not reported
                // to ViewFeedback.
                if (futuresExchange != null) {
                    FuturesExchangeInfo config = futuresExchange.getConfig();
                    if (config != null) {
                        Context context = futuresTradeBuySellFormMarket.getContext();
                        // getClass() here throws a NullPointerException on a null context before
                        // any dialog is shown.
                        context.getClass();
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
                    // A null result stops the submission, but the click is still reported below.
                    FuturesOrder validateOrder = futuresTradeBuySellFormMarket.validateOrder(true, true);
                    if (validateOrder != null) {
                        FuturesTradeFormListener formHolder = futuresTradeBuySellFormMarket.getListener();
                        if (formHolder != null) {
                            // The holder must be the FuturesFormOwner of a
                            // FuturesTradeBuySellForm, or this cast throws ClassCastException.
                            FuturesTradeBuySellForm futuresTradeBuySellForm = ((FuturesFormOwner) formHolder).target;
                            futuresTradeBuySellForm.beforeSubmit(futuresTradeBuySellForm.getContext());
                            Lazy lazyHolder = UserSessionManager2.lazyHolder;
                            // the reduce-risk dialog is skipped once it has been displayed
                            if (ServiceLocator.getInstance().skipsRiskPrompt() || Boolean.parseBoolean(PreferenceStore2.get("Futures_Reduce_Risk_Auto_Top_Up_Displayed"))) {
                                // Boolean.parseBoolean gives false for null or any text other than
                                // "true", so the dialog shows unless the flag was saved as "true"
                                // or the service locator skips it.
                                FuturesTradeBuySellForm.placeOrder(futuresTradeBuySellForm, validateOrder);
                            } else {
                                FuturesTradeBuySellForm.showReduceRiskDialog(futuresTradeBuySellForm, validateOrder);
                            }
                        }
                    }
                }
                // Reported whether or not an order was placed.
                view.getClass();
                ViewFeedback.perform(view);
                return;
            case 2:
                FuturesOrder futuresOrder2 = futuresTradeBuySellFormMarket.getOrder();
                if (futuresOrder2 != null) {
                    FuturesTradeFormListener formHolder2 = futuresTradeBuySellFormMarket.getListener();
                    if (formHolder2 != null) {
                        FuturesTradeBuySellFormListener futuresTradeBuySellFormListener = ((FuturesFormOwner) formHolder2).target.getListener();
                        if (futuresTradeBuySellFormListener != null) {
                            ((FuturesTradeListenerImpl) futuresTradeBuySellFormListener).createOrder(futuresOrder2);
                        }
                    }
                }
                view.getClass();
                ViewFeedback.perform(view);
                return;
            // This branch needs no order and, unlike the others, never reports the click to
            // ViewFeedback.
            case 3:
                FuturesTradeFormListener formHolder3 = futuresTradeBuySellFormMarket.getListener();
                if (formHolder3 != null) {
                    FuturesTradeBuySellFormListener futuresTradeBuySellFormListener2 = ((FuturesFormOwner) formHolder3).target.getListener();
                    if (futuresTradeBuySellFormListener2 != null) {
                        ((FuturesTradeListenerImpl) futuresTradeBuySellFormListener2).createCrossMarginOrder();
                    }
                    return;
                }
                return;
            default:
                FuturesTradeFormListener formHolder4 = futuresTradeBuySellFormMarket.getListener();
                if (formHolder4 != null) {
                    FuturesTradeBuySellForm futuresTradeBuySellForm2 = ((FuturesFormOwner) formHolder4).target;
                    FuturesExchange futuresExchange2 = futuresTradeBuySellForm2.getExchange();
                    if (futuresExchange2 != null) {
                        FuturesExchangeInfo config2 = futuresExchange2.getConfig();
                        if (config2 != null) {
                            Context context2 = futuresTradeBuySellForm2.getContext();
                            context2.getClass();
                            FuturesPnlHelper.showRiskAlertDialog(context2, config2);
                        }
                    }
                }
                view.getClass();
                ViewFeedback.perform(view);
                return;
        }
    }
}
