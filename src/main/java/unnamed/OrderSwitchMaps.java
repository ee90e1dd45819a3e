/*
 * Maps enum ordinals to small case numbers: BUY 1 and SELL 2 for OrderTransactionType, STOP_LIMIT
 * 1 and LIMIT 2 for Order.OrderType, and 0 for any other constant. Each assignment sits in its own
 * try, so a constant missing from the enum at run time raises NoSuchFieldError and leaves only
 * that one slot at 0.
 */
package unnamed;

import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderTransactionType;

public abstract class OrderSwitchMaps {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$OrderTransactionType = new int[OrderTransactionType.values().length];
    public static final int[] $SwitchMap$com$wrx$wazirx$models$Order$OrderType;

    static {
        try {
            $SwitchMap$com$wrx$wazirx$models$OrderTransactionType[OrderTransactionType.BUY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wrx$wazirx$models$OrderTransactionType[OrderTransactionType.SELL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$Order$OrderType = new int[Order.OrderType.values().length];
        try {
            $SwitchMap$com$wrx$wazirx$models$Order$OrderType[Order.OrderType.STOP_LIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wrx$wazirx$models$Order$OrderType[Order.OrderType.LIMIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
