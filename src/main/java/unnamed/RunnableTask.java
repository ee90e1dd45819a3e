/*
 * A two-step task: taskId 0 reposts the task as taskId 1 on the background executor, and any other
 * taskId refreshes the owner unless it has been disposed.
 */
package unnamed;

public final class RunnableTask implements Runnable {
    public final int taskId;
    public final ViewStateHolder owner;


    public RunnableTask(ViewStateHolder owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                AppExecutors.background().execute(new RunnableTask(owner, 1));
                break;

            default:
                if (!owner.disposed) {
                    owner.refresh();
                    break;
                }

                break;
        }
    }
}
