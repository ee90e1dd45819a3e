/*
 * Task step that records a pending completion source on its service client and then runs the next
 * task, all while holding the client's lock.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceConnectTask extends ServiceTask {
    public final TaskCompletionSource completionSource;
    public final ServiceTask nextTask;
    public final ServiceClient owner;

    public ServiceConnectTask(ServiceClient serviceClient, TaskCompletionSource taskCompletionSource2, TaskCompletionSource taskCompletionSource, ServiceTask serviceTask) {
        super(taskCompletionSource2);
        this.completionSource = taskCompletionSource;
        this.nextTask = serviceTask;
        this.owner = serviceClient;
    }

    @Override
    public final void connect() {
        synchronized (this.owner.lock) {
            ServiceClient serviceClient = this.owner;
            TaskCompletionSource taskCompletionSource = this.completionSource;
            serviceClient.pendingTasks.add(taskCompletionSource);
            // The completion listener receives the same client and source, and it is attached only
            // after the source has joined pendingTasks.
            taskCompletionSource.getTask().addOnCompleteListener(new IndexedCallback(27, serviceClient, taskCompletionSource));
            // The count goes up on every call. A prior value above zero only adds a log line, and
            // the next task still runs.
            if (this.owner.connectionCount.getAndIncrement() > 0) {
                this.owner.logger.log("Already connected to the service.");
            }
            ServiceClient.runTask(this.owner, this.nextTask);
        }
    }
}
