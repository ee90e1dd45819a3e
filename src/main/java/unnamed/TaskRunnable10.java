/*
 * Runnable that carries up to three objects and a flag and does one of four separate jobs chosen
 * by kind. These are: hooking a media metrics listener into a player and passing its log session
 * id on; applying an opt-out flag to each registered instance; swapping a controller's callback
 * handle and time source; or cleaning up after a notification bundle. The second constructor takes
 * the context and flag first and the kind last. Failures inside the two try blocks are reported
 * rather than rethrown.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

import kotlin.text.StringsKt;

public final class TaskRunnable10 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    public TaskRunnable10(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                boolean z = this.flag;
                e54 player = (e54) this.second;
                StateLock stateLock = (StateLock) this.third;
                xn7 metricsListener = xn7.g(context);
                // Without a metrics listener the branch logs and stops, so no session id is set.
                if (metricsListener == null) {
                    Logger7.h("ExoPlayerImpl", "MediaMetricsService unavailable.");
                    return;
                }
                // The listener is added to the player's analytics only when the flag is set; the
                // session id is passed on either way.
                if (z) {
                    AnalyticsHolder3 analyticsHolder3 = player.s;
                    analyticsHolder3.getClass();
                    analyticsHolder3.f.a(metricsListener);
                }
                LogSessionId logSessionId = metricsListener.i();
                // The session id is handed to stateLock.b while holding stateLock's monitor.
                synchronized (stateLock) {
                    ClipDataBuilderApi31 clipDataBuilderApi31 = stateLock.b;
                    clipDataBuilderApi31.getClass();
                    clipDataBuilderApi31.h(logSessionId);
                    return;
                }
            case 1:
                Context context2 = (Context) this.first;
                boolean z2 = this.flag;
                Bundle bundle = (Bundle) this.second;
                EventReceiver2 eventReceiver2 = (EventReceiver2) this.third;
                try {
                    Map registry = DialogRegistry.instances;
                    registry.getClass();
                    // Instances are updated one at a time; if one throws, earlier ones keep the
                    // change, the receiver gets d(th) instead of e, and the error is logged with
                    // level code 1.
                    for (gqa instance : (Collection<gqa>) registry.values()) {
                        boolean z3 = this.flag;
                        PushOptOutHandler.updateOptOut(new PushOptOutHandler(instance, 2), context2, z3, "dialog", bundle, false, 16);
                    }
                    if (eventReceiver2 != null) {
                        eventReceiver2.e(new BooleanResult(z2));
                    }
                    return;
                } catch (Throwable th) {
                    if (eventReceiver2 != null) {
                        eventReceiver2.d(th);
                    }
                    BadgeConfig badgeConfig = new BadgeConfig(18);
                    ErrorFormatter errorFormatter = new ErrorFormatter(11);
                    PlatformLogLevel.Companion.getClass();
                    BackgroundStyler.logToListeners(LogLevelCodes.forCode(1), th, errorFormatter, badgeConfig);
                    return;
                }
            case 2:
                PlayerController2 controller = (PlayerController2) this.first;
                CallbackHandle callbackHandle = (CallbackHandle) this.second;
                s6c timeSource = (s6c) this.third;
                boolean newFlag = this.flag;
                CallbackHandle callbackHandle2 = controller.z;
                // The previous handle gets c() only when it exists and its h.b does not report
                // isDone(); a finished handle is simply replaced.
                if (callbackHandle2 != null && !callbackHandle2.h.b.isDone()) {
                    controller.z.c();
                }
                controller.m0 = newFlag;
                controller.z = callbackHandle;
                controller.A = timeSource;
                // The fields are assigned before i(...) runs, so i sees the new handle, time
                // source and m0.
                controller.i(callbackHandle, timeSource, true);
                return;
            default:
                Context context3 = (Context) this.first;
                gqa instance2 = (gqa) this.second;
                Bundle bundle2 = (Bundle) this.third;
                boolean z4 = this.flag;
                context3.getClass();
                bundle2.getClass();
                try {
                    nc7.D(instance2.a(), 0, null, null, new DeferredAction(z4, bundle2, 13), 7);
                    FetchResult parseNotification = new TaggedDelegate(instance2).parseNotification(bundle2);
                    String payloadId = (String) parseNotification.a;
                    // When StringsKt.H is true for the payload id, only ErrorLambda(24) is logged.
                    if (!StringsKt.H(payloadId)) {
                        // The directory named by the payload id is deleted, if ModuleHelper finds
                        // it, unless display is allowed and the flag is also true; in that case
                        // only ErrorLambda(26) is logged.
                        if ((!PushUtils.isDisplayAllowed(parseNotification, instance2)) || !z4) {
                            ModuleHelper moduleHelper = new ModuleHelper(context3, instance2, 8);
                            if (moduleHelper.existsInDir(payloadId)) {
                                moduleHelper.deleteDirectory(payloadId);
                                return;
                            }
                            return;
                        }
                        nc7.D(instance2.a(), 0, null, null, new ErrorLambda(26), 7);
                        return;
                    }
                    nc7.D(instance2.a(), 0, null, null, new ErrorLambda(24), 7);
                    return;
                } catch (Throwable th2) {
                    nc7.D(instance2.a(), 1, th2, null, new ErrorLambda(28), 4);
                    return;
                }
        }
    }

    public TaskRunnable10(Context context, boolean z, Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = context;
        this.flag = z;
        this.second = obj;
        this.third = obj2;
    }
}
