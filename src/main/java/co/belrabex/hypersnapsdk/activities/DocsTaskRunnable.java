/*
 * Binds one HVDocsActivity$Task to a kind code, so one Runnable class can post any of ten task
 * steps. Codes 0 to 8 each map to a named static step on the task, and any other value falls back
 * to cancel.
 */
package co.belrabex.hypersnapsdk.activities;

public final class DocsTaskRunnable implements Runnable {
    /**
     * Fixed at construction, so each instance runs the same step every time it is posted.
     */
    public final int kind;
    public final HVDocsActivity$Task task;

    public DocsTaskRunnable(HVDocsActivity$Task task, int n) {
        this.kind = n;
        this.task = task;
    }

    // Dispatches to the task step selected by kind.
    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 9, a negative kind or any code above 8 ends here and cancels the task instead
            // of throwing.
            default:
                HVDocsActivity$Task.cancel(this.task);
                return;
            case 8:
                HVDocsActivity$Task.complete(this.task);
                return;
            case 7:
                HVDocsActivity$Task.release(this.task);
                return;
            case 6:
                HVDocsActivity$Task.reset(this.task);
                return;
            case 5:
                HVDocsActivity$Task.pause(this.task);
                return;
            case 4:
                HVDocsActivity$Task.update(this.task);
                return;
            case 3:
                HVDocsActivity$Task.apply(this.task);
                return;
            case 2:
                HVDocsActivity$Task.resume(this.task);
                return;
            case 1:
                HVDocsActivity$Task.refresh(this.task);
                return;
            case 0:
                HVDocsActivity$Task.prepare(this.task);
                return;
        }
    }
}
