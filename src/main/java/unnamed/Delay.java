/*
 * Schedules a block after a timeout, or resumes a continuation after a delay, with times in
 * milliseconds.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Delay {
    jl3 invokeOnTimeout(long timeMillis, b7c block, CoroutineContext context);

    void scheduleResumeAfterDelay(long timeMillis, br1 continuation);
}
