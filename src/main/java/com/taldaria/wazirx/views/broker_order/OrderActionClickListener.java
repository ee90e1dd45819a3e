/*
 * Handles clicks on the in-progress order view's action button by turning the order's current
 * state into a CloseAction for the buy/sell activity. DONE opens the referral action, and CANCEL
 * and any unlisted state close with NONE. PENDING asks for CANCEL_ORDER only while the view has no
 * order details, and does nothing otherwise. Nothing happens when the view has no activity.
 */
package com.taldaria.wazirx.views.broker_order;

import android.view.View;

public final class OrderActionClickListener implements View.OnClickListener {

    // region -- Fields --

    public final BrokerOrderInProgressView view;

    // endregion

    // region -- Ctors --

    public OrderActionClickListener(BrokerOrderInProgressView view) {
        super();

        this.view = view;
    }

    // endregion

    // region -- Overrides --

    @Override
    public final void onClick(View view) {
        // The state is read at click time, so the button's meaning follows later setOrderState
        // calls instead of being fixed when the listener was attached.
        final BrokerOrderInProgressView inProgressView = this.view;

        BrokerOrderBuySellActivity activity = inProgressView.activity;
        switch (inProgressView.order.getState()) {
            // region -- Case DONE --

            case DONE: {
                if (activity != null) {
                    activity.onProgressAction(BrokerOrderInProgressView.CloseAction.OPEN_REFERRAL);
                }
                return;
            }
            // endregion

            // region -- Case CANCEL --

            case CANCEL: {
                if (activity != null) {
                    activity.onProgressAction(BrokerOrderInProgressView.CloseAction.NONE);
                }
                return;
            }
            // endregion

            // region -- Case PENDING --

            case PENDING: {
                // Once order details have arrived, a pending order's button click is ignored
                // instead of cancelling.
                if (activity != null && inProgressView.orderDetails == null) {
                    activity.onProgressAction(BrokerOrderInProgressView.CloseAction.CANCEL_ORDER);
                }
                return;
            }
            // endregion

            // region -- Else --

            default: {
                if (activity != null) {
                    activity.onProgressAction(BrokerOrderInProgressView.CloseAction.NONE);
                }
            }
            // endregion
        }
    }

    // endregion

}
