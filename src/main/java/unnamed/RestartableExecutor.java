/*
 * Scheduled executor facade over a single replaceable ScheduledThreadPoolExecutor. Every call
 * reads or uses the current pool under lock, so a pool swap in updateCoreSize is never seen
 * half-done. Short, non-blocking calls run inside the lock. Blocking ones (awaitTermination,
 * invokeAll, invokeAny) only take a snapshot of the pool under lock and then wait outside it, so
 * other callers are not held up. Once shut down, the pool stays dead until updateCoreSize builds a
 * fresh one.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RestartableExecutor implements Executor, ScheduledExecutorService, AutoCloseable {
    public static final ta0 THREAD_FACTORY = new ta0(1);
    /**
     * Not final, because updateCoreSize swaps in a new pool after shutdown; read or write it only
     * while holding lock.
     */
    public ScheduledThreadPoolExecutor executor;
    /**
     * Guards executor; all reads and swaps of that field go through it.
     */
    public final Object lock = new Object();

    public RestartableExecutor() {
        // Starts with one core thread. Keep-alive 0 lets any thread above the core count end as
        // soon as it is idle, and lj1 handles rejected tasks.
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, THREAD_FACTORY);
        scheduledThreadPoolExecutor.setKeepAliveTime(0L, TimeUnit.MILLISECONDS);
        scheduledThreadPoolExecutor.setRejectedExecutionHandler(new lj1());
        this.executor = scheduledThreadPoolExecutor;
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        ScheduledThreadPoolExecutor current;
        synchronized (this.lock) {
            current = this.executor;
        }
        // Waits on the snapshot taken above; if the pool is replaced meanwhile, this still waits
        // for the old one.
        return current.awaitTermination(j, timeUnit);
    }

    /**
     * Unlike shutdown, skips the call when the pool is already shut down, and checks and acts in
     * one locked step.
     */
    public final void shutdownIfRunning() {
        synchronized (this.lock) {
            if (!this.executor.isShutdown()) {
                this.executor.shutdown();
            }
        }
    }

    @Override
    public void close() {
        iq.i(this);
    }

    @Override
    public void execute(Runnable runnable) {
        // Throws NullPointerException for a null task before the lock is taken.
        runnable.getClass();
        synchronized (this.lock) {
            this.executor.execute(runnable);
        }
    }

    /**
     * Sets the pool size from oi0.n(). If the pool was shut down, it first builds a new one with
     * the constructor's settings; the old pool is dropped, not restarted.
     */
    public final void updateCoreSize(oi0 oi0) {
        oi0.getClass();
        ThreadPoolExecutor current;
        synchronized (this.lock) {
            // Recreate the pool if it was shut down before
            if (this.executor.isShutdown()) {
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, THREAD_FACTORY);
                scheduledThreadPoolExecutor.setKeepAliveTime(0L, TimeUnit.MILLISECONDS);
                scheduledThreadPoolExecutor.setRejectedExecutionHandler(new lj1());
                this.executor = scheduledThreadPoolExecutor;
            }
            current = this.executor;
        }
        // Core size is at least 1: an empty oi0.n() gives 1, and three entries give 3. It is set
        // outside the lock, on the snapshot.
        current.setCorePoolSize(Math.max(1, oi0.n().size()));
    }

    @Override
    public List invokeAll(Collection collection) throws InterruptedException {
        ScheduledThreadPoolExecutor current;
        synchronized (this.lock) {
            current = this.executor;
        }
        // Blocks until all tasks finish, so the lock is released first.
        return current.invokeAll(collection);
    }

    @Override
    public Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        ScheduledThreadPoolExecutor current;
        synchronized (this.lock) {
            current = this.executor;
        }
        return current.invokeAny(collection);
    }

    @Override
    public boolean isShutdown() {
        boolean isShutdown;
        synchronized (this.lock) {
            isShutdown = this.executor.isShutdown();
        }
        return isShutdown;
    }

    @Override
    public boolean isTerminated() {
        boolean isTerminated;
        synchronized (this.lock) {
            isTerminated = this.executor.isTerminated();
        }
        return isTerminated;
    }

    @Override
    public ScheduledFuture schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        ScheduledFuture schedule;
        synchronized (this.lock) {
            schedule = this.executor.schedule(runnable, j, timeUnit);
        }
        return schedule;
    }

    @Override
    public ScheduledFuture scheduleAtFixedRate(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        ScheduledFuture scheduleAtFixedRate;
        synchronized (this.lock) {
            scheduleAtFixedRate = this.executor.scheduleAtFixedRate(runnable, j, j2, timeUnit);
        }
        return scheduleAtFixedRate;
    }

    @Override
    public ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        ScheduledFuture scheduleWithFixedDelay;
        synchronized (this.lock) {
            scheduleWithFixedDelay = this.executor.scheduleWithFixedDelay(runnable, j, j2, timeUnit);
        }
        return scheduleWithFixedDelay;
    }

    @Override
    public void shutdown() {
        synchronized (this.lock) {
            // Shuts down only the current pool; a later updateCoreSize replaces it, so a shutdown
            // here is not final.
            this.executor.shutdown();
        }
    }

    @Override
    public List shutdownNow() {
        List shutdownNow;
        synchronized (this.lock) {
            // Returns the tasks that never started, as ThreadPoolExecutor.shutdownNow reports
            // them.
            shutdownNow = this.executor.shutdownNow();
        }
        return shutdownNow;
    }

    @Override
    public Future submit(Callable callable) {
        Future submit;
        synchronized (this.lock) {
            submit = this.executor.submit(callable);
        }
        return submit;
    }

    @Override
    public ScheduledFuture schedule(Callable callable, long j, TimeUnit timeUnit) {
        ScheduledFuture schedule;
        synchronized (this.lock) {
            schedule = this.executor.schedule(callable, j, timeUnit);
        }
        return schedule;
    }

    @Override
    public Future submit(Runnable runnable, Object obj) {
        Future submit;
        synchronized (this.lock) {
            submit = this.executor.submit(runnable, obj);
        }
        return submit;
    }

    @Override
    public Future submit(Runnable runnable) {
        Future submit;
        synchronized (this.lock) {
            submit = this.executor.submit(runnable);
        }
        return submit;
    }

    @Override
    public List invokeAll(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException {
        ScheduledThreadPoolExecutor current;
        synchronized (this.lock) {
            current = this.executor;
        }
        return current.invokeAll(collection, j, timeUnit);
    }

    @Override
    public Object invokeAny(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        ScheduledThreadPoolExecutor current;
        synchronized (this.lock) {
            current = this.executor;
        }
        return current.invokeAny(collection, j, timeUnit);
    }
}
