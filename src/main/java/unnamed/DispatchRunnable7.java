/*
 * Runnable that acts on a PushStateObserver according to kind. Kinds 0 through 5 pass the
 * observer's receiver and payload to ObserverDispatcher.dispatch. Kind 6, and any other value,
 * builds a new ObserverTask from the payload with argument 2 and executes it against the receiver
 * with false.
 */
package unnamed;

public final class DispatchRunnable7 implements Runnable {
    public final PushStateObserver target;

    @Override // java.lang.Runnable
    public final void run() {
        // kind is fixed at construction, so one instance takes the same branch every time it runs.
        // For example, kind 3 dispatches, while kind 9 falls through to the ObserverTask path.
        int i = this.kind;
        PushStateObserver pushStateObserver = this.target;
        switch (i) {
            case 0:
                ObserverDispatcher.dispatch(pushStateObserver.receiver, pushStateObserver.payload);
                return;
            case 1:
                ObserverDispatcher.dispatch(pushStateObserver.receiver, pushStateObserver.payload);
                return;
            case 2:
                ObserverDispatcher.dispatch(pushStateObserver.receiver, pushStateObserver.payload);
                return;
            case 3:
                ObserverDispatcher.dispatch(pushStateObserver.receiver, pushStateObserver.payload);
                return;
            case 4:
                ObserverDispatcher.dispatch(pushStateObserver.receiver, pushStateObserver.payload);
                return;
            case 5:
                ObserverDispatcher.dispatch(pushStateObserver.receiver, pushStateObserver.payload);
                return;
            case 6:
                // A fresh ObserverTask is created on each run, so no task state carries over from
                // one run to the next.
                new ObserverTask(pushStateObserver.payload, 2).execute(pushStateObserver.receiver, false);
                return;
            default:
                new ObserverTask(pushStateObserver.payload, 2).execute(pushStateObserver.receiver, false);
                return;
        }
    }
    public DispatchRunnable7(PushStateObserver pushStateObserver, int i) {
        this.kind = i;
        this.target = pushStateObserver;
    }
    public final int kind;
}
