package unnamed;

/**
 * Shared exception instance whose stack trace is set once.
 */
public final class StacklessException extends LightweightException {

    public static final StacklessException INSTANCE = new StacklessException();
    static {
        // Every throw of INSTANCE carries this same trace, not the thrower's.
        INSTANCE.setStackTrace(LightweightException.NO_STACK_TRACE);
    }
}
