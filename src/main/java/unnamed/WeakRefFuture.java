/*
 * ListenableFuture that forwards completion, listeners, waiting and toString to a delegate helper,
 * and holds its owning emitter only through a weak reference. A successful cancel clears the
 * owner's tag and future fields and completes the owner's cancellation future. That cleanup
 * happens only if the owner has not yet been garbage collected.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakRefFuture implements ListenableFuture {
    public final CompleterToStringHelper delegate;
    public final WeakReference<ResultEmitter> ownerRef;

    public WeakRefFuture(ResultEmitter owner) {
        delegate = new CompleterToStringHelper(this);
        ownerRef = new WeakReference(owner);
    }

    public final boolean setException(Throwable e) {
       return delegate.setException(e);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The owner is read before cancelling, so it stays strongly reachable for the cleanup; if
        // it is already collected, the delegate is still cancelled on its own.
        ResultEmitter owner = ownerRef.get();
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        if (cancelled && owner != null) {
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.set(null);
        }

        return cancelled;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final Object get() {
        return delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Reports cancellation by checking whether the delegate's stored value is a
        // CancellationMarker, rather than calling a delegate method.
        return delegate.value instanceof CancellationMarker;
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
