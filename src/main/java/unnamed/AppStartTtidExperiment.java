/*
 * Provides one lazily created RemoteFlag whose name and key queries return fixed strings.
 */
package unnamed;

public final class AppStartTtidExperiment extends RemoteFlag {
    public static AppStartTtidExperiment INSTANCE = null;

    /**
     * Synchronized, so concurrent first callers cannot each construct their own instance.
     */
    public static synchronized AppStartTtidExperiment getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppStartTtidExperiment();
        }
        return INSTANCE;
    }

    @Override
    public final String getFeatureName() {
        return "com.google.firebase.perf.ExperimentTTID";
    }

    @Override
    public final String getExperimentKey() {
        return "experiment_app_start_ttid";
    }
}
