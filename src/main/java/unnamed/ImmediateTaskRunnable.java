/*
 * Runs a TriggerEvaluator with the IMMEDIATE trigger and a stored Context when executed.
 */
package unnamed;

import android.content.Context;

public final class ImmediateTaskRunnable implements Runnable {
    public final int mode;
    public final TriggerEvaluator target;
    public final Context context;

    public ImmediateTaskRunnable(TriggerEvaluator target, Context context, int mode) {
        this.mode = mode;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        int n = this.mode;
        Context context = this.context;
        TriggerEvaluator target = this.target;
        // Both branches make the same call, so mode has no effect on what run does.
        switch (n) {
            case 0: {
                target.evaluate(context, EvaluationTrigger.IMMEDIATE, null);
                break;
            }
            default: {
                target.evaluate(context, EvaluationTrigger.IMMEDIATE, null);
            }
        }
    }
}
