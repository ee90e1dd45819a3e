/*
 * Executor that routes each Runnable by kind: to a thread pool, a main-thread Handler, a
 * LooperHandler, another Executor with the task wrapped, or an executor taken from a
 * TradeHistoryFragment2's context. Kind and target are final, and execute casts target to the type
 * its kind expects, so a mismatched pair throws ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DispatchingExecutor implements Executor {
    public static volatile DispatchingExecutor mainThreadExecutor;
    public final int kind;
    public final Object target;

    public DispatchingExecutor(int kind) {
        this.kind = kind;
        // Kind 1 posts to the main looper. Every other kind gets a two-thread fixed pool, which
        // only the kind 0 and kind 3 branches of execute can cast.
        switch(kind) {
        case 1:
            this.target = new Handler(Looper.getMainLooper());
            break;
        default:
            this.target = Executors.newFixedThreadPool(2, new NamedThreadFactory(3));
        }
    }

    public DispatchingExecutor(Looper looper) {
        this.kind = 2;
        this.target = new LooperHandler(looper, 5);
    }

    public DispatchingExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
        case 0:
            ((ExecutorService)target).execute(runnable);
            break;
        case 1:
            ((Handler)target).post(runnable);
            break;
        case 2:
            ((LooperHandler)target).post(runnable);
            break;
        case 3:
            ((Executor)target).execute(new WrappedRunnable(runnable, 2));
            break;
        default:
            AppExecutor executor = ((ComponentContext)((TradeHistoryFragment2)target).context).executor;
            ComponentContext.ensureInitialized(executor);
            executor.enqueue(runnable);
        }

    }
}
