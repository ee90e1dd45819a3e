/*
 * Runs one of three actions on its target, selected by caseIndex. A value of 0 or 1 passes the
 * target to a static CaptureCallback method.
 */
package co.belrabex.hypersnapsdk;

public final class DispatchRunnable implements Runnable {

    public final int caseIndex;

    public final Object target;

    public DispatchRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.caseIndex;
        Object obj = this.target;
        switch (i) {
            case 0:
                CaptureCallback.resetPreviewState((CaptureCallback) obj);
                return;
            case 1:
                CaptureCallback.updateVisibility((CaptureCallback) obj);
                return;
            // Any index other than 0 or 1 lands here, so the target must then be a
            // CaptureCountdownTimer, or the cast throws ClassCastException.
            default:
                ((CaptureCountdownTimer) obj).notifyExpired();
                return;
        }
    }
}
