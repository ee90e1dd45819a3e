/*
 * Adapts a ListenableFuture to the BaseFuture type. Listeners, cancellation, both get variants,
 * the two status checks and toString are all forwarded directly to the wrapped future, and the
 * adapter holds no state of its own.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureDelegate extends BaseFuture {
    public final ListenableFuture future;

    public ListenableFutureDelegate(ListenableFuture future) {
        this.future = future;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        // The listener runs on the given executor when the wrapped future completes, as
        // ListenableFuture defines.
        this.future.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        // Whether cancellation succeeds is decided by the wrapped future. The flag says whether a
        // running task may be interrupted.
        return this.future.cancel(z);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final String toString() {
        return this.future.toString();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // Waits at most the given time. Any TimeoutException comes from the wrapped future.
        return this.future.get(j, timeUnit);
    }
}
