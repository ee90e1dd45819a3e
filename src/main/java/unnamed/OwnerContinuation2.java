/*
 * Continuation that resumes SuspendOwner.process. It stores the resumed value and sets the label's
 * sign bit while keeping its lower 31 bits. It then re-enters process with null arguments and
 * itself as the continuation.
 */
package unnamed;

import org.json.JSONException;

public final class OwnerContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public OwnerContinuation2(SuspendOwner owner, Continuation3<? super OwnerContinuation2> continuation3) {
        super(continuation3);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException, CodedException2 {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.process(null, null, null, null, false, null, null, this);
    }
}
