/*
 * Turns each refresh callback into a fire-and-forget task on the held ApplicationHolder. A refresh
 * launches a RefreshRunner, and any change in refreshing state launches a
 * ForegroundIntervalUpdater, whatever the new state is.
 */
package unnamed;

public final class ContentChangeListener extends RefreshListenerBase {
    public final ApplicationHolder listener;

    public ContentChangeListener(ApplicationHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onRefresh() {
        TrackingUtils.launchAndForget(new RefreshRunner(this.listener));
    }

    @Override
    public final void onRefreshingChanged(boolean isRefreshing) {
        TrackingUtils.launchAndForget(new ForegroundIntervalUpdater(this.listener));
    }
}
