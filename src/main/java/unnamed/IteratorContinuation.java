/*
 * Continuation for a suspend function's state machine. Its fields keep the values that must
 * survive across suspension points. invokeSuspend stores the result, sets the sign bit of label
 * and re-enters the owner's resumeState, passing itself.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public String B$0;
    public Iterator B$1;
    public PendingItem I$0;
    public final StateMachineOwner this$0;
    public Object result;
    public Camera2 self;
    public int label;

    public IteratorContinuation(StateMachineOwner beamListFragment, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = beamListFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set high bit marks this entry as a resumption, so the state machine can tell it
        // apart from a first call.
        label |= Integer.MIN_VALUE;
        return this.this$0.resumeState(null, null, this);
    }
}
