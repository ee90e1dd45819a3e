/*
 * Builds a coroutine scope whose context combines the parent's context, the main dispatcher, and a
 * dispatcher made from a CallbackTask bound to this object. It keeps the given executor, a
 * MainThreadExecutor wrapping that executor, and a ThreadLocal.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadScope {
    public final CoroutineScope2 parent;
    public final Executor executor;
    public final MainThreadExecutor mainExecutor;
    public final ThreadLocal threadLocal;
    public final CallbackTask callbackTask;
    public final CoroutineScope2 scope;

    public MainThreadScope(CoroutineScope2 parent, Executor executor, CoroutineDispatcher2 coroutineContext) {
        // A null executor fails here with NullPointerException before any field is set.
        executor.getClass();
        this.parent = parent;
        this.executor = executor;
        new Handler(Looper.getMainLooper());
        this.mainExecutor = new MainThreadExecutor(executor);
        this.threadLocal = new ThreadLocal();
        // Receives this while the constructor is still running, so only the fields assigned above
        // are set when it is created.
        this.callbackTask = new CallbackTask(this, 2);
        CoroutineDispatcher2 callbackContext = DispatcherFactory.create(this.callbackTask);
        this.scope = CoroutineScopeFactory.create(parent.context.plus(Dispatchers2.main()).plus(callbackContext));
    }
}
