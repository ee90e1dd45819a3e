/*
 * Connects an EventChannel and a CameraDispatcher through lifecycle callbacks. start hands this
 * observer to the channel's dispatch, and unregister hands it to the channel's acknowledge.
 * onDestroy calls release(null) on the dispatcher. The other lifecycle callbacks only call
 * getClass on the host, which throws NullPointerException for a null host, and checkActive does
 * nothing.
 */
package unnamed;

public final class LifecycleObserverAdapter implements LifecycleObserver2 {
    public final CameraDispatcher binding;
    public final EventChannel owner;

    public LifecycleObserverAdapter(EventChannel eventChannel, CameraDispatcher cameraDispatcher) {
        this.owner = eventChannel;
        this.binding = cameraDispatcher;
    }

    @Override // unnamed.LifecycleObserver2
    public final void unregister() {
        this.owner.acknowledge(this);
    }

    @Override // unnamed.LifecycleObserver2
    public final void checkActive() {}

    @Override // unnamed.LifecycleObserver2
    public final void onCreate(LifecycleHost lifecycleHost) {
        lifecycleHost.getClass();
    }

    @Override // unnamed.LifecycleObserver2
    public final void onDestroy(LifecycleHost lifecycleHost) {
        this.binding.release(null);
    }

    @Override // unnamed.LifecycleObserver2
    public final void onPause(LifecycleHost lifecycleHost) {
        lifecycleHost.getClass();
    }

    @Override // unnamed.LifecycleObserver2
    public final void onResume(LifecycleHost lifecycleHost) {
        lifecycleHost.getClass();
    }

    @Override // unnamed.LifecycleObserver2
    public final void onStart(LifecycleHost lifecycleHost) {
        lifecycleHost.getClass();
    }

    @Override // unnamed.LifecycleObserver2
    public final void onStop(LifecycleHost lifecycleHost) {
        lifecycleHost.getClass();
    }

    @Override // unnamed.LifecycleObserver2
    public final void start() {
        this.owner.dispatch(this);
    }
}
