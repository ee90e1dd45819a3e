/*
 * Drives the in-progress view's progress bar with the whole seconds left, ticking every 1000 ms.
 * When the countdown ends and the view still has no order details, it asks the activity to poll
 * again, passing true and itself.
 */
package com.taldaria.wazirx.views.broker_order;

import android.os.CountDownTimer;


public final class OrderCountdownTimer extends CountDownTimer {

    // region -- Fields --

    public final BrokerOrderInProgressView view;

    // endregion

    // region -- Ctors --

    public OrderCountdownTimer(BrokerOrderInProgressView view, long millisInFuture) {
        super(millisInFuture, 1000);

        this.view = view;
    }

    // endregion

    // region -- Overrides --

    @Override
    public final void onFinish() {
        cancel();
        BrokerOrderInProgressView view = this.view;

        BrokerOrderBuySellActivity activity = view.activity;
        if (activity != null) {
            if (view.orderDetails == null) {
                activity.startOrderPolling(true, this);
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 29999 ms left sets the progress to 29.
        view.indeterminateProgressBar.setProgress((int) (millisUntilFinished / 1000));
    }

    // endregion

}
