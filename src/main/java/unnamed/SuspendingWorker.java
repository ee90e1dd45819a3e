/*
 * Continuation frame for the suspending WorkerHost.run: its fields keep saved locals and the label
 * between suspensions. invokeSuspend stores the result, sets the label's sign bit and calls run
 * again with this frame.
 */
package unnamed;

import java.util.ArrayList;

public final class SuspendingWorker extends ContinuationFrame {
    public WorkerHost owner;
    public String tag;
    public ArrayList items;
    public Object result;
    public int label;
    public final WorkerHost host;

    public SuspendingWorker(WorkerHost workerHost, Continuation3<? super SuspendingWorker> continuation) {
        super(continuation);
        this.host = workerHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.run(null, null, this);
    }
}
