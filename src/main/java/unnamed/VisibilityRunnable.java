/*
 * Deferred UI step on a MarketListFragment, chosen by action: codes 0 and 2 show the no-market
 * view, 1 hides it, and any other code calls reload().
 */
package unnamed;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final int action;
    public final MarketListFragment fragment;

    public VisibilityRunnable(MarketListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        MarketListFragment fragment = this.fragment;
        // Codes 0 and 2 behave the same; a code such as 5 or -1 falls to default and reloads.
        switch (action) {
            case 0:
                fragment.binding.noMarketAvailable.setVisibility(View.VISIBLE);
                return;
            case 1:
                fragment.binding.noMarketAvailable.setVisibility(View.GONE);
                return;
            case 2:
                fragment.binding.noMarketAvailable.setVisibility(View.VISIBLE);
                return;
            default:
                fragment.reload();
                return;
        }
    }
}
