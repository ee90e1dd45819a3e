/*
 * Forwards lifecycle callbacks to a LifecycleHandler. Each annotated hook maps one event (start,
 * stop or destroy) to the matching handler method. Each hook passes on the source it receives, not
 * the stored owner.
 */
package unnamed;

public final class LifecycleBinder implements LifecycleListener {
    public final LifecycleSource owner;
    public final LifecycleHandler handler;

    public LifecycleBinder(LifecycleSource owner, LifecycleHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @LifecycleEventHook(LifecycleEvent2.ON_START)
    public void onStart(LifecycleSource o) {
        handler.onStarted(o);
    }

    @LifecycleEventHook(LifecycleEvent2.ON_STOP)
    public void onStop(LifecycleSource o) {
        handler.onStopped(o);
    }

    @LifecycleEventHook(LifecycleEvent2.ON_DESTROY)
    public void onDestroy(LifecycleSource o) {
        handler.onDestroyed(o);
    }
}
