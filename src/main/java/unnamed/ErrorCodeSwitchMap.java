/*
 * Builds a lookup from ErrorCode ordinals to fixed case numbers 1 through 6 for switch statements.
 * The array is sized to ErrorCode.values(), so a constant not listed here keeps 0.
 */
package unnamed;

public abstract class ErrorCodeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ErrorCode;

    static {
        int[] ordinals = new int[ErrorCode.values().length];
        // A NoSuchFieldError is swallowed for each constant on its own, so a missing constant
        // leaves only its own slot at 0 and the remaining entries are still filled.
        try {
            ordinals[ErrorCode.FEATURE_DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorCode.SDK_STATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorCode.SERVER_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorCode.NETWORK_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorCode.PARSE_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorCode.UNKNOWN_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ErrorCode = ordinals;
    }
}
