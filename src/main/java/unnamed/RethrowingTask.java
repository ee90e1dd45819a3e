package unnamed;

/** Runs the delegate and then always fails; any throwable is rethrown unchecked. */
public final class RethrowingTask extends BaseTask {

    public final CheckedStep delegate;

    public RethrowingTask(CheckedStep delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute() {
        try {
            delegate.perform();
            // Reached only when perform() succeeds; this failure is also caught and rethrown
            // below.
            throw new StateNotFoundException(9);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * T is inferred unchecked, so checked throwables leave without a throws clause; the erased
     * cast never fails.
     */
    static private <T extends Throwable> RuntimeException rethrow(Throwable
            throwable) throws T {
        throw (T)throwable;
    }
}
