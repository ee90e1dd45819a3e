/*
 * Runs one of two actions on an InAppController, chosen by the int given at construction. Kind 0
 * logs through BackgroundStyler, then submits a RenderEvent named TEST_IN_APP_EVENT_SYNC_TASK that
 * wraps a BackgroundTask built from the controller's adRequest and the context. Any Throwable
 * raised on that path is caught and logged with the exception attached, so it does not propagate.
 * Every other kind calls controller.refresh(context).
 */
package unnamed;

import android.content.Context;

public final class ActionRunnable3 implements Runnable {
    public final int kind;
    public final InAppController controller;
    public final Context context;

    public ActionRunnable3(InAppController controller, Context context, int i) {
        this.kind = i;
        this.controller = controller;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Context context = this.context;
        InAppController controller = this.controller;
        switch (i) {
            case 0:
                try {
                    ClearTask clearTask = new ClearTask(controller, 8);
                    ErrorFormatter errorFormatter = new ErrorFormatter(11);
                    PlatformLogLevel.Companion.getClass();
                    BackgroundStyler.logToListeners(LogLevelCodes.fromCode(5), null, errorFormatter, clearTask);
                    AdRequest adRequest = controller.adRequest;
                    TaskScheduler scheduler = adRequest.getScheduler();
                    // getClass() makes a null context throw NullPointerException before the task
                    // is built, and the catch below turns that into a logged failure.
                    context.getClass();
                    scheduler.submit(new RenderEvent("TEST_IN_APP_EVENT_SYNC_TASK", false, new BackgroundTask(adRequest, context, 1)));
                    return;
                } catch (Throwable e) {
                    ClearTask clearTask = new ClearTask(controller, 5);
                    ErrorFormatter errorFormatter = new ErrorFormatter(11);
                    PlatformLogLevel.Companion.getClass();
                    BackgroundStyler.logToListeners(LogLevelCodes.fromCode(1), e, errorFormatter, clearTask);
                    return;
                }
            default:
                controller.refresh(context);
                return;
        }
    }
}
