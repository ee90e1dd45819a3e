package unnamed;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity;

/**
 * Runs after the final order-status poll while the quick order is still open: closes the order
 * bottom sheet and tells the user the retry limit is exceeded.
 */
public final class RetryLimitRunnable implements Runnable {
    public final BrokerOrderBuySellActivity activity;

    public RetryLimitRunnable(BrokerOrderBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppDialog bottomSheet = activity.bottomSheet;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        activity.showValidationError(activity.getString(R.string.retry_limit_exceed));
    }
}
