/*
 * Handles an action that opens a futures exchange screen for a market. performAction fails the
 * action at once when the market string is empty; otherwise it asks the ServiceLocator to fetch
 * the exchange and passes an ExchangeCallback. That callback calls marketReady when an exchange
 * comes back, or reports failure when it receives null. marketReady starts FuturesExchangeActivity
 * with the exchange serialized to JSON and an optional source, then reports success.
 */
package com.taldaria.wazirx.models.action;

import unnamed.GsonUtils;
import android.content.Intent;

import com.taldaria.wazirx.models.futures.FuturesExchange;
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity;

import unnamed.ServiceLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class OpenFuturesExchangeHandler extends BaseActionHandler<OpenFuturesExchangeAction, BaseActionResponse> {

    // Opens the exchange once it is loaded, otherwise fails the action.
    final class ExchangeCallback extends Lambda<Unit> implements Function1<FuturesExchange, Unit> {

        /**
         * super(1) gives the Kotlin Lambda an arity of one, matching Function1.
         */
        ExchangeCallback() {
            super(1);
        }

        @Override
        public Unit invoke(FuturesExchange value) {
            Unit unit;

            if (value != null) {
                marketReady(value);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }

            // unit is null only when value was null, so failure is reported exactly in that case.
            if (unit == null) {
                completedAction(false, null);
            }
            return Unit.INSTANCE;
        }
    }

    private final void marketReady(FuturesExchange exchange) {
        Intent intent = new Intent(this, FuturesExchangeActivity.class);
        intent.putExtra("exchange", GsonUtils.toJson(exchange.toAttributes()));
        if (getAction().getSource() != null) {
            intent.putExtra("source", getAction().getSource());
        }
        startActivity(intent);
        // Success is reported as soon as the activity is started, not when it finishes.
        completedAction(true, null);
    }

    @Override
    public void performAction() {
        if (getAction().getMarket().length() == 0) {
            completedAction(false, null);
        } else {
            ServiceLocator.getInstance().fetchExchange(getAction().getMarket(), new OpenFuturesExchangeHandler.ExchangeCallback());
        }

    }
}
