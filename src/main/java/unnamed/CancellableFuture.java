/*
 * CompletableFuture whose cancel also cancels the wrapped task, but only when interruption is
 * requested.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final CancellableTask task;

    public CancellableFuture(CancellableTask task) {
        this.task = task;
    }

    @Override
    public final boolean cancel(boolean z) {
        // With z false only the future's own state changes and the task's cancel is not called.
        if (z) {
            this.task.cancel();
        }
        return super.cancel(z);
    }
}
