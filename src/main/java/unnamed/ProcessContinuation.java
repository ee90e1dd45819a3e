/*
 * Suspension frame shared by two callers: it is built with either a RequestProcessor or a
 * JsonRequestHandler, and exactly one of processor and outer is non-null. The public fields carry
 * values across suspension. When resumed, the frame records the result, marks label and re-enters
 * the process method of whichever object it was built with.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.json.JSONException;

public final class ProcessContinuation extends ContinuationImpl {

    /**
     * The sign bit of label is set on every resume, in both branches of invokeSuspend.
     */
    public int label;
    public RequestProcessor owner;
    public HttpClientConfig state;
    public Function0 onFinished;
    public String key;
    public String name;
    public Object result;
    public final RequestProcessor processor;
    public PendingValue pending;
    public JsonRequestHandler handler;
    public final JsonRequestHandler outer;

    public ProcessContinuation(RequestProcessor processor, Continuation3<? super ProcessContinuation> continuation) {
        super(continuation);
        this.processor = processor;
        this.outer = null;
    }

    public ProcessContinuation(JsonRequestHandler requestHandler, Continuation3<? super ProcessContinuation> completion) {
        super(completion);
        this.processor = null;
        this.outer = requestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CodedException2, JSONException {
        this.result = obj;
        if (this.outer != null) {
            // Stores the resumed result and sets the sign bit of label, then re-enters
            // JsonRequestHandler.process with this frame as its continuation.
            this.label |= Integer.MIN_VALUE;
            int stability = JsonRequestHandler.stability;
            return this.outer.process(null, null, this);
        }
        // Same resume marker as the other branch, then re-enters RequestProcessor.process with
        // this frame as its only non-null argument.
        this.label |= Integer.MIN_VALUE;
        return this.processor.process(null, null, null, null, null, null, null, this);
    }
}
