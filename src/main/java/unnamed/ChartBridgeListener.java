/*
 * Reacts to a value by having the owning fragment's chart web view subscribe to onAutoSaveNeeded
 * and save its charts, then syncs member state. The kind set at construction picks the fragment
 * type: 0 expects a ChartFragment and any other value a FuturesChartFragment. If the owner is not
 * of the expected type, the cast fails.
 */
package unnamed;

import com.taldaria.wazirx.views.exchange.spot.charts.ChartWebView;

public final class ChartBridgeListener implements ValueConsumer {
    public final int kind;
    public final BaseMvpFragment owner;

    public ChartBridgeListener(BaseMvpFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                ChartFragment chartFragment = (ChartFragment) owner;
                ((ChartWebView) chartFragment.getBinding().webView).callHandler("LibraryBridge.subscribe", new String[]{"onAutoSaveNeeded"}, new ChartStateSaver(2));
                ((ChartWebView) chartFragment.getBinding().webView).callHandler("LibraryBridgeAsync.saveCharts", null, new ChartStateSaver(0));
                chartFragment.syncMemberSn();
                return;
            }

            // This is the futures path. It passes ChartStateSaver(1) as the save callback, where
            // the spot path passes 0.
            default: {
                FuturesChartFragment futuresFragment = (FuturesChartFragment) owner;
                ((ChartWebView) futuresFragment.getBinding().webView).callHandler("LibraryBridge.subscribe", new String[]{"onAutoSaveNeeded"}, new ChartStateSaver(2));
                ((ChartWebView) futuresFragment.getBinding().webView).callHandler("LibraryBridgeAsync.saveCharts", null, new ChartStateSaver(1));
                futuresFragment.syncMemberSocketNumber();
            }
        }
    }
}
