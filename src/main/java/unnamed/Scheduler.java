/*
 * Hands a task to a scheduler and returns its future for cancelling or waiting.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    ScheduledFuture schedule(ScheduledTask task);
}
