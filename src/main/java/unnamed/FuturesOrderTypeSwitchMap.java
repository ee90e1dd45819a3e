/*
 * Maps futures order type ordinals to case numbers: LIMIT 1, MARKET 2, STOP_MARKET 3, every other
 * type 0. Each assignment has its own try, so a constant missing at run time leaves its slot 0
 * instead of breaking class setup.
 */
package unnamed;

import com.taldaria.wazirx.models.futures.FuturesOrder;

public abstract class FuturesOrderTypeSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$futures$FuturesOrder$FuturesOrderType;

    static {
        int[] iArr = new int[FuturesOrder.FuturesOrderType.values().length];
        try {
            iArr[FuturesOrder.FuturesOrderType.LIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FuturesOrder.FuturesOrderType.MARKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FuturesOrder.FuturesOrderType.STOP_MARKET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$wrx$wazirx$models$futures$FuturesOrder$FuturesOrderType = iArr;
    }
}
