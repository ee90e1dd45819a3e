/*
 * Continuation object for StateLoader.load: when resumed, it stores the result, sets the top bit
 * of flags and calls load again, passing itself.
 */
package unnamed;

public final class CoroutineState2 extends ContinuationImpl {
    public StateLoader savedLoader;
    public int savedIndex;
    public Object result;
    public final StateLoader repository;
    public CoroutineState2(StateLoader repository, Continuation3<? super CoroutineState2> completion) {
        super(completion);
        this.repository = repository;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.flags;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so flags 2
        // becomes 0x80000002.
        this.flags = i | Integer.MIN_VALUE;
        int sequence = StateLoader.sequence;
        return this.repository.load(null, 0, this);
    }
    public int flags;
}
