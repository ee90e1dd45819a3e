/*
 * Routes a debounced click to one of four BrokerOrderConfirmationView handlers. The handler is
 * chosen by the action code fixed at construction, so one listener class serves several buttons of
 * the same view.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.broker_order.BrokerOrderConfirmationView;

public final class BrokerOrderClickListener extends DebouncingOnClickListener {
    public final int action;
    public final BrokerOrderConfirmationView target;

    public BrokerOrderClickListener(BrokerOrderConfirmationView view, int i) {
        super();
        this.action = i;
        this.target = view;
    }

    @Override
    public final void doClick(View view) {
        int action = this.action;
        BrokerOrderConfirmationView target = this.target;

        // Codes 0, 1 and 2 go to fee, close and info; any other value, negatives included, falls
        // to the TDS info handler.
        switch (action) {
            case 0:
                target.feeClicked();
                break;
            case 1:
                target.closeBtnClicked();
                break;
            case 2:
                target.infoClicked();
                break;
            default:
                target.tdsInfoClicked();
                break;
        }
    }
}
