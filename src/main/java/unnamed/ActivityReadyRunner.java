/*
 * Runs a stored task once an activity is reported ready. It first passes itself to service.a.e. It
 * then runs the task at once on the calling thread, or, when AndroidUtils.f returns false for the
 * activity, posts it to the activity's decor view wrapped in an e1 built with the fallback
 * service.
 */
package unnamed;

import android.app.Activity;

import com.onesignal.common.AndroidUtils;

import j$.util.Objects;

public final class ActivityReadyRunner extends ActivityHandler {
    public final com.onesignal.core.internal.application.impl.a service;
    public final Runnable task;
    public final com.onesignal.core.internal.application.impl.a fallbackService;

    public ActivityReadyRunner(com.onesignal.core.internal.application.impl.a aVar, Runnable runnable, com.onesignal.core.internal.application.impl.a aVar2) {
        this.service = aVar;
        this.task = runnable;
        this.fallbackService = aVar2;
    }

    @Override
    public final void onActivityReady(Activity activity) {
        // A null activity fails here with NullPointerException before service.a.e is reached.
        activity.getClass();
        this.service.getClass();
        this.service.a.e(this);
        boolean f = AndroidUtils.f(activity);
        Runnable runnable = this.task;
        if (f) {
            runnable.run();
            return;
        }
        com.onesignal.core.internal.application.impl.a fallback = this.fallbackService;
        fallback.getClass();
        runnable.getClass();
        Objects.toString(runnable);
        activity.getWindow().getDecorView().post(new e1(fallback, runnable, fallback, 4));
    }
}
