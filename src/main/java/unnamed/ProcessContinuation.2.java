package unnamed;

import org.json.JSONException;

public final class ProcessContinuation extends CoroutineFrame {
    public PendingValue pending;
    public String key;
    public JsonRequestHandler handler;
    public Object result;
    public int label;
    public final JsonRequestHandler outer;

    public ProcessContinuation(JsonRequestHandler requestHandler, CoroutineCallback<? super ProcessContinuation> completion) {
        super(completion);
        this.outer = requestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        // Stores the resumed result and sets the sign bit of label, then re-enters process with
        // this frame as its continuation.
        this.label |= Integer.MIN_VALUE;
        int stability = JsonRequestHandler.stability;
        return this.outer.process(null, null, this);
    }
}
