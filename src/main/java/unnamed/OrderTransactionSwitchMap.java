/*
 * Maps each order transaction type's ordinal to a switch case number, BUY to 1 and SELL to 2,
 * others 0; a constant missing at runtime leaves its slot at 0 instead of failing initialization.
 */
package unnamed;

import com.taldaria.wazirx.models.OrderTransactionType;

public abstract class OrderTransactionSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$OrderTransactionType = new int[OrderTransactionType.values().length];

    static {
        try {
            $SwitchMap$com$wrx$wazirx$models$OrderTransactionType[OrderTransactionType.BUY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wrx$wazirx$models$OrderTransactionType[OrderTransactionType.SELL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
