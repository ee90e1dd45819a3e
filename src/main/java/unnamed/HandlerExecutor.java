/*
 * Runs each task by posting it to the given Handler, so tasks run on that handler's thread, in
 * posting order, not on the caller's.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        int mode = this.mode;
        this.handler.post(runnable);
    }
}
