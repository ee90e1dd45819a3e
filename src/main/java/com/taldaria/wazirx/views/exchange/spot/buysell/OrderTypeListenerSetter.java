/*
 * Runnable that, when run, gives the form's order type spinner a new OrderTypeSelectionListener
 * built from the same form.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell;

import unnamed.OrderTypeSelectionListener;

public final class OrderTypeListenerSetter implements Runnable {
    public final BuyNSellForm form;

    public OrderTypeListenerSetter(BuyNSellForm form) {
        this.form = form;
    }

    @Override
    public final void run() {
        this.form.bnsOrderType.setOnItemSelectedListener(new OrderTypeSelectionListener(this.form));
    }
}
