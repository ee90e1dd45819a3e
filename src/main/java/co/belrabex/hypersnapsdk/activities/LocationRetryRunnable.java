/*
 * Holds the arguments of one location request so the same request can be repeated later; run()
 * calls BaseSdkActivity.startLocationRequest again with the stored activity, flow, callback and
 * fallback.
 */
package co.belrabex.hypersnapsdk.activities;

/** Fetches the location again for the flow once location services are on. */
final class LocationRetryRunnable implements Runnable {
    private final BaseSdkActivity activity;
    private final String flow;
    private final BaseSdkActivity.LocationCallback callback;
    private final Runnable onFallback;

    LocationRetryRunnable(BaseSdkActivity activity, String flow, BaseSdkActivity.LocationCallback callback, Runnable onFallback) {
        this.activity = activity;
        this.flow = flow;
        this.callback = callback;
        this.onFallback = onFallback;
    }

    @Override
    public void run() {
        BaseSdkActivity.startLocationRequest(activity, flow, callback, onFallback);
    }
}
