/*
 * Runs tasks on one of two lazily created executor services built from the same thread factory.
 * execute2 hands tasks to the first through execute, and submit2 hands them to the second through
 * submit. Both return true once the task is handed off. Both return false, and log the problem
 * instead of throwing, when the service is shut down or the hand-off throws. Neither executor is
 * created before its first use.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TaskExecutor {
    public final Lazy primaryExecutor;
    public final Lazy secondaryExecutor;

    public final boolean execute2(final Runnable task) {

        final Lazy executor = this.primaryExecutor;
        try {
            ExecutorService service = (ExecutorService)executor.getValue();

            // A shut-down service rejects new tasks, so this check logs and returns false before
            // attempting the hand-off.
            if (service.isShutdown()) {

                LogDispatcher.logError(null, new DispatchLogMessage(this, 29), 7);
                return false;
            }

            ExecutorService activeService = (ExecutorService)executor.getValue();

            activeService.execute(task);
            return true;
        } catch (final Throwable e) {

            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logError(e, new ExecutorLogMessage(this, 0), 4);
            return false;
        }
    }

    public final boolean submit2(final Runnable task) {

        final Lazy executor = this.secondaryExecutor;
        try {

            ExecutorService service = (ExecutorService)executor.getValue();

            if (service.isShutdown()) {

                LogDispatcher.logError(null, new ExecutorLogMessage(this, 1), 7);
                return false;
            }

            ExecutorService activeService = (ExecutorService)executor.getValue();

            // The Future from submit is dropped, so an exception thrown by the task itself is not
            // seen here; only hand-off failures are reported.
            activeService.submit(task);
            return true;
        } catch (final Throwable e) {

            PlatformLogLevel.Companion.getClass();
            LogDispatcher.logError(e, new ExecutorLogMessage(this, 2), 4);
            return false;
        }
    }

    public TaskExecutor(final NamedThreadFactory5 threadFactory) {

        ExecutorFactory supplier = new ExecutorFactory(threadFactory, 0);
        this.primaryExecutor = LazyKt.lazy(supplier);
        ExecutorFactory supplier2 = new ExecutorFactory(threadFactory, 1);
        this.secondaryExecutor = LazyKt.lazy(supplier2);
    }
}
