/*
 * Starts one more realtime fetch attempt for a RealtimeFetcher and hands the outcome to a
 * RetryContinuation on the client's executor.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskRetryRunnable implements Runnable {
    public final RealtimeFetcher client;
    public final int remainingAttempts;
    public final long targetVersion;

    public TaskRetryRunnable(RealtimeFetcher client, int remainingAttempts, long targetVersion) {
        this.client = client;
        this.remainingAttempts = remainingAttempts;
        this.targetVersion = targetVersion;
    }

    @Override
    public final void run() {
        RealtimeFetcher client = this.client;
        int attempts = this.remainingAttempts;
        long version = this.targetVersion;
        synchronized (client) {
            int nextAttempts = attempts - 1;
            // Under the client's lock the count is decremented and turned into attempt number 3 -
            // nextAttempts; for example, 3 remaining gives attempt 1. The continuation runs once
            // both tasks finish, successful or not.
            Task fetchTask = client.fetcher.fetch(FetchType.REALTIME, 3 - nextAttempts);
            Task idTask = client.idSource.getId();
            Tasks.whenAllComplete(fetchTask, idTask).continueWithTask(client.executor, new RetryContinuation(client, fetchTask, idTask, version, nextAttempts));
        }
    }
}
