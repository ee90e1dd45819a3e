/*
 * Applies a MarketExchange update to a SpotExchangeActivity when run, with the work chosen by the
 * type code given at construction. Type 0 stores the exchange on the activity, pushes it into the
 * trade fragment's buy/sell form and that form's limit and stop-limit inputs, then refreshes the
 * header and summary; any other type only refreshes the last price.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment;

public final class ExchangeRunnable implements Runnable {
    public final int type;
    public final SpotExchangeActivity activity;
    public final MarketExchange exchange;

    public ExchangeRunnable(SpotExchangeActivity spotExchangeActivity, MarketExchange marketExchange, int type) {
        this.type = type;
        this.activity = spotExchangeActivity;
        this.exchange = marketExchange;
    }

    @Override
    public final void run() {
        int type = this.type;
        MarketExchange exchange = this.exchange;
        SpotExchangeActivity activity = this.activity;
        switch (type) {
            case 0: {
                try {
                    activity.setMarketExchange(exchange);
                    TradeFragment fragment = activity.getTradeFragment();
                    // Without a trade fragment the forms are skipped, and only the activity,
                    // header and summary get the exchange.
                    if (fragment != null) {
                        FragmentTradeBinding binding = fragment.getBinding();
                        TradeBuySellForm form = binding.tradeTerminal.getBinding().buySellForm;
                        form.setExchange(exchange);
                        form.getBinding().limit.setExchange(exchange);
                        form.getBinding().stopLimit.setExchange(exchange);
                    }
                } catch (Exception e) {
                    // Report the failed update together with the exchange that caused it.
                    Bundle bundle = new Bundle();
                    // The exchange is logged as JSON next to the exception message, so the event
                    // shows which data the update failed on.
                    bundle.putString("Exchange", new Gson().toJson(exchange));
                    bundle.putString("ExceptionDetails", e.getMessage());
                    String json = new Gson().toJson(exchange);
                    FirebaseAnalytics.getInstance(activity).logEvent("exchange_update_failed", bundle);
                }
                // These run after a failure too, since the catch logs and falls through.
                activity.updateHeader(exchange);
                activity.updateSummary(exchange);
                return;
            }
            // Every type other than 0 lands here.
            default: {
                activity.updateLastPrice(exchange.getLast());
                return;
            }
        }
    }
}
