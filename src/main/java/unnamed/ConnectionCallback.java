/*
 * Receives the outcome of a provider load for a holder whose owner is a LoadCoordinator. A failure
 * is passed straight to the coordinator. A success stores the loaded binding on the holder and
 * builds the holder's processor. It then marks the coordinator loaded, drains its queued callbacks
 * and posts them to the main handler in one runnable.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ConnectionCallback extends ProviderCallback {
    public final ConnectionHolder holder;

    public ConnectionCallback(ConnectionHolder connectionHolder) {
        this.holder = connectionHolder;
    }

    @Override // unnamed.ProviderCallback
    public final void onFailed(Throwable error) {
        LoadCoordinator loader = (LoadCoordinator) this.holder.owner;
        loader.onLoadFailed(error);
    }

    @Override // unnamed.ProviderCallback
    public final void onLoaded(ProgressBinding progressBinding) {
        ConnectionHolder connectionHolder = this.holder;
        // The binding is stored first because the processor built next reads it back from the
        // holder.
        connectionHolder.repository = progressBinding;
        LoadCoordinator loader = (LoadCoordinator) connectionHolder.owner;
        // The platform factory depends on the SDK level: 34 and newer uses Api34Factory, older
        // levels use LegacyFactory.
        connectionHolder.processor = new ModuleHelper((ProgressBinding) connectionHolder.repository, loader.processorFactory, loader.processorOptions, Build.VERSION.SDK_INT >= 34 ? Api34Factory.create() : LegacyFactory.create());
        LoadCoordinator state = (LoadCoordinator) this.holder.owner;
        ArrayList arrayList = new ArrayList();
        // The state change and the drain of pending callbacks both happen under one write lock, so
        // no other holder of that lock sees loadState set while the queue still holds entries.
        Object lock = state.lock;
        ((ReadWriteLock) lock).writeLock().lock();
        try {
            state.loadState = 1;
            arrayList.addAll(state.pendingCallbacks);
            state.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) lock).writeLock().unlock();
        }
        // Posting happens after the lock is released, so the drained callbacks run later on the
        // handler's thread, not inside the locked section.
        state.mainHandler.post(new TaskRunnable7(arrayList, state.loadState, null));
    }
}
