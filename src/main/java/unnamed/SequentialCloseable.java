/*
 * Runs two dispatchers in order as a single dispatcher.
 */
package unnamed;

public final class SequentialCloseable extends CallbackDispatcher2 {
    public final CallbackDispatcher2 first;
    public final CallbackDispatcher2 second;

    public SequentialCloseable(CallbackDispatcher2 callbackDispatcher2, CallbackDispatcher2 callbackDispatcher22) {
        this.first = callbackDispatcher2;
        this.second = callbackDispatcher22;
    }

    /**
     * The finally block runs second even when first throws. If both throw, second's exception is
     * the one that propagates and first's is lost.
     */
    @Override
    public final void dispatch() {
        CallbackDispatcher2 callbackDispatcher2 = this.second;
        try {
            this.first.dispatch();
        } finally {
            callbackDispatcher2.dispatch();
        }
    }
}
