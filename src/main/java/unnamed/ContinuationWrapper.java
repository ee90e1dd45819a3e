/*
 * Resumes a suspended VideoCaptureFragment.bindCameraPreview call: it stores the resumed outcome
 * in result and re-enters that method with this object as its continuation.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public final VideoCaptureFragment fragment;
    public int label;

    public ContinuationWrapper(VideoCaptureFragment fragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets only the top bit of label, so the lower bits that bindCameraPreview keeps stay
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        outcome = VideoCaptureFragment.bindCameraPreview(this.fragment, this);
        return outcome;
    }
}
