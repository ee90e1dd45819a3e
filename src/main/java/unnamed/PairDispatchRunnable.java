/*
 * Runnable that delivers one load callback to the analytics dispatcher held by the listener's
 * owner. The pair's first element is passed as an Integer and its second as a PeriodId. Action 0
 * calls onLoadEvent, any other value onLoadFinished, both with the same load info and data.
 */
package unnamed;

import android.util.Pair;

public final class PairDispatchRunnable implements Runnable {

    public final int action;
    public final ForwardingListener listener;
    public final Pair eventParams;
    public final LoadInfo loadInfo;
    public final LoadData loadData;

    public PairDispatchRunnable(ForwardingListener listener, Pair pair, LoadInfo loadInfo, LoadData loadData, int i) {
        this.action = i;
        this.listener = listener;
        this.eventParams = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        LoadData loadData = this.loadData;
        LoadInfo loadInfo = this.loadInfo;
        Pair pair = this.eventParams;
        ForwardingListener listener = this.listener;
        switch (action) {
            // The event listener and the pair elements are cast only when the task runs, so a
            // wrong type surfaces as ClassCastException then, not when the task is created.
            case 0:
                ((AnalyticsDispatcher) listener.owner.eventListener).onLoadEvent((Integer) pair.first, (PeriodId) pair.second, loadInfo, loadData);
                return;
            default:
                ((AnalyticsDispatcher) listener.owner.eventListener).onLoadFinished((Integer) pair.first, (PeriodId) pair.second, loadInfo, loadData);
                return;
        }
    }
}
