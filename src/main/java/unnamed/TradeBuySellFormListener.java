package unnamed;


import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.ExchangeFee;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.models.TradeExperience;
import com.taldaria.wazirx.models.action.AuthenticationAction;
import com.taldaria.wazirx.models.action.OpenDepositAction;
import com.taldaria.wazirx.models.action.OpenFeeDashboardAction;
import com.taldaria.wazirx.models.action.PlaceSpotOrderAction;

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment;

public final class TradeBuySellFormListener implements FormStateListener {
    public final TradeBuySellForm form;

    public TradeBuySellFormListener(TradeBuySellForm tradeBuySellForm) {
        this.form = tradeBuySellForm;
    }

    /**
     * Swipe refresh is turned off while disableRefresh is true and on otherwise. A missing
     * listener anywhere in the chain leaves it unchanged.
     */
    public final void updateRefreshEnabled(boolean disableRefresh) {
        TradeFormListener listener = this.form.getListener();
        if (listener != null) {
            FeeListener listener2 = ((BuySellFormListener) listener).parent.getListener();
            if (listener2 != null) {
                FragmentTradeBinding binding = ((TradeTerminalActions) listener2).getFragment().getBinding();
                binding.swipeRefreshLayout.setEnabled(!disableRefresh);
            }
        }
    }

    /** Opens the deposit of {@code currency}; an unknown or missing currency does nothing. */
    @Override
    public final void addCurrencyClicked(String currency) {
        if (currency == null) {
            return;
        }
        CurrencyConfig config = ServiceLocator.getInstance().dynamicConfig.getCurrency(currency);
        if (config != null) {
            new OpenDepositAction(config).trigger(this.form.getContext(), null, null);
        }
    }

    /** INR is added through UPI on its deposit screen, so this opens that deposit. */
    @Override
    public final void addCurrencyViaUpiClicked(String currency) {
        addCurrencyClicked(currency);
    }

    /**
     * Logged out, the button asks the user to sign in; otherwise the form's order is placed (its
     * confirmation and fee steps run in the order placement).
     */
    @Override
    public final void formCTAClicked(OrderTransactionType side) {
        if (!ServiceLocator.getInstance().isLoggedIn()) {
            AuthenticationAction action = new AuthenticationAction(false);
            action.setSource("exchange");
            action.trigger(this.form.getContext(), null, null);
            return;
        }
        Order order = this.form.currentOrder();
        if (order != null) {
            new PlaceSpotOrderAction(order, TradeExperience.Advanced).trigger(this.form.getContext(), null, null);
        }
    }

    /** Opens the fee dashboard page; its action carries only a page title, not the side's fee info. */
    @Override
    public final void feeInfoClicked(ExchangeFee info) {
        new OpenFeeDashboardAction(null).trigger(this.form.getContext(), null, null);
    }
}
