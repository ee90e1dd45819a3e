package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Marks app sessions for the analytics client: a session starts when an activity resumes while
 * the app is in the background, and ends when no activity has resumed for a short while after a
 * pause (SessionEndRunnable then reports it).
 */
public final class SessionLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /** When the current session started, in milliseconds. */
    public static volatile long sessionStartTime = System.currentTimeMillis();
    /** How long after the last pause the session is taken to have ended. */
    public static final long END_DELAY_MS = 500L;

    public final MixpanelApi api;
    public final TrackingConfig config;
    public volatile boolean foreground;
    public volatile boolean paused = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingEnd;

    public SessionLifecycleTracker(MixpanelApi api, TrackingConfig config) {
        this.api = api;
        this.config = config;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        if (pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
            pendingEnd = null;
        }
        if (!foreground) {
            foreground = true;
            sessionStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
        }
        pendingEnd = new SessionEndRunnable(this);
        handler.postDelayed(pendingEnd, END_DELAY_MS);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
