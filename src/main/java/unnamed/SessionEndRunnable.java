package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posted a short while after an activity pauses (SessionLifecycleTracker): when no activity has
 * resumed since, the session ends and, when automatic events are on and its length is within the
 * configured bounds, its length is reported. The client is then flushed if so configured.
 */
public final class SessionEndRunnable implements Runnable {
    public final SessionLifecycleTracker tracker;

    public SessionEndRunnable(SessionLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        SessionLifecycleTracker background = tracker;
        MixpanelApi api = background.api;
        // Runs only for a session that was in the foreground and is now paused; clearing
        // foreground records the end once.
        if (background.foreground && background.paused) {
            background.foreground = false;
            try {
                // Session length in milliseconds since the shared sessionStartTime.
                double lengthMillis = (double) (System.currentTimeMillis() - SessionLifecycleTracker.sessionStartTime);
                TrackingConfig cfg = background.config;
                // Sessions shorter than minSessionLength or at least sessionTimeout long are not
                // reported.
                if (lengthMillis >= cfg.minSessionLength && lengthMillis < cfg.sessionTimeout && api.trackAutomaticEvents) {
                    // Rounded to tenths of a second: 12345 ms gives 12.3.
                    double lengthSecs = (double) Math.round(lengthMillis / 1000.0 * 10.0) / 10.0;
                    JSONObject props = new JSONObject();
                    props.put("$ae_session_length", lengthSecs);
                    api.people.increment("$ae_total_app_sessions", 1.0);
                    api.people.increment("$ae_total_app_session_length", lengthSecs);
                    api.track("$ae_session", props, true);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // The flush happens whenever the session ends with flushOnBackground set, even if
            // nothing was tracked.
            if (api.config.flushOnBackground) {
                api.flush();
            }
        }
    }
}
