/*
 * Holds the state of one suspended RenderExtension.render call. On resumption it stores the value
 * in result, sets the top bit of labelBits, and calls render again with this object and zero or
 * null arguments.
 */
package unnamed;

public final class SplitterContinuation extends ContinuationImpl {

    public CharSequence text;
    public Object savedValue;
    public long offset;
    public Object result;
    public Flow cursor;
    public int labelBits;
    public final RenderExtension splitter;

    public SplitterContinuation(
            RenderExtension splitter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.splitter = splitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= 0x80000000;
        return RenderExtension.render(this.splitter, null, 0L, null, this);
    }
}
