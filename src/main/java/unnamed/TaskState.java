/*
 * Future state that holds a pending Task. describePending renders that task, or an empty string
 * when there is none, and onDone drops the reference once the future completes.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskState extends FutureBase {
    public Task pendingTask;

    @Override
    public final void onDone() {
        this.pendingTask = null;
    }

    @Override
    public final String describePending() {
        Task task = this.pendingTask;
        return task == null ? "" : task.toString();
    }
}
