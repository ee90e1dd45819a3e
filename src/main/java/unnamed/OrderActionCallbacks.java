/*
 * Callbacks from the order action screen for user taps and confirmation.
 */
package unnamed;

import com.taldaria.wazirx.models.Order;

public interface OrderActionCallbacks {
    void feeClicked();

    void tdsInfoClicked();

    void actionConfirmed(Order order);

    void backClicked();
}
