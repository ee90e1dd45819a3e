/*
 * Suspension state for ActionStore.processItems: on resumption, invokeSuspend stores the incoming
 * result, sets the sign bit of state and calls processItems again with null arguments, passing
 * this object.
 */
package unnamed;

import org.json.JSONArray;

public final class JsonSuspendContinuation extends pj2 {
    public int state;
    public final ActionStore service;
    public Object result;
    public JSONArray items;
    public ActionStore api;

    public JsonSuspendContinuation(ActionStore service, Continuation3<? super JsonSuspendContinuation> completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return service.processItems(null, null, this);
    }
}
