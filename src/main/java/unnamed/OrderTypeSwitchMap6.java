/*
 * Maps each OrderTransactionType ordinal to a switch label: BUY to 1, SELL to 2, and any other
 * constant to 0.
 */
package unnamed;

import com.taldaria.wazirx.models.OrderTransactionType;

public abstract class OrderTypeSwitchMap6 {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$OrderTransactionType;

    static {
        int[] mapping = new int[OrderTransactionType.values().length];
        // Each entry is set in its own try block, so a constant missing at runtime raises
        // NoSuchFieldError only for that entry and class initialization still completes.
        try {
            mapping[OrderTransactionType.BUY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OrderTransactionType.SELL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$wrx$wazirx$models$OrderTransactionType = mapping;
    }
}
