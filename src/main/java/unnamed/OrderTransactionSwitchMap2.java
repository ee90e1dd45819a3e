/*
 * Lookup table mapping OrderTransactionType ordinals to switch cases, with SELL as 1 and BUY as 2.
 * Unlisted ordinals stay 0, and a constant missing at run time is skipped by the NoSuchFieldError
 * guard.
 */
package unnamed;

import com.taldaria.wazirx.models.OrderTransactionType;

public abstract class OrderTransactionSwitchMap2 {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$OrderTransactionType;

    static {
        int[] arr = new int[OrderTransactionType.values().length];
        try {
            arr[OrderTransactionType.SELL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arr[OrderTransactionType.BUY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$OrderTransactionType = arr;
    }
}
