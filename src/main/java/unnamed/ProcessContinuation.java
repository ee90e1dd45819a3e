package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProcessContinuation extends ContinuationImpl {

    public int label;
    public RequestProcessor owner;
    public HttpClientConfig state;
    public Function0 onFinished;
    public String key;
    public String name;
    public Object result;
    public final RequestProcessor processor;

    public ProcessContinuation(RequestProcessor processor, Continuation3<? super ProcessContinuation> continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CodedException2 {
        this.result = obj;
        // The sign bit marks a resume, so process restores its locals from this continuation's
        // fields instead of using the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.processor.process(null, null, null, null, null, null, null, this);
    }
}
