/*
 * Applies each futures order socket message to the scheduler's open-order list, then broadcasts
 * that the list changed. A new list is built from the current one; the parsed order replaces any
 * entry with the same id at the same position, new open orders go to the front, and closed orders
 * are dropped.
 */
package unnamed;

import android.content.Intent;

import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.models.futures.FuturesOrder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class FuturesOpenOrdersListener implements SocketMessageListener {
    public final TaskScheduler orders;

    public FuturesOpenOrdersListener(final TaskScheduler orders) {
        this.orders = orders;
    }

    @Override
    public final void onMessage(final String s) {
        final HashMap fromJsonMap = GsonUtils.fromJsonMap(String.valueOf(s));
        // An unparseable message changes nothing and sends no broadcast.
        if (fromJsonMap == null) {
            return;
        }
        final TaskScheduler orders = this.orders;
        final List currentOrders = orders.openOrders;
        List updatedOrders;
        if (currentOrders != null) {
            Collection collection = (Collection) currentOrders;
            updatedOrders = new ArrayList<>(collection);
        }
        else {
            updatedOrders = new ArrayList<>();
        }
        // If the map yields no order, the copied list is still stored and the broadcast still
        // sent.
        final FuturesOrder instance = FuturesOrder.Companion_2.initWithSocket(fromJsonMap);
        if (instance != null) {
            final List existingOrders = orders.openOrders;
            int existingIndex = -1;
            int insertIndex = 0;
            if (existingOrders != null) {
                int position = 0;
                // Finds the first order with the same id.
                for (FuturesOrder existing : (List<FuturesOrder>) existingOrders) {
                    if (instance.getId() == existing.getId()) {
                        existingIndex = position;
                        break;
                    }
                    position++;
                }
            }
            // Replace the existing entry in place; closed orders are only removed.
            if (existingIndex >= 0) {
                updatedOrders.remove(existingIndex);
                insertIndex = existingIndex;
            }
            if (instance.isOpen()) {
                // A new open order has no match and lands at index 0; an update to the order at
                // index 2 goes back to index 2.
                updatedOrders.add(insertIndex, instance);
            }
        }
        orders.openOrders = updatedOrders;
        Intent intent = new Intent("Futures_Open_Orders_Updated");
        WazirApp app = WazirApp.getInstance();
        LayoutInflaterHelper.broadcast(intent);
    }
}
