/*
 * Switch lookup tables indexed by constant ordinal: LineJoin maps BEVEL to 1, MITER to 2 and ROUND
 * to 3, and LineCap maps BUTT to 1, ROUND to 2 and UNKNOWN to 3. Unlisted ordinals read 0.
 */
package unnamed;

public abstract class StrokeStyleSwitchMap {
    public static final int[] $SwitchMap$unnamed$LineJoin = new int[LineJoin.values().length];
    public static final int[] $SwitchMap$unnamed$LineCap;

    static {
        // The LineJoin array is created in its field initializer, which runs before this block
        // fills it. Each fill is guarded by NoSuchFieldError, so a missing constant only leaves
        // its slot 0.
        try {
            $SwitchMap$unnamed$LineJoin[LineJoin.BEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LineJoin[LineJoin.MITER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LineJoin[LineJoin.ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LineCap = new int[LineCap.values().length];
        try {
            $SwitchMap$unnamed$LineCap[LineCap.BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LineCap[LineCap.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LineCap[LineCap.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
