/*
 * Continuation that re-enters host.resume after a suspended call, storing the call's result in
 * first before re-entering.
 */
package unnamed;

public final class HostResumeContinuation extends ContinuationImpl {
    public final ResumeHost host;
    public ResumeHost result;
    public ResumeRequest second;
    public Object first;
    public int label;

    public HostResumeContinuation(ResumeHost resumeHost, Continuation3<? super HostResumeContinuation> continuation) {
        super(continuation);
        this.host = resumeHost;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.first = o;
        // ORing in Integer.MIN_VALUE sets only the top bit, leaving the lower bits of label
        // intact.
        label |= Integer.MIN_VALUE;
        return host.resume(null, false, false, this);
    }
}
