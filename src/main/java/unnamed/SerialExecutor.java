/*
 * Executor with two behaviours, chosen by constructor and stored in mode, and fields reused
 * differently by each. In mode 0, commands are wrapped, queued under a lock and handed to the
 * TaskExecutor one at a time, with scheduleNext pulling the next one. In mode 1, commands go
 * straight to a given executor. If that executor throws a RuntimeException, the token source is
 * cancelled when cancellation was already requested, otherwise the completion source is failed,
 * and the exception is rethrown either way.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor
{
	public final int mode;
	public final Object lock;
	public final Object queue;
	public final Object delegate;
	public Object active;

	public SerialExecutor(TaskExecutor taskExecutor)
	{
		this.mode = 0;
		this.lock = new Object();
		this.queue = new ArrayDeque();
		this.delegate = taskExecutor;
	}

	public SerialExecutor(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource taskCompletionSource)
	{
		this.mode = 1;
		this.lock = executor;
		this.queue = cancellationToken;
		this.delegate = cancellationTokenSource;
		this.active = taskCompletionSource;
	}

	public void scheduleNext()
	{
		synchronized (this.lock)
		{
			// An empty queue sets active to null, which lets the next execute start scheduling
			// again.
			Runnable runnable = (Runnable)((ArrayDeque)this.queue).poll();
			this.active = runnable;
			if (runnable != null)
			{
				((TaskExecutor)this.delegate).execute2(runnable);
			}
		}
	}

	@Override
	public final void execute(Runnable command)
	{
		switch (this.mode)
		{
			case 0:
				synchronized (this.lock)
				{
					((ArrayDeque)this.queue).add(new TaskDispatcher4(6, this, command));
					// Scheduling starts only when nothing is active, so a command added while
					// another runs just waits in the queue.
					if ((Runnable)this.active == null)
					{
						scheduleNext();
					}
				}
				break;
			default:
				Executor executor = (Executor)this.lock;
				try {
					executor.execute(command);
				} catch (RuntimeException e) {
					if (((CancellationToken)this.queue).isCancellationRequested()) {
						((CancellationTokenSource)this.delegate).cancel();
					} else {
						((TaskCompletionSource)this.active).setException(e);
					}
					// Rethrown after recording, so the caller still sees the rejection.
					throw e;
				}
				break;
		}
	}


}
