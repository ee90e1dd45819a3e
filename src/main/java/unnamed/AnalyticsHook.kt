package unnamed

/** Marks an analytics service the app reports to (MixpanelTracker, MoEngageManager). */
interface AnalyticsHook
