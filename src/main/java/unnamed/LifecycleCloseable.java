package unnamed;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, Message2, EntryArraySource {

    @Override
    @LifecycleCallback(LifecycleEvent2.ON_DESTROY)
    public abstract void close();
}
