package unnamed;

// Maps ApiError.ErrorType constants to the case labels used in switches over them.
public abstract class ErrorTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ApiError.ErrorType.values().length];
        // Each lookup has its own try, so a constant missing at runtime leaves its slot 0 instead
        // of failing class loading.
        try {
            mapping[ApiError.ErrorType.RETRYABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ApiError.ErrorType.UNAUTHORIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        $EnumSwitchMapping$0 = mapping;
    }
}
