/*
 * Forwards lifecycle signals to the handler of a LifecycleLink. stop always stops the handler,
 * while notifyIfActive starts it only while the link's owner reference still yields an entry.
 */
package unnamed;

public final class LifecycleBridge implements LifecycleHook {
    public final LifecycleLink delegate;

    public LifecycleBridge(LifecycleLink link) {
        this.delegate = link;
    }

    public final void stop() {
        this.delegate.handler.stop();
    }

    public final void notifyIfActive() {
        if (((LifecycleOwnerEntry) this.delegate.ownerReference.get()) != null) {
            this.delegate.handler.start();
        }
    }
}
