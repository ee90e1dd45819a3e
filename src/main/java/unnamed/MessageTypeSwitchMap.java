/*
 * Maps MessageOperation ordinals to case numbers 1 to 7, so a switch over that enum can switch on
 * a plain int; operations not listed map to 0.
 */
package unnamed;

public abstract class MessageTypeSwitchMap {
    /**
     * The array is sized by values().length, so every ordinal has a slot, including those not
     * mapped here.
     */
    public static final int[] $SwitchMap$unnamed$MessageOperation = new int[MessageOperation.values().length];

    static {
        // Each entry has its own try, so a constant that is missing from the enum at run time
        // (NoSuchFieldError) only leaves its own slot at 0 while the others are still filled.
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
