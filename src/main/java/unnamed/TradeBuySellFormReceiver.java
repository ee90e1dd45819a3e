/*
 * Refreshes one TradeBuySellForm when a broadcast arrives. An exchange update reloads the form's
 * exchange by code through ServiceLocator. A spot order update gives the form a new order built
 * from its exchange's config, unless another market's order is pending. A wallet update restarts
 * currency observation on the limit and stop-limit views, and a login change calls
 * doOnLoginStatusUpdated. Null intents, null actions and other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.SpotExchangeInfo;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm;

public final class TradeBuySellFormReceiver extends BroadcastReceiver {
    public final TradeBuySellForm form;

    public TradeBuySellFormReceiver(TradeBuySellForm tradeBuySellForm) {
        this.form = tradeBuySellForm;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "Market_Exchange_Updated": {
                    MarketExchange exchange = this.form.getExchange();
                    if (exchange != null) {
                        String exchangeCode = exchange.getExchangeCode();
                        if (exchangeCode != null) {
                            // The form changes only when loadExchange calls back; the lambda
                            // returns kotlin.Unit.INSTANCE because it implements a Kotlin function
                            // type.
                            ServiceLocator.getInstance().loadExchange(exchangeCode, loaded -> { this.form.setExchange((MarketExchange) loaded); return kotlin.Unit.INSTANCE; });
                        }
                    }
                    break;
                }
                case "Current_Spot_Order_Updated": {
                    MarketExchange exchange = this.form.getExchange();
                    // With no exchange or no config the order stays null, and setOrder is still
                    // called with that null.
                    Order order = null;
                    if (exchange != null) {
                        SpotExchangeInfo config = exchange.getConfig();
                        if (config != null) {
                            // Another market's pending order is another page's form's (one page
                            // stays open under another): this form keeps its own order, else each
                            // would make its own market's anew, and the two would never stop.
                            Order pending = ServiceLocator.getInstance().getOrderRepository().getPendingOrder();
                            // Configs are compared with equals. With no pending order, or one for
                            // this same config, a new order is created from the config, with null
                            // for the other two arguments.
                            if (pending != null && !pending.getSpotExchangeInfo().equals(config)) {
                                break;
                            }
                            order = ServiceLocator.getInstance().getOrderRepository().createOrder(config, null, null);
                        }
                    }
                    this.form.setOrder(order);
                    break;
                }
                case "Wallets_Updated":
                    // Both observations restart so that the prices and balances follow the updated
                    // wallets.
                    this.form.getBinding().limit.observeCurrencyPrices();
                    this.form.getBinding().stopLimit.observeCurrencies();
                    break;
                case "user_logged_in":
                // Login and logout share one handler, which reads the current status itself.
                case "user_logged_out":
                    this.form.doOnLoginStatusUpdated();
                    break;
                default:
                    break;
            }
        }
    }
}
