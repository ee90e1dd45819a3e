/*
 * Closeable whose close is bound by annotation to the lifecycle's ON_DESTROY event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, Message2, EntryArraySource {

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void close();
}
