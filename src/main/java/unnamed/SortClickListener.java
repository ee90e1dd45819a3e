/*
 * Click handler for one sort-option row. It maps the row's position to a QbsMarketListSortMode and
 * passes that to the QuickBuySellFragment reached through the adapter's BrokerExchangeSortView.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.enums.QbsMarketListSortMode;
import com.taldaria.wazirx.views.broker_order.BrokerExchangeSortView;
import com.taldaria.wazirx.views.broker_order.QuickBuySellFragment;
import com.taldaria.wazirx.views.broker_order.SortByViewHolder;

public final class SortClickListener implements View.OnClickListener {
    public final int position;
    public final SortByViewHolder holder;

    public SortClickListener(
            SortByViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BrokerExchangeSortView taggedDispatcher = this.holder.adapter.listener;
        // Either listener may be unset, and the click then does nothing.
        if (taggedDispatcher != null) {
            // Sort modes are numbered from 1, list positions from 0.
            int sortIndex = this.position + 1;
            SortActionListener uiEvents = taggedDispatcher.listener;
            if (uiEvents != null) {
                // For example, the row at position 2 looks up sort mode 3.
                QbsMarketListSortMode currentSortMode = QbsMarketListSortMode.Companion.find(sortIndex);
                ((QuickBuySellFragment) uiEvents).selectSortMode(currentSortMode);
            }
        }
    }
}
