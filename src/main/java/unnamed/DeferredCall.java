/*
 * Runnable that defers a call to DeferredTarget.dispatch, passing the stored payload and the
 * stored index reduced by one.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final DeferredTarget target;
    /**
     * Stored as given; run passes index - 1, so an index of 1 dispatches at 0.
     */
    public final int index;

    public final CallbackDispatcher5 payload;
    /**
     * Both branches in run make the same dispatch call, so kind does not change the outcome.
     */
    public final int kind;

    public DeferredCall(DeferredTarget deferredTarget, int i, CallbackDispatcher5 callbackDispatcher5, int i2) {
        this.kind = i2;
        this.target = deferredTarget;
        this.index = i;
        this.payload = callbackDispatcher5;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CallbackDispatcher5 callbackDispatcher5 = this.payload;
        int i2 = this.index;
        DeferredTarget deferredTarget = this.target;
        switch (i) {
            case 0:
                deferredTarget.dispatch(i2 - 1, callbackDispatcher5);
                return;
            default:
                deferredTarget.dispatch(i2 - 1, callbackDispatcher5);
                return;
        }
    }
}
