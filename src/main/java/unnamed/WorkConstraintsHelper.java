/*
 * Launches constraint tracking for one work request as a coroutine, on a scope built from the
 * given dispatcher. It returns the Job so the caller can cancel tracking. The manager, dispatcher
 * and listener must be non-null, while workRequest is passed on unchecked.
 */
package unnamed;

import kotlinx.coroutines.Job;

public abstract class WorkConstraintsHelper {
	public static final String TAG;

	static {
		TAG = LoggerFactory.tagFor("WorkConstraintsTracker");
	}

	public static final Job launch(WorkManagerImpl workManagerImpl, WorkRequest workRequest, CoroutineDispatcher2 coroutineDispatcher, ConstraintsListener listener) {
		workManagerImpl.getClass();
		coroutineDispatcher.getClass();
		listener.getClass();
		return CoroutineLauncher.launch(CoroutineScopeFactory.create(coroutineDispatcher), null, null, new TrackerTask(workManagerImpl, workRequest, listener, null, 7), 3);
	}
}
