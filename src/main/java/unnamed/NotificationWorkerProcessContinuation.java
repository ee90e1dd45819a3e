/*
 * A continuation that resumes NotificationWorker.process after a suspension. It holds the
 * state-machine label, the saved job state and the last result.
 */
package unnamed;

public final class NotificationWorkerProcessContinuation extends ContinuationImpl {
    public final NotificationWorker owner;
    public int label;
    public NotificationJob stateHolder;
    public Object result;

    public NotificationWorkerProcessContinuation(NotificationWorker notificationWorker, Continuation3<? super NotificationWorkerProcessContinuation> continuation) {
        super(continuation);
        this.owner = notificationWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention: it tells process
        // that it is being resumed with this object rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
