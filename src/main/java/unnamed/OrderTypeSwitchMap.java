/*
 * Switch table for order transaction types: SELL maps to case 1, BUY to case 2 and any other
 * constant to 0. A constant missing at run time is skipped through the caught NoSuchFieldError.
 */
package unnamed;

import com.taldaria.wazirx.models.OrderTransactionType;

public abstract class OrderTypeSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$OrderTransactionType;

    static {
        int[] types = new int[OrderTransactionType.values().length];
        try {
            types[OrderTransactionType.SELL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            types[OrderTransactionType.BUY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$OrderTransactionType = types;
    }
}
