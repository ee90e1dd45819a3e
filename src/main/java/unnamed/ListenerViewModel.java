/*
 * A view model that owns a sparse array of listener entries and tears them down when cleared. Each
 * entry's holder is cancelled and marked abandoned, and the entry's callback is removed. If the
 * holder still points at that entry, it is unregistered and its status flags are reset. Once all
 * entries are handled, every value slot is nulled and the size set to zero, which empties the
 * array while keeping its storage.
 */
package unnamed;

public class ListenerViewModel extends CloseableViewModel {

    public static final ListenerViewModelFactory FACTORY = new ListenerViewModelFactory(1);

    public final SparseArrayCompat listeners;
    public boolean started;

    public ListenerViewModel() {
        super();
        this.listeners = new SparseArrayCompat(0);

        this.started = false;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        SparseArrayCompat listeners = this.listeners;
        // The size is read once, so entries added during the loop are not visited.
        int size = listeners.size;

        for (int i = 0; i < size; ++i) {
            ListenerEntry entry = (ListenerEntry) listeners.valueAt(i);
            ListenerHolder holder = entry.holder;
            holder.cancelLoad();
            holder.abandoned = true;
            SignInResultCallback callback = entry.callback;
            if (callback != null) {
                entry.removeCallback(callback);
            }
            ListenerEntry registered = holder.listener;
            // unregister this listener
            unregister: {
                if (registered != null) {
                    // This is an identity check: the holder must be registered to this exact
                    // entry, and any other entry, or none, goes to the failure calls.
                    if (registered == entry) {
                        holder.listener = null;
                        if (callback != null) {
                            boolean delivered = callback.delivered;
                        }
                        holder.reset = true;
                        holder.started = false;
                        holder.abandoned = false;
                        holder.contentChanged = false;
                        break unregister;
                    }
                    ThrowUtils.fail("Attempting to unregister the wrong listener");
                } else {
                    FailureThrower.fail("No listener register");
                }

                return;
            }
        }

        int count = listeners.size;
        Object[] values = listeners.values;

        for (int index = 0; index < count; ++index) {
            values[index] = null;
        }

        listeners.size = 0;
    }
}
