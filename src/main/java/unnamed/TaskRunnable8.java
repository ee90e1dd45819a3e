/*
 * Runnable that, when run, calls execute on its TaskTarget with the stored TaskPayload.
 */
package unnamed;

public final class TaskRunnable8 implements Runnable {
    public final TaskPayload clientAdapter;
    public final int id;
    public final TaskTarget task;

    public TaskRunnable8(TaskTarget task, TaskPayload payload, int id) {
        this.id = id;
        this.task = task;
        this.clientAdapter = payload;
    }

    @Override
    public final void run() {
        int id = this.id;
        TaskPayload payload = this.clientAdapter;
        TaskTarget task = this.task;
        // Every id value, 0 or any other, leads to the same execute call, so id does not change
        // what run does.
        switch (id) {
            case 0:
                task.execute(payload);
                return;
            default:
                task.execute(payload);
                return;
        }
    }
}
