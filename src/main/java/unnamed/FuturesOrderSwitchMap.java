/*
 * Maps each order type's ordinal to a dense case number for switch statements: MARKET to 1, LIMIT
 * to 2 and STOP_MARKET to 3. Unlisted types stay 0.
 */
package unnamed;

import com.taldaria.wazirx.models.futures.FuturesOrder;

public abstract class FuturesOrderSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$futures$FuturesOrder$FuturesOrderType;

    static {
        int[] ordinals = new int[FuturesOrder.FuturesOrderType.values().length];
        // Each entry is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class initialization.
        try {
            ordinals[FuturesOrder.FuturesOrderType.MARKET.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[FuturesOrder.FuturesOrderType.LIMIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[FuturesOrder.FuturesOrderType.STOP_MARKET.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$wrx$wazirx$models$futures$FuturesOrder$FuturesOrderType = ordinals;
    }
}
