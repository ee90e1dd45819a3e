package com.taldaria.wazirx.utilities.analytics;

import java.util.LinkedHashMap;

import unnamed.AnalyticsTracker;
import unnamed.MixpanelTracker;

/**
 * The events the old wallet list sends: a log-in button pressed (with the screen it was pressed on) and
 * a search started. They go to the app's Mixpanel tracker; nothing is sent before analytics started.
 */
public final class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void logLoginClicked(String source) {
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("source", source);
        track("login_clicked", properties);
    }

    public void trackSearch() {
        track("search", new LinkedHashMap<>());
    }

    private void track(String event, LinkedHashMap<String, Object> properties) {
        MixpanelTracker tracker = AnalyticsTracker.getInstance();
        if (tracker != null) {
            tracker.trackEvent(event, properties);
        }
    }
}
