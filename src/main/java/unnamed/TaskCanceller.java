/*
 * Sets cancelRequested while holding the task's own monitor, then calls update after the lock is
 * released.
 */
package unnamed;

public final class TaskCanceller {
    public final CancelableTask target;

    public TaskCanceller(CancelableTask task) {
        this.target = task;
    }

    public void cancel() {
        synchronized (this.target) {
            this.target.cancelRequested = true;
        }
        this.target.update();
    }
}
