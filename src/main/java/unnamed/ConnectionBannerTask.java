/*
 * Runnable that calls one of two static ConnectionBannerView methods on view, chosen by kind when
 * the task is built.
 */
package unnamed;

import zendesk.ui.android.common.connectionbanner.ConnectionBannerView;

// UI update task
public final class ConnectionBannerTask  implements Runnable {
    public final int kind;
    public final ConnectionBannerView view;
    public ConnectionBannerTask(ConnectionBannerView connectionBannerView, int kind) {
        this.kind = kind;
        this.view = connectionBannerView;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ConnectionBannerView.f(view);
                return;
            // Every kind other than 0, negatives included, takes this branch.
            default:
                ConnectionBannerView.a(view);
                return;
        }
    }
}
