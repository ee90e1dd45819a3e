/*
 * Continuation that stores a resumed value, sets the sign bit of label, and calls back into its
 * owner's execute.
 */
package unnamed;

import org.json.JSONException;

public final class SuspendCallContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final JsonRequestHandler owner;

    public SuspendCallContinuation(JsonRequestHandler handler, Continuation3<? super SuspendCallContinuation> continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException, CodedException2 {
        this.result = obj;
        // flag the call as resumed
        this.label |= Integer.MIN_VALUE;
        // This continuation is the only state passed in; the other five arguments are null.
        return this.owner.execute(null, null, null, null, null, this);
    }
}
