/*
 * Asks a chart host's refresher for an update, code 2, when its axis is enabled or a refresh is
 * pending.
 */
package unnamed;

public final class ControllerWrapper {
    public final ChartSeriesHost controller;

    public ControllerWrapper(ChartSeriesHost chartSeriesHost) {
        this.controller = chartSeriesHost;
    }

    public final void refresh() {
        ChartSeriesHost chartSeriesHost = this.controller;
        // With axis enabled the update is always requested, after getClass() throws
        // NullPointerException if axisUpdater is null; otherwise pendingRefresh alone decides.
        if (chartSeriesHost.axisEnabled) {
            chartSeriesHost.axisUpdater.getClass();
        }
        else if (!chartSeriesHost.pendingRefresh) {
            return;
        }
        chartSeriesHost.refresher.requestUpdate(2);
    }
}
