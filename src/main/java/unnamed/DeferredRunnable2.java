/*
 * Runnable whose work is chosen by id. Ids 0 and 1 look up a setting for the host's app id and
 * store it in a shared AtomicReference, then wake one thread waiting on that reference. Any other
 * id enqueues a ServiceTask on the host's connector and hands it the same reference. The
 * reference's monitor is the hand-off point between this runnable and the waiting thread.
 */
package unnamed;

import java.util.Objects;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredRunnable2 implements Runnable {
    public final int id;
    public final AtomicReference reference;
    public final TradeHistoryFragment2 owner;

    public DeferredRunnable2(TradeHistoryFragment2 owner, AtomicReference reference, int id) {
        this.id = id;
        // Every branch stores the same two fields. Id 1 and the default branch, which includes id
        // 0, reject a null owner up front, while id 2 accepts it.
        switch (id) {
            case 1:
                this.reference = reference;
                Objects.requireNonNull(owner);
                this.owner = owner;
                return;
            case 2:
                this.owner = owner;
                this.reference = reference;
                return;
            default:
                this.reference = reference;
                Objects.requireNonNull(owner);
                this.owner = owner;
                return;
        }
    }

    @Override
    public final void run() {
        int i = this.id;
        AtomicReference atomicReference = this.reference;
        TradeHistoryFragment2 owner = this.owner;
        switch (i) {
            case 0:
                // The value is set and notify is called while the same monitor is held, so a
                // waiter sees the result as soon as it wakes. The finally block still notifies if
                // the lookup throws, so the waiter is not left blocked.
                synchronized (atomicReference) {
                    try {
                        MeasurementContext context = (MeasurementContext) owner.host;
                        atomicReference.set(context.config.getSetting(context.getAppInfo().getAppId(), FeatureFlag.SETTING));
                    } finally {
                        atomicReference.notify();
                    }
                }
                return;
            case 1:
                synchronized (atomicReference) {
                    try {
                        MeasurementContext context2 = (MeasurementContext) owner.host;
                        atomicReference.set(context2.config.getSettingValue(context2.getAppInfo().getAppId(), FeatureFlag.SETTING_VALUE));
                    } finally {
                        atomicReference.notify();
                    }
                }
                return;
            default:
                // ensureReady and ensureInitialized both run before enqueue. The task receives the
                // reference, a request built with false, an event of client type SGTM_CLIENT, the
                // code 12 and false.
                ServiceConnector connector = ((MeasurementContext) owner.host).getConnector();
                ClientEvent event = ClientEvent.of(ClientType.SGTM_CLIENT);
                connector.ensureReady();
                connector.ensureInitialized();
                connector.enqueue(new ServiceTask(connector, atomicReference, connector.createRequest(false), event, 12, false));
                return;
        }
    }
}
