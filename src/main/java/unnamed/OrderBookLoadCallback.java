/*
 * When an OrderBook reports it has loaded, stores it on the presenter. If the presenter has a
 * listener fragment with an activity, it also posts an OrderBookUpdateTask to that activity's UI
 * thread.
 */
package unnamed;

import android.app.Activity;

import com.taldaria.wazirx.models.OrderBook;

public final class OrderBookLoadCallback implements OrderBook.OrderBookLoadListener {
    public final MyOrderHolder presenter;
    public final OrderBook orderBook;

    public OrderBookLoadCallback(MyOrderHolder presenter, OrderBook orderBook) {
        this.presenter = presenter;
        this.orderBook = orderBook;
    }

    @Override // com.taldaria.wazirx.models.OrderBook.OrderBookLoadListener
    public final void orderBookLoaded() {
        this.presenter.orderBook = this.orderBook;
        MyOrdersFragment fragment = this.presenter.listener;
        // With no listener or no activity the book is still stored, but no UI update is scheduled.
        if (fragment != null) {
            Activity activity = fragment.activity;
            if (activity != null) {
                activity.runOnUiThread(new OrderBookUpdateTask(this.presenter, this.orderBook, 1));
            }
        }
    }
}
