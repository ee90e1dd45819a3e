/*
 * A lookup table for switching on OrderSide: each constant's ordinal maps to a case number, with
 * BOTH as 1, SELL as 2 and BUY as 3.
 */
package unnamed;

public abstract class OrderSideMap {
    public static final int[] $SwitchMap$unnamed$OrderSide;

    static {
        int[] ordinals = new int[OrderSide.values().length];
        // Catching NoSuchFieldError means a constant missing at run time leaves its slot at 0
        // instead of failing class loading.
        try {
            ordinals[OrderSide.BOTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OrderSide.SELL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OrderSide.BUY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$OrderSide = ordinals;
    }
}
