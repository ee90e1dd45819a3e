/*
 * Continuation frame for CollectingTask.collect. On resume it stores the incoming result, sets the
 * sign bit of state, and calls owner.collect again with this frame, returning whatever collect
 * returns. collected is left for collect to read and write.
 */
package unnamed;

import java.util.ArrayList;

public final class SuspendRestartContinuation extends ContinuationImpl2 {
    public Object result;
    public int state;
    public final CollectingTask owner;
    public ArrayList collected;

    public SuspendRestartContinuation(CollectingTask task, Continuation2<? super SuspendRestartContinuation> completion) {
        super(completion);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the top bit and keeps the lower bits, so state 1
        // becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return owner.collect(this);
    }
}
